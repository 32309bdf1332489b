/*
 * Stand-in for the Google Play games sign-in and leaderboard service: not rebuilt here. It keeps
 * the best score per leaderboard, which its leaderboards screen Intent carries as extras.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class GamesClient {
	/** The result code with which the leaderboards screen says that the user signed out there. */
	public static final int RESULT_RECONNECT_REQUIRED = 10001;

	private final Bundle bestScores = new Bundle();
	private boolean connected;

	public GamesClient(Context context) {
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

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS").putExtras(bestScores);
	}
}
