package jp.co.velsavex.Advertising;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

import jp.co.velsavex.BakuFu.R;

/**
 * The ad settings from the server. load reads the copy cached by the previous launch and
 * downloads a fresh one for the next launch, so a setting takes effect one launch after the
 * server gives it.
 */
public class CheckSplSpfJson
{
	private static final String TAG = "CheckSplSpfJson";
	private static final String PREFS = "AdSettings";
	private static final String KEY = "json";

	/**
	 * Never null: it is empty until load runs, and empty again if the cache does not parse.
	 */
	private static JSONObject settings = new JSONObject();

	public static void load(Context context)
	{
		final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		try {
			// Reads "{}" on the first launch, when nothing is cached yet.
			settings = new JSONObject(prefs.getString(KEY, "{}"));
		} catch (JSONException e) {
			settings = new JSONObject();
		}
		final String url = context.getResources().getString(R.string.AdSettings_url);
		// Runs off the main thread, where Android forbids network access. This thread never
		// touches the in-memory settings.
		new Thread(new Runnable() {
			public void run() {
				try {
					// "\\A" matches only at the start, so the whole body is one token.
					Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
					// An empty body becomes "", which fails to parse and so is not cached.
					String json = scanner.hasNext() ? scanner.next() : "";
					scanner.close();
					// Parsed only as a check, so only valid JSON replaces the cached copy.
					new JSONObject(json);
					prefs.edit().putString(KEY, json).commit();
					Log.d(TAG, "settings cached");
				} catch (Exception e) {
					// The cached copy stays for the next launch.
					Log.w(TAG, "settings not downloaded: " + e);
				}
			}
		}).start();
	}

	static JSONObject getSettings()
	{
		return settings;
	}

	public static String getNewsType()
	{
		return settings.optString("news_type");
	}

	public static String getWallType()
	{
		return settings.optString("wall_type");
	}
}
