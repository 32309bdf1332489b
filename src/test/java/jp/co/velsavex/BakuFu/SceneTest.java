package jp.co.velsavex.BakuFu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ad_stir.AdstirView;
import com.socdm.d.adgeneration.ADG;

import jp.co.velsavex.Advertising.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {
	@Test
	public void eachSceneShowsItsAdInPlaceOfTheLast() throws InterruptedException {
		BakuFu game = Game.open(null, false).get();
		ViewGroup frame = Game.frame(game);
		BakuFu.setWindowSize(300, 480);

		// The game surface and the banner stay; the splash goes and the scene's ad comes, even
		// when the game's thread enters twice before the UI thread runs.
		Thread gameThread = new Thread(() -> {
			BakuFu.onSceneEnter(SceneManager.SCENE_TITLE);
			BakuFu.onSceneEnter(SceneManager.SCENE_TITLE);
		});
		gameThread.start();
		// Joining first means both entries are queued before the UI thread runs; three children
		// afterwards show the second entry did not add a second ad.
		gameThread.join();
		Game.idle();
		assertEquals(3, frame.getChildCount());
		WebView houseAd = (WebView) ((ViewGroup) frame.getChildAt(2)).getChildAt(0);
		assertEquals("http://localhost:8765/icons.html?career=other", shadowOf(houseAd).getLastLoadedUrl());

		enter(SceneManager.SCENE_PLAY);
		assertEquals(3, frame.getChildCount());
		assertTrue(frame.getChildAt(2) instanceof AdstirView);

		enter(SceneManager.SCENE_RESULT);
		assertEquals(3, frame.getChildCount());
		ViewGroup icons = (ViewGroup) frame.getChildAt(2);
		ViewGroup icon = (ViewGroup) icons.getChildAt(0);
		assertEquals("AdGeneration icon1", Game.label(icon));
		// The icon's first child is 300 wide, the window width set above.
		assertEquals(300, icon.getChildAt(0).getLayoutParams().width);

		enter(SceneManager.SCENE_PLAY);
		enter(SceneManager.SCENE_RESULT);
		// Entering the result scene again reuses the same icon view rather than building a new
		// one.
		assertSame(icons, frame.getChildAt(2));
	}

	@Test
	public void theOptionalAdIsTheInterstitialOnceLoaded() {
		Game.open(null, false);
		BakuFu.showOptionalAd(1);
		Game.idle();
		assertEquals("interstitial", Game.message());
	}

	@Test
	public void theRankAdIsARectangleUntilClosed() {
		Game.open(null, false);
		BakuFu.showOptionalAdRank();
		Game.idle();
		AlertDialog rank = Game.dialog();
		ADG rectangle = (ADG) ((ViewGroup) shadowOf(rank).getView()).getChildAt(0);
		assertEquals("AdGeneration rectangle", Game.label(rectangle));
		Game.click(AlertDialog.BUTTON_POSITIVE);
		// The positive button is what closes the rectangle's dialog.
		assertFalse(rank.isShowing());
	}

	@Test
	public void theIMobileAdsShow() {
		Game.open(null, false);
		BakuFu.showIMobileOptionalAd();
		assertEquals("optionalspot", Game.message());
		BakuFu.showIMobileExitAd();
		assertEquals("exitspot", Game.message());
	}

	/**
	 * Enters a scene on the test thread, then idles so the queued view swap is done before the
	 * frame is read.
	 */
	private static void enter(int scene) {
		BakuFu.onSceneEnter(scene);
		Game.idle();
	}
}
