/*
 * Shows the LiveAid on-demand ad with the media code from string resources, on the caller's
 * thread.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import jp.liveaid.LiveAid;

import jp.co.velsavex.BakuFu.R;

public class LiveAidHelper
{
	public static void showOnDemandAd(Activity activity)
	{
		LiveAid.showOnDemandAd(activity, activity.getResources().getString(R.string.LiveAid_MediaCode));
	}
}
