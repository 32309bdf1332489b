/*
 * Robolectric tests that the ad and analytics calls follow the activity's lifecycle, that the back
 * key asks before finishing, and that the game's reports reach Flurry as events.
 */
package jp.co.velsavex.BakuFu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import java.util.Arrays;

import jp.co.velsavex.Advertising.Providers.AdGenerationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingTest {
	@Test
	public void theAdsFollowTheGamesLifecycle() {
		ActivityController<BakuFu> game = Game.open(null, false);
		// Creating and starting the activity opens exactly one Flurry session.
		assertEquals(Arrays.asList("session started with flurrykey"), Game.logs("FlurryAgent"));
		assertEquals("AdGeneration banner", Game.label(AdGenerationHelper.getView()));

		BakuFu.showOptionalAd(1);
		// The interstitial is shown through the UI thread, so the looper must run first.
		Game.idle();
		AlertDialog interstitial = Game.dialog();
		assertTrue(interstitial.isShowing());

		// Pause and destroy each end AdStir, which gives counts of 1 and then 2. Stop closes the
		// interstitial and ends the Flurry session.
		game.pause();
		assertEquals(1, Game.logs("AdstirTerminate").size());
		game.stop();
		assertFalse(interstitial.isShowing());
		assertEquals("session ended", Game.logs("FlurryAgent").get(1));
		game.destroy();
		assertEquals(2, Game.logs("AdstirTerminate").size());
	}

	@Test
	public void theBackKeyAsksBeforeLeaving() {
		BakuFu game = Game.open(null, false).get();
		game.onBackPressed();
		Game.idle();
		assertEquals("終了しますか？", Game.message());
		ViewGroup rectangle = (ViewGroup) shadowOf(Game.dialog()).getView();
		// The dialog's view wraps the rectangle's ADG, whose first child is the placeholder label.
		assertEquals("AdGeneration rectangle", Game.label((ViewGroup) rectangle.getChildAt(0)));
		Game.click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());

		game.onBackPressed();
		// Each back press opens a new dialog; yes is the only choice that finishes the activity.
		Game.click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void gameReportsReachFlurry() {
		BakuFu.reportFlurryWithGameCount(5);
		BakuFu.reportFlurryWithEvent("STAGE_CLEAR");
		assertEquals(Arrays.asList("event GAME_COUNT:5", "event STAGE_CLEAR"), Game.logs("FlurryAgent"));
	}
}
