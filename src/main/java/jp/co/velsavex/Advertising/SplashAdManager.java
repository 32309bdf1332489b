/*
 * Shows the optional ads the game asks for between scenes: the AdGeneration finish ad, a rectangle
 * ad in a dialog, and i-mobile's optional and exit spots.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;

import jp.co.velsavex.Advertising.Providers.AdGenerationHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;

/**
 * The optional full-screen ads that the game asks for between scenes.
 */
public class SplashAdManager
{
	public static void showOptionalAd(Activity activity, int sceneNumber)
	{
		// sceneNumber is not read, so every scene gets the same finish ad.
		AdGenerationHelper.showFinishAd(activity);
	}

	public static void showOptionalAdRank(final Activity activity)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Built, loaded and shown on the UI thread; the dialog's single button only closes
				// it.
				LinearLayout rectangle = AdGenerationHelper.getAdRectangleView(activity);
				AdvertisingManager.loadAd(rectangle);
				new AlertDialog.Builder(activity).setView(rectangle).setPositiveButton("閉じる", null).show();
			}
		});
	}

	public static void showIMobileOptionalAd(Activity activity)
	{
		IMobileHelper.showOptionalAd(activity);
	}

	public static void showIMobileExitAd(Activity activity)
	{
		IMobileHelper.showExitAd(activity);
	}
}
