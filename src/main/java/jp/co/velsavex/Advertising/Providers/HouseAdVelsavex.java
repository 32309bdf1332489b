/*
 * Builds a WebView that loads the house ad page from the HouseAd_icons_url resource, with the
 * network carrier name added as a query parameter. The page's host is saved in a static field. The
 * WebViewClient keeps links to that host inside the view and opens all other links through an
 * ACTION_VIEW intent. After each page finishes loading, a script centres the body text, and SSL
 * errors are logged before the default handling runs.
 */
package jp.co.velsavex.Advertising.Providers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.velsavex.BakuFu.R;

public class HouseAdVelsavex
{

	private static final String TAG = "HouseAdVelsavex";

	/**
	 * Static and overwritten by each getWebView call, so every WebView compares links against the
	 * host of the most recent call.
	 */
	static String houseAdServer;

	@SuppressLint("SetJavaScriptEnabled")
	public static WebView getWebView(final Activity activity)
	{
		TelephonyManager tm = ((TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE));
		String carrierName = tm.getNetworkOperatorName();
		// An empty operator name, for example with no network, becomes "other"; a name such as "My
		// Carrier" is encoded as "My%20Carrier".
		if (carrierName.equals("")) {
			carrierName = "other";
		}
		String path = activity.getResources().getString(R.string.HouseAd_icons_url)+"?career="+Uri.encode(carrierName);

		Uri uri=Uri.parse(path);
		houseAdServer = uri.getHost();




		WebView webView = new WebView(activity);

		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{	

				boolean stopDefaultProcessing = false;

				Uri uri=Uri.parse(url);
				String target=uri.getHost();	
				// Links on the ad server stay in the view, others open externally
				if(target != null && target.equals(houseAdServer)){
					Log.v(TAG, "Ad reloaded on url: "+ url);
					stopDefaultProcessing=false;
				}else{	
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					activity.startActivity(intent);
					Log.v(TAG, "Opening a new url: "+ url);
					// Returning true tells the WebView that the app has handled the URL, so the
					// view stays on the current page.
					stopDefaultProcessing=true;
				}

				return stopDefaultProcessing;
			}
			@Override
			public void onPageFinished(WebView view, String url)
			{
				// Runs after each finished page, including pages reached through in-view links, so
				// their content is also centred.
				view.loadUrl("javascript:(function() { document.body.style.textAlign='center';})()");
			}

			@Override
			public void onReceivedSslError( WebView view, final SslErrorHandler handler, SslError error )
			{
				Log.w(TAG, "SSL error on ad page: " + error);
				// The default WebViewClient handling cancels the load, so a page with a
				// certificate error is not shown.
				super.onReceivedSslError( view, handler, error );
			}
		}

				);

		ViewGroup.LayoutParams paramsWeb = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
		webView.setLayoutParams( paramsWeb );	
		webView.loadUrl(path);
		webView.setBackgroundColor(Color.TRANSPARENT);

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setAppCacheEnabled(false);
		return webView;		
	}
}
