/*
 * Stand-in for the Google Play games sign-in and leaderboard service: not rebuilt here. It keeps
 * the best score per leaderboard, which its leaderboards screen Intent carries as extras.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PlayGamesClient {
	/** The result code with which the leaderboards screen says that the user signed out there. */
	public static final int RESULT_RECONNECT_REQUIRED = Activity.RESULT_FIRST_USER + 1;

	private final Bundle bestScores = new Bundle();
	private boolean connected;

	public PlayGamesClient(Context context) {
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public void submitScore(String leaderboardId, long score) {
		if (!connected) throw new IllegalStateException("not connected");
		if (score > bestScores.getLong(leaderboardId, Long.MIN_VALUE)) bestScores.putLong(leaderboardId, score);
	}

	public Intent getLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS").putExtras(bestScores);
	}
}
