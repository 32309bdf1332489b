/*
 * Hooks the ad SDKs and Flurry into the game activity's lifecycle, one static call per activity
 * callback. doOnCreate loads the cached ad settings, sets up the ad helpers and lays the
 * AdGeneration banner over the game's frame. It keeps that frame in frameLayout for SceneManager.
 * The back key opens a quit dialog that carries a rectangle ad.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.socdm.d.adgeneration.ADG;

import jp.co.velsavex.Advertising.Providers.AdGenerationHelper;
import jp.co.velsavex.Advertising.Providers.AdStirHelper;
import jp.co.velsavex.Advertising.Providers.NyokiAdHelper;
import jp.co.velsavex.BakuFu.R;

/**
 * Runs the ad providers along the game activity's lifecycle.
 */
public class AdvertisingManager
{
	/** The game's frame, where SceneManager places each scene's ad. */
	static FrameLayout frameLayout;

	public static void doOnCreate(Activity activity, FrameLayout layout)
	{
		// Settings are loaded before any helper is set up, so helpers created after this line can
		// read the cached copy through CheckSplSpfJson.getSettings.
		CheckSplSpfJson.load(activity);
		AdGenerationHelper.doOnCreate(activity);
		AdStirHelper.doOnCreate(activity);
		NyokiAdHelper.doOnCreate(activity);

		// The banner is pinned bottom-center and added after the game's earlier views, so it draws
		// over them.
		layout.addView(AdGenerationHelper.getView(), new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		// SceneManager.setScene adds its views to this frame, so it needs doOnCreate to have run
		// first; before that the field is null.
		frameLayout = layout;
	}

	public static void doOnStart(Activity activity)
	{
		// This session is closed by FlurryAgent.onEndSession in doOnStop, so each start and stop
		// pair is one session.
		FlurryAgent.onStartSession(activity, activity.getResources().getString(R.string.Flurry_ApiKey));
	}

	public static void doOnResume(Activity activity)
	{
		AdGenerationHelper.showAd(activity);
	}

	public static void doOnPause(Activity activity)
	{
		AdStirHelper.doOnPause(activity);
	}

	public static void doOnStop(Activity activity)
	{
		AdGenerationHelper.doOnStop();
		FlurryAgent.onEndSession(activity);
	}

	public static void doOnDestroy(Activity activity)
	{
		AdStirHelper.doOnDestroy(activity);
	}

	public static void doOnBackPressed(final Activity activity)
	{
		// A fresh rectangle is built on every back press and loaded before the dialog shows it.
		// Yes finishes the activity; the null listener on no only dismisses the dialog.
		LinearLayout rectangle = AdGenerationHelper.getAdRectangleEndView(activity);
		loadAd(rectangle);
		AlertDialog.Builder adb = new AlertDialog.Builder(activity);
		adb.setMessage("終了しますか？");
		adb.setView(rectangle);
		adb.setPositiveButton("はい", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
		adb.setNegativeButton("いいえ", null);
		adb.show();
	}

	/**
	 * AdGenerationHelper hands its icon and rectangle ads out unloaded, as a layout around one
	 * ADG; the one who shows the layout loads it.
	 */
	static void loadAd(LinearLayout adLayout)
	{
		// A layout with no child is left alone, so loadAd is safe to call even when the helper
		// returns no ADG.
		if (adLayout.getChildCount() > 0) {
			((ADG) adLayout.getChildAt(0)).loadAd();
		}
	}
}
