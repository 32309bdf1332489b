/*
 * Asks the player for a review and, on yes, opens the app's store page through a market URI built
 * from the package name.
 */
package jp.co.velsavex.Social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class RateApp
{
	public static void showRateDialog(final Activity activity)
	{
		// Posted to the UI thread so that the game can call it from any thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder adb = new AlertDialog.Builder(activity);
				adb.setMessage("レビューを書いていただけますか？");
				adb.setPositiveButton("はい", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						rate(activity);
					}
				});
				// No only closes the dialog; nothing is stored, so the game may ask again.
				adb.setNegativeButton("いいえ", null);
				adb.show();
			}
		});
	}

	public static void rate(Activity activity)
	{
		// Opens a market URI with the package name as its id; the store app, if present, shows the
		// page.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
