/* Stand-in for the AdStir ad SDK's terminate call: the ad service can't be had here. */
package com.ad_stir;

import android.app.Activity;
import android.util.Log;

public class AdstirTerminate {
	public static void init(Activity activity) {
		Log.i("AdstirTerminate", "stopped the AdStir views of " + activity.getLocalClassName());
	}
}
