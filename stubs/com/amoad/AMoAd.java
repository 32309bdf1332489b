/* Stand-in for the AMoAd ad SDK: the ad service can't be had here; a plain placeholder dialog. */
package com.amoad;

import android.app.Activity;
import android.app.AlertDialog;

public class AMoAd {
	public static void showAppliPromotion(Activity activity, String sid) {
		new AlertDialog.Builder(activity).setTitle("AMoAd").setMessage(sid).setPositiveButton("OK", null).show();
	}
}
