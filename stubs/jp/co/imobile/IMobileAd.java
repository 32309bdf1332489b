/* Stand-in for the i-mobile ad SDK: the ad service can't be had here; a plain placeholder dialog. */
package jp.co.imobile;

import android.app.Activity;
import android.app.AlertDialog;

public class IMobileAd {
	public static void show(Activity activity, String spotId) {
		new AlertDialog.Builder(activity).setTitle("i-mobile").setMessage(spotId).setPositiveButton("OK", null).show();
	}
}
