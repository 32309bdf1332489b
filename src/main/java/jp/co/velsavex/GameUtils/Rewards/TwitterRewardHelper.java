package jp.co.velsavex.GameUtils.Rewards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import jp.co.velsavex.Social.ShareUtils;

/**
 * A tweet that earns hint points once it is sent.
 */
public class TwitterRewardHelper
{
	/**
	 * Differs from GooglePlayServicesManager's 9001, so each class can tell its own result.
	 */
	static final int REQUEST_TWEET = 9002;
	static final int REWARD_POINTS = 3;

	/**
	 * The application context, which lives as long as the app. It is null until launchTwitter is
	 * first called.
	 */
	private static Context context;

	public static void launchTwitter(Activity activity, String comment)
	{
		context = activity.getApplicationContext();
		activity.startActivityForResult(ShareUtils.getTweetIntent(comment, null), REQUEST_TWEET);
	}

	/**
	 * imgName is a picture that the game saved in the app's files folder.
	 */
	public static void launchTwitter(Activity activity, String comment, String imgName)
	{
		context = activity.getApplicationContext();
		// imgName is taken relative to the app's getFilesDir().
		String filePath = new File(activity.getFilesDir(), imgName).getPath();
		activity.startActivityForResult(ShareUtils.getTweetIntent(comment, filePath), REQUEST_TWEET);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Points are given only for a sent tweet. This must run before HintHelper's reposted alert
		// reads the points.
		if (requestCode == REQUEST_TWEET && resultCode == Activity.RESULT_OK) {
			HintHelper.addPoints(context, REWARD_POINTS);
		}
	}
}
