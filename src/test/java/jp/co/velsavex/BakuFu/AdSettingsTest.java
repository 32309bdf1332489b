/*
 * Robolectric tests of how the cached ad settings steer the game: the news popup after the first
 * launch, the wall ad, the Nyoki house ad and the Nyoki banner. Each test writes its settings JSON
 * through Game.open before the activity starts, because the activity reads the cache when it is
 * created. The true flag marks a later launch, which is when news can appear.
 */
package jp.co.velsavex.BakuFu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.socdm.d.adgeneration.ADG;

import jp.co.velsavex.Advertising.Providers.NyokiAdBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {
	/**
	 * One recommended app, used as both "recom" and "housead". Its scheme is the package name that
	 * a later test installs.
	 */
	private static final String APP = "{\"flg\": true, \"scheme\": \"jp.co.velsavex.Shinsaku\", \"title\": \"新作「シンサク」配信\", \"url\": \"http://localhost:8765/app.html\"}";

	@Test
	public void theNewsPopupFollowsTheNewsType() {
		// News type "2" shows the on-demand ad instead of the recommendation.
		Game.open("{\"news_type\": \"2\", \"recom\": " + APP + "}", true);
		assertEquals("ondemand", Game.message());

		BakuFu game = Game.open("{\"news_type\": \"1\", \"recom\": " + APP + "}", true).get();
		assertEquals("新作「シンサク」配信", Game.message());
		// Yes opens the recommendation's url and logs a Flurry event carrying the name inside the
		// title's brackets.
		Game.click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://localhost:8765/app.html", shadowOf(game).getNextStartedActivity().getDataString());
		assertTrue(Game.logs("FlurryAgent").contains("event POPUP_TAP_YES:シンサク"));
	}

	@Test
	public void noRecommendationOfAnAppAlreadyInstalled() {
		// With a package of the recommended scheme installed, no popup appears at all.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "jp.co.velsavex.Shinsaku";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		Game.open("{\"recom\": " + APP + "}", true);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void theWallAdFollowsTheWallType() {
		// With no wall_type, no dialog appears; "P" and "I" each pick a different wall ad, told
		// apart by the dialog message.
		Game.open("{}", false);
		BakuFu.showWallAd();
		assertNull(ShadowDialog.getLatestDialog());
		Game.open("{\"wall_type\": \"P\"}", false);
		BakuFu.showWallAd();
		assertEquals("appliwall", Game.message());
		Game.open("{\"wall_type\": \"I\"}", false);
		BakuFu.showWallAd();
		assertEquals("wallspot", Game.message());
	}

	@Test
	public void theNyokiAdShowsTheHouseAdOfTheSettings() {
		BakuFu game = Game.open("{\"housead\": " + APP + "}", false).get();
		ViewGroup nyoki = lastOverTheWindow(game);
		assertEquals(View.GONE, nyoki.getVisibility());
		WebView ad = (WebView) nyoki.getChildAt(0);
		// The house ad's url is loaded with the query career=other added, and the overlay stays
		// hidden until a scene asks for it.
		assertEquals("http://localhost:8765/app.html?career=other", shadowOf(ad).getLastLoadedUrl());
		BakuFu.onSceneEnter(0);
		// onSceneEnter posts its work to the UI thread, so the looper must run before the check.
		Game.idle();
		assertEquals(View.VISIBLE, nyoki.getVisibility());

		WebViewClient client = shadowOf(ad).getWebViewClient();
		// A plain http link stays in the web view and starts nothing, while a market link or a
		// mail link starts an activity with that link as its data.
		assertFalse(client.shouldOverrideUrlLoading(ad, "http://localhost:8765/next.html"));
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(client.shouldOverrideUrlLoading(ad, "market://details?id=jp.co.velsavex.Shinsaku"));
		assertEquals("market://details?id=jp.co.velsavex.Shinsaku", shadowOf(game).getNextStartedActivity().getDataString());
		assertTrue(client.shouldOverrideUrlLoading(ad, "mailto:info@example.com"));
		assertEquals("mailto:info@example.com", shadowOf(game).getNextStartedActivity().getDataString());

		// The close button hides the overlay. Both scene changes then run in order on idle, so the
		// play scene's hide decides the final state.
		nyoki.getChildAt(1).performClick();
		assertEquals(View.GONE, nyoki.getVisibility());
		BakuFu.onSceneEnter(0);
		BakuFu.onSceneEnter(1);
		Game.idle();
		assertEquals(View.GONE, nyoki.getVisibility());
	}

	@Test
	public void theNyokiBannerShowsWhenAsked() {
		// null stores no settings; the banner is then built directly through doOnCreate.
		BakuFu game = Game.open(null, false).get();
		NyokiAdBanner.doOnCreate(game);
		ViewGroup nyoki = lastOverTheWindow(game);
		assertTrue(nyoki.getChildAt(0) instanceof ADG);
		assertEquals(View.GONE, nyoki.getVisibility());
		NyokiAdBanner.showGenuineAd(game, true);
		assertEquals(View.VISIBLE, nyoki.getVisibility());
		nyoki.getChildAt(1).performClick();
		assertEquals(View.GONE, nyoki.getVisibility());
	}

	private static ViewGroup lastOverTheWindow(BakuFu game) {
		ViewGroup window = (ViewGroup) game.getWindow().getDecorView();
		// The overlay is the decor view's last child because it is added after the content.
		return (ViewGroup) window.getChildAt(window.getChildCount() - 1);
	}
}
