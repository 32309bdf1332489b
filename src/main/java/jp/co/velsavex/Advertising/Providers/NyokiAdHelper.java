/*
 * Picks one of two ad providers: doOnCreate stores in adGeneFlg whether the AdGene_NyokiAdBannerID
 * string is non-empty, then creates NyokiAdBanner if so or NyokiAdGif if not. showGenuineAd sends
 * later calls to that same provider, so doOnCreate must run first.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import jp.co.velsavex.BakuFu.R;

public class NyokiAdHelper {
	
	private final static String TAG = "NyokiAdHelper";

	private static boolean adGeneFlg = false;

	public static void doOnCreate(final Activity activity) {
		
		if (!activity.getResources().getString(R.string.AdGene_NyokiAdBannerID).equals("")) {
			adGeneFlg = true;
		} else {
			adGeneFlg = false;
		}
		
		if (adGeneFlg) {
			NyokiAdBanner.doOnCreate(activity);
		} else {
			NyokiAdGif.doOnCreate(activity);
		}
	}
	
	public static void showGenuineAd(final Activity activity, Boolean adFlag) {

		if (adGeneFlg) {
			NyokiAdBanner.showGenuineAd(activity,adFlag);
		} else {
			NyokiAdGif.showGenuineAd(activity,adFlag);
		}
	}
	
	public static void genuineAdPreparation(final Activity activity) {

	}
}
