package jp.co.velsavex.BakuFu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.games.PlayGamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	@Test
	public void launchWebViewOpensTheUrlOutside() {
		BakuFu game = Game.open(null, false).get();
		BakuFu.launchWebView("http://localhost:8765/more.html");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost:8765/more.html", view.getDataString());
	}

	@Test
	public void tweetsCarryTheMessageAndPicture() {
		BakuFu game = Game.open(null, false).get();
		BakuFu.launchTwitterWithMessage("hello");
		Intent tweet = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, tweet.getAction());
		assertEquals("text/plain", tweet.getType());
		assertEquals("hello", tweet.getStringExtra(Intent.EXTRA_TEXT));

		BakuFu.launchTwitter(12, 34L, "Tokyo");
		// The two numbers and the place name are formatted into the text with the game's hashtag:
		// 12, 34 and Tokyo give the text below.
		assertEquals("スコア 12 - 34（Tokyo） #BakuFu", shadowOf(game).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

		BakuFu.launchTwitterWithImage("look", "/sdcard/shot.png");
		tweet = shadowOf(game).getNextStartedActivity();
		assertEquals("image/png", tweet.getType());
		assertEquals("look", tweet.getStringExtra(Intent.EXTRA_TEXT));
		// A plain path becomes a file Uri as given, unlike the reward tweet, which resolves its
		// name under the files directory.
		assertEquals(Uri.parse("file:///sdcard/shot.png"), tweet.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void theReviewOpensTheStorePageOnlyOnYes() {
		BakuFu game = Game.open(null, false).get();
		BakuFu.showReviewPopup();
		Game.click(AlertDialog.BUTTON_NEGATIVE);
		// Declining starts nothing.
		assertNull(shadowOf(game).getNextStartedActivity());
		BakuFu.showReviewPopup();
		Game.click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=jp.co.velsavex.BakuFu", shadowOf(game).getNextStartedActivity().getDataString());
		// The direct call opens the same store page with no prompt.
		BakuFu.showReview();
		assertEquals("market://details?id=jp.co.velsavex.BakuFu", shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void theRankingKeepsTheBestScoreWhileSignedIn() {
		ActivityController<BakuFu> controller = Game.open(null, false);
		BakuFu game = controller.get();
		BakuFu.rankingReportScore(100, 1);
		// Reports only raise the best: 50 after 100 leaves 100.
		BakuFu.rankingReportScore(50, 1);
		controller.pause().stop();
		BakuFu.rankingReportScore(500, 1);
		BakuFu.rankingShowLeaderBoard(1);
		Intent leaderboards = shadowOf(game).getNextStartedActivityForResult().intent;
		// The 500 reported while stopped was not kept; the board still shows 100.
		assertEquals(100, leaderboards.getLongExtra("leaderboard1", 0));
		// The leaderboards screen connected first.
		BakuFu.rankingReportScore(200, 0);

		// The user signed out on the leaderboards screen.
		controller.restart().stop();
		shadowOf(game).receiveResult(leaderboards, PlayGamesClient.RESULT_RECONNECT_REQUIRED, null);
		BakuFu.rankingReportScore(300, 1);
		BakuFu.rankingShowLeaderBoard(1);
		leaderboards = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(200, leaderboards.getLongExtra("leaderboard0", 0));
		// Board 0 keeps 200 from before the sign-out, and the 300 reported after the result is
		// kept even though the activity is stopped.
		assertEquals(300, leaderboards.getLongExtra("leaderboard1", 0));
	}
}
