/*
 * Keeps one ad at the top of the game's frame, chosen by the current scene. setScene runs on the
 * UI thread: it detaches the last scene's ad, picks the new one and adds it with top gravity. It
 * then shows the Nyoki ad only on the title scene. The result scene's icon ad is built and loaded
 * once and then reused.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import jp.co.velsavex.Advertising.Providers.AdGenerationHelper;
import jp.co.velsavex.Advertising.Providers.AdStirHelper;
import jp.co.velsavex.Advertising.Providers.HouseAdHelper;
import jp.co.velsavex.Advertising.Providers.NyokiAdHelper;

/**
 * Puts each game scene's ad at the top of the game's frame.
 */
public class SceneManager
{
	public static final int SCENE_TITLE = 0;
	public static final int SCENE_PLAY = 1;
	public static final int SCENE_RESULT = 2;

	/**
	 * The icon ad's width, set through setWindowSize; it must be set before the first result
	 * scene.
	 */
	private static float windowWidth;
	private static View sceneAd;
	/** Built once: AdGenerationHelper hands out each icon id only once. */
	private static LinearLayout iconAd;

	public static void setWindowSize(Activity activity, float x, float y)
	{
		// Only the width is kept; y and the activity are not used.
		windowWidth = x;
	}

	public static void setScene(final Activity activity, final int sceneNum)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The old ad is detached from whatever parent holds it. The reused iconAd needs
				// this step, because addView fails for a view that already has a parent.
				if (sceneAd != null && sceneAd.getParent() != null) {
					((ViewGroup) sceneAd.getParent()).removeView(sceneAd);
				}
				sceneAd = getSceneAd(activity, sceneNum);
				if (sceneAd != null) {
					AdvertisingManager.frameLayout.addView(sceneAd, new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
				}
				// The Nyoki ad is visible on the title scene and hidden on every other scene,
				// including unknown numbers.
				NyokiAdHelper.showGenuineAd(activity, sceneNum == SCENE_TITLE);
			}
		});
	}

	private static View getSceneAd(Activity activity, int sceneNum)
	{
		switch (sceneNum) {
		case SCENE_TITLE:
			return HouseAdHelper.getView(activity);
		case SCENE_PLAY:
			return AdStirHelper.getView();
		case SCENE_RESULT:
			// For example, entering the result scene twice builds and loads the icon layout the
			// first time and returns the same one the second time.
			if (iconAd == null) {
				iconAd = (LinearLayout) AdGenerationHelper.getAdIconView(activity, windowWidth);
				AdvertisingManager.loadAd(iconAd);
			}
			return iconAd;
		default:
			// An unknown scene number leaves the frame without a scene ad, since the old one was
			// already removed.
			return null;
		}
	}
}
