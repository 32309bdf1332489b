/*
 * Drives the game activity's point economy under Robolectric: a hint prompt spends points, a
 * shortfall offers a tweet started for result, and the balance the next prompt quotes shows what
 * that result earned. Starting from 3 points, a 2-point hint leaves 1, a cancelled tweet still
 * leaves 1, and an accepted tweet brings it to 4.
 */
package jp.co.velsavex.BakuFu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
	@Test
	public void aHintCostsPointsAndATweetEarnsMore() {
		BakuFu game = Game.open(null, false).get();
		BakuFu.showHintAlert("hint.png", 2);
		assertEquals("2ポイント使ってヒントを見ますか？（所持：3ポイント）", Game.message());
		Game.click(AlertDialog.BUTTON_POSITIVE);
		// Accepting shows the hint picture as the drawable of the dialog's ImageView.
		assertNotNull(((ImageView) shadowOf(Game.dialog()).getView()).getDrawable());

		BakuFu.showHintAlert("hint.png", 2);
		assertEquals("ポイントが足りません（所持：1ポイント）。ツイートすると3ポイントもらえます。ツイートしますか？", Game.message());
		Game.click(AlertDialog.BUTTON_POSITIVE);
		Intent tweet = shadowOf(game).getNextStartedActivityForResult().intent;
		// A cancelled tweet must earn nothing: the prompt below still quotes 1 point.
		shadowOf(game).receiveResult(tweet, Activity.RESULT_CANCELED, null);
		Game.idle();

		BakuFu.showHintAlert("hint.png", 2);
		assertEquals("ポイントが足りません（所持：1ポイント）。ツイートすると3ポイントもらえます。ツイートしますか？", Game.message());
		Game.click(AlertDialog.BUTTON_POSITIVE);
		tweet = shadowOf(game).getNextStartedActivityForResult().intent;
		shadowOf(game).receiveResult(tweet, Activity.RESULT_OK, null);
		Game.idle();
		assertEquals("2ポイント使ってヒントを見ますか？（所持：4ポイント）", Game.message());
	}

	@Test
	public void rewardTweetsSendThePictureAndEarnPoints() {
		BakuFu game = Game.open(null, false).get();
		BakuFu.oauthLaunchTwitterWithMessage("hello");
		assertEquals("hello", shadowOf(game).getNextStartedActivityForResult().intent.getStringExtra(Intent.EXTRA_TEXT));
		BakuFu.oauthLaunchTwitterWithImage("look", "shot.png");
		Intent tweet = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(Uri.fromFile(new File(game.getFilesDir(), "shot.png")), tweet.getParcelableExtra(Intent.EXTRA_STREAM));
		// Only this result is delivered, so the balance becomes 3 plus 3; the message tweet above
		// earns nothing because its result never comes back.
		shadowOf(game).receiveResult(tweet, Activity.RESULT_OK, null);

		BakuFu.showHintAlert("hint.png", 6);
		assertEquals("6ポイント使ってヒントを見ますか？（所持：6ポイント）", Game.message());
	}
}
