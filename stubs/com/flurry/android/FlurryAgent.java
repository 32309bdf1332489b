/* Stand-in for the Flurry analytics SDK: the service can't be had here; it logs what it is told. */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void logEvent(String event) {
		Log.i(TAG, "event " + event);
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session started with " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session ended");
	}
}
