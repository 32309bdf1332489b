/*
 * Builds ACTION_SEND intents that share a message, either alone or with a PNG file, and starts
 * them. Any app that accepts the intent's type can receive them.
 */
package jp.co.velsavex.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import jp.co.velsavex.BakuFu.R;

public class ShareUtils
{
	public static void launchUrl(Activity activity, String url)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * A tweet of the message, with the PNG at filePath attached when filePath is not null.
	 */
	public static Intent getTweetIntent(String message, String filePath)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, message);
		// The type follows the attachment: text/plain with no file, image/png with one.
		if (filePath == null) {
			intent.setType("text/plain");
		} else {
			intent.setType("image/png");
			// The file is passed as a file URI made from the path.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
		}
		return intent;
	}

	public static void launchTwitter(Activity activity, int left, long right, String area)
	{
		// The text comes from the Twitter_score_message format resource, filled with left, right
		// and area in that order.
		launchTwitterWithMessage(activity, activity.getResources().getString(R.string.Twitter_score_message, left, right, area));
	}

	public static void launchTwitterWithMessage(Activity activity, String message)
	{
		// Text only, because a null path gives a plain text intent.
		activity.startActivity(getTweetIntent(message, null));
	}

	public static void launchTwitterWithImage(Activity activity, String message, String filePath)
	{
		activity.startActivity(getTweetIntent(message, filePath));
	}
}
