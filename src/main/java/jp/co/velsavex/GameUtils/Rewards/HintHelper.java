/*
 * Spends and stores hint points and shows hint pictures from the app's assets. showHintAlert
 * either spends points and shows the hint, or, when the player is short of points, saves the
 * request in the pending fields and starts a tweet. onActivityResult then reopens the same alert
 * after a sent tweet, once the reward has been added. The pending fields are one shared slot, so
 * only the latest unfinished request is kept.
 */
package jp.co.velsavex.GameUtils.Rewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import jp.co.velsavex.BakuFu.R;

/**
 * Hints cost hint points, kept in SharedPreferences. A player short of points can tweet for more
 * (TwitterRewardHelper); the hint that asked is then offered again.
 */
public class HintHelper
{
	private static final String TAG = "HintHelper";
	private static final String PREFS = "Hint";
	private static final String KEY = "HintPoint";
	/**
	 * Every player starts with 3 points: getPoints returns this default until addPoints first
	 * writes the key.
	 */
	private static final int FIRST_POINTS = 3;

	/**
	 * The hint request that is waiting on a tweet; pendingActivity is null when no request is
	 * waiting.
	 */
	private static Activity pendingActivity;
	private static String pendingImgName;
	private static int pendingCost;

	static int getPoints(Context context)
	{
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, FIRST_POINTS);
	}

	static void addPoints(Context context, int points)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Reads the balance and then writes it, so a negative value spends points; commit writes
		// at once. No lower bound is enforced here, so callers must check the balance first, as
		// showHintAlert does.
		prefs.edit().putInt(KEY, getPoints(context) + points).commit();
	}

	public static void showHintAlert(final Activity activity, final String imgName, final int usingCost)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				int points = getPoints(activity);
				AlertDialog.Builder adb = new AlertDialog.Builder(activity);
				adb.setTitle("ヒント");
				// For example, 2 points against a cost of 3 takes the tweet branch, while 3 points
				// against a cost of 3 spends all three.
				if (points >= usingCost) {
					adb.setMessage(usingCost + "ポイント使ってヒントを見ますか？（所持：" + points + "ポイント）");
					adb.setPositiveButton("はい", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							addPoints(activity, -usingCost);
							showHint(activity, imgName);
						}
					});
				} else {
					adb.setMessage("ポイントが足りません（所持：" + points + "ポイント）。ツイートすると" + TwitterRewardHelper.REWARD_POINTS + "ポイントもらえます。ツイートしますか？");
					adb.setPositiveButton("はい", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Saved before the tweet starts so that onActivityResult can reopen
							// this same alert.
							pendingActivity = activity;
							pendingImgName = imgName;
							pendingCost = usingCost;
							TwitterRewardHelper.launchTwitter(activity, activity.getResources().getString(R.string.app_name) + "のヒントをもらいました！");
						}
					});
				}
				adb.setNegativeButton("いいえ", null);
				adb.show();
			}
		});
	}

	private static void showHint(Activity activity, String imgName)
	{
		ImageView image = new ImageView(activity);
		try {
			// imgName is a path inside the assets. If it can't be opened, the error is logged and
			// the dialog still opens with an empty image.
			InputStream in = activity.getAssets().open(imgName);
			image.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			Log.e(TAG, "no hint picture " + imgName, e);
		}
		new AlertDialog.Builder(activity).setView(image).setPositiveButton("閉じる", null).show();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results for other requests are ignored. Tweets that HintHelper did not start leave
		// pendingActivity null and are ignored too.
		if (requestCode != TwitterRewardHelper.REQUEST_TWEET || pendingActivity == null) {
			return;
		}
		final Activity activity = pendingActivity;
		// Cleared first, so a repeated result does nothing. A tweet that was not sent drops the
		// request, and no alert returns.
		pendingActivity = null;
		if (resultCode == Activity.RESULT_OK) {
			// Posted, so that it runs after TwitterRewardHelper has given the points.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					showHintAlert(activity, pendingImgName, pendingCost);
				}
			});
		}
	}
}
