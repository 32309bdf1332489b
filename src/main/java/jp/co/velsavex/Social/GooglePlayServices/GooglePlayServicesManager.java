package jp.co.velsavex.Social.GooglePlayServices;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.PlayGamesClient;

import jp.co.velsavex.BakuFu.R;

/**
 * Signs the player in to the games service while the game activity is started, and submits and
 * shows the world ranking.
 */
public class GooglePlayServicesManager
{
	/**
	 * Differs from TwitterRewardHelper's 9002.
	 */
	private static final int REQUEST_LEADERBOARD = 9001;

	private static PlayGamesClient gamesClient;

	public static void doOnCreate(Activity activity)
	{
		gamesClient = new PlayGamesClient(activity);
	}

	public static void doOnStart(Activity activity)
	{
		// Connected while the activity is started, and disconnected on stop.
		gamesClient.connect();
	}

	public static void doOnStop(Activity activity)
	{
		gamesClient.disconnect();
	}

	public static void doOnDestroy(Activity activity)
	{
		// Every other method dereferences gamesClient, so none may run after this until
		// doOnCreate.
		gamesClient = null;
	}

	public static void showWorldLeaderboard(Activity activity)
	{
		if (!gamesClient.isConnected()) {
			gamesClient.connect();
		}
		activity.startActivityForResult(gamesClient.getLeaderboardsIntent(), REQUEST_LEADERBOARD);
	}

	public static void submitScore(Activity activity, long score, int scoreArea)
	{
		// A score sent while not connected is dropped, not kept for later.
		if (gamesClient.isConnected()) {
			// scoreArea indexes Leaderboard_IDs; an index out of range throws.
			gamesClient.submitScore(activity.getResources().getStringArray(R.array.Leaderboard_IDs)[scoreArea], score);
		}
	}

	public static void doOnActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The user signed out on the leaderboards screen.
		if (requestCode == REQUEST_LEADERBOARD && resultCode == PlayGamesClient.RESULT_RECONNECT_REQUIRED) {
			// Disconnects, then connects again for a new sign-in.
			gamesClient.disconnect();
			gamesClient.connect();
		}
	}
}
