package jp.co.velsavex.Advertising;

import android.content.Context;

import org.json.JSONObject;

/**
 * The "recom" object of the cached ad settings: the recommended app of the news popup.
 */
public class CheckRecomJson
{
	private final JSONObject recom;

	public CheckRecomJson(Context context)
	{
		this(context, "recom");
	}

	protected CheckRecomJson(Context context, String key)
	{
		JSONObject object = CheckSplSpfJson.getSettings().optJSONObject(key);
		// A missing or non-object entry becomes an empty object, so the getters give false or null
		// rather than throwing.
		recom = object != null ? object : new JSONObject();
	}

	public boolean checkFlg()
	{
		return recom.optBoolean("flg");
	}

	public String getScheme()
	{
		// Gives null, not "", when the key is absent.
		return recom.optString("scheme", null);
	}

	public String getTitle()
	{
		return recom.optString("title", null);
	}

	public String getUrl()
	{
		return recom.optString("url", null);
	}
}
