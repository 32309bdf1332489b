/* Stand-in for the LiveAid ad SDK: the ad service can't be had here; a plain placeholder dialog. */
package jp.liveaid;

import android.app.Activity;
import android.app.AlertDialog;

public class LiveAid {
	public static void showOnDemandAd(Activity activity, String mediaCode) {
		new AlertDialog.Builder(activity).setTitle("LiveAid").setMessage(mediaCode).setPositiveButton("OK", null).show();
	}
}
