/*
 * Robolectric tests of the settings cycle. A local HTTP server serves stubs/server/ad.json, and
 * the first launch shows the splash and the bottom banner with no dialog while it caches the
 * download. A second launch then shows news from those settings. With no server running, the
 * download fails and the cached copy stays in use.
 */
package jp.co.velsavex.BakuFu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.socdm.d.adgeneration.ADG;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import jp.co.velsavex.Advertising.CheckSplSpfJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void firstLaunchCachesTheSettingsAndTheSecondShowsTheNews() throws Exception {
		byte[] adJson = Files.readAllBytes(Paths.get("stubs/server/ad.json"));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
		server.createContext("/ad.json", exchange -> {
			// The response length is the exact byte count, so the whole body is sent in one write.
			exchange.sendResponseHeaders(200, adJson.length);
			exchange.getResponseBody().write(adJson);
			exchange.close();
		});
		server.start();
		try {
			BakuFu game = Game.open(null, false).get();
			ViewGroup frame = Game.frame(game);
			// The game surface, the splash over it, and the banner at the bottom over both.
			assertEquals(3, frame.getChildCount());
			assertEquals("BakuFu", ((TextView) frame.getChildAt(1)).getText());
			ADG banner = (ADG) frame.getChildAt(2);
			assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
			assertEquals("AdGeneration banner", Game.label(banner));
			// The first launch shows no dialog, whatever the settings are.
			assertNull(ShadowDialog.getLatestDialog());

			SharedPreferences cache = game.getSharedPreferences("AdSettings", Context.MODE_PRIVATE);
			// The download runs on its own thread, so the test waits for the cache and then checks
			// it against the served bytes as text.
			Game.await(() -> cache.contains("json"));
			assertEquals(new String(adJson, StandardCharsets.UTF_8), cache.getString("json", null));

			// News type "3": the LiveAid ad or the recommendation.
			Game.open(null, false);
			assertTrue(Arrays.asList("ondemand", "新作「シンサク」配信").contains(Game.message()));
		} finally {
			// Stopped in finally, so a failed assertion doesn't leave the port bound for the next
			// test.
			server.stop(0);
		}
	}

	@Test
	public void aFailedDownloadKeepsTheCachedSettings() throws Exception {
		// No server runs in this test, so the download fails.
		BakuFu game = Game.open("{\"wall_type\": \"I\"}", false).get();
		// Waits for the worker thread's log line. The cached JSON must stay as it was written and
		// still supply wall_type "I".
		Game.await(() -> !Game.logs("CheckSplSpfJson").isEmpty());
		assertTrue(Game.logs("CheckSplSpfJson").get(0).startsWith("settings not downloaded"));
		assertEquals("{\"wall_type\": \"I\"}", game.getSharedPreferences("AdSettings", Context.MODE_PRIVATE).getString("json", null));
		assertEquals("I", CheckSplSpfJson.getWallType());
	}
}
