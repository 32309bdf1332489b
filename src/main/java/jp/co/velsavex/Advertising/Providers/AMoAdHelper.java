/*
 * Shows the AMoAd app promotion on the UI thread, with the spot id read from string resources.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import com.amoad.AMoAd;

import jp.co.velsavex.BakuFu.R;

public class AMoAdHelper
{
	public static void showAppliPromotion(final Activity activity)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AMoAd.showAppliPromotion(activity, activity.getResources().getString(R.string.AMoAd_SID));
			}
		});
	}
}
