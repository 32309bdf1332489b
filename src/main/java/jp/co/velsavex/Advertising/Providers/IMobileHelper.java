/*
 * Shows i-mobile ads at three spots, each spot id read from string resources. show posts the SDK
 * call to the UI thread, so the game can ask for an ad from any thread.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import jp.co.imobile.IMobileAd;

import jp.co.velsavex.BakuFu.R;

public class IMobileHelper
{
	public static void showWallAd(Activity activity)
	{
		show(activity, R.string.IMobile_WallSpotID);
	}

	public static void showOptionalAd(Activity activity)
	{
		show(activity, R.string.IMobile_OptionalSpotID);
	}

	public static void showExitAd(Activity activity)
	{
		show(activity, R.string.IMobile_ExitSpotID);
	}

	private static void show(final Activity activity, final int spotId)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				IMobileAd.show(activity, activity.getResources().getString(spotId));
			}
		});
	}
}
