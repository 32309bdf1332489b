/*
 * Picks the house ad source on every call. If the AdGene_HouseAdBannerID resource is non-empty, it
 * returns the AdGeneration banner from HouseAdBanner. Otherwise it wraps the WebView from
 * HouseAdVelsavex in a new FrameLayout.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import jp.co.velsavex.BakuFu.R;

public class HouseAdHelper
{
	private static final String TAG = "HouseAdHelper";

	private static boolean adGeneFlg = false;
	public static FrameLayout getView(Activity activity)
	{
		// Recomputed on each call, so a changed resource value takes effect the next time a view
		// is requested.
		if( !activity.getResources().getString(R.string.AdGene_HouseAdBannerID).equals("") )
		{
			adGeneFlg = true;
		}else
		{
			adGeneFlg = false;
		}

		return adGeneFlg ? getBannerView(activity) : getWebLayout( activity );
	}

	private static FrameLayout getBannerView(Activity activity)
	{
		return HouseAdBanner.getView(activity);
	}

	public static FrameLayout getWebLayout(Activity activity)
	{
		FrameLayout webLayout = new FrameLayout(activity);
		WebView webView = HouseAdVelsavex.getWebView(activity);

		webLayout.addView( webView );
		return webLayout;
	}
}
