package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import jp.co.velsavex.Advertising.CheckRecomJson;

/**
 * The "housead" object of the cached ad settings: the app that the Nyoki ad shows.
 */
public class HouseAdHelperJsonChecker extends CheckRecomJson
{
	public HouseAdHelperJsonChecker(Activity activity)
	{
		// Same fields as "recom" (flg, scheme, title, url), read from the "housead" object.
		super(activity, "housead");
	}
}
