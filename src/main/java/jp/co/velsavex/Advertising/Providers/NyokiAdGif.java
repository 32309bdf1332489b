/*
 * Builds a house-ad overlay and attaches it to the activity's decor view, starting hidden. Only
 * when the device is on mobile data or Wi-Fi, the JSON checker's flag is set and its scheme
 * matches no installed package does the overlay get content: a WebView loading the ad URL with the
 * carrier name appended, and a close button. The static fields are shared by doOnCreate, the
 * WebView client and showGenuineAd, so doOnCreate must run first. showGenuineAd then shows or
 * hides the overlay on the UI thread, and shows it only if content was built.
 */
package jp.co.velsavex.Advertising.Providers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.List;

import jp.co.velsavex.BakuFu.R;

//GIFアニメ表示クラス

public class NyokiAdGif {

	private final static String TAG = "HouseAdGif";

	/**
	 * Created on every doOnCreate call, even offline, so showGenuineAd always has a container to
	 * toggle once doOnCreate has run.
	 */
	private static FrameLayout houseAd;
	/**
	 * Stays false unless the ad content was built, which keeps showGenuineAd(true) from revealing
	 * an empty container.
	 */
	private static boolean houseAdShow = false;
	/**
	 * Host of the loaded ad URL; the WebView client compares each link's host against it.
	 */
	static String houseAdServer;

	@SuppressLint("SetJavaScriptEnabled")
	public static void doOnCreate(final Activity activity) {
		
		houseAd = new FrameLayout(activity);
		// Full width, with height set by the WebView's fixed height below.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);		
		houseAd.setLayoutParams(params);
		// Hidden until showGenuineAd asks for it, so the ad never appears on its own.
		houseAd.setVisibility(View.GONE);
		
		if(isOnline(activity)){

			HouseAdHelperJsonChecker ch = new HouseAdHelperJsonChecker(
					activity);
			Log.v(TAG, "doOnCreate() :: flg:" + ch.checkFlg() + " scheme:"
					+ ch.getScheme() + " title:" + ch.getTitle() + " url:"
					+ ch.getUrl());
			// The scheme is compared against installed package names, so an app that is already
			// installed is not advertised.
			if((ch.checkFlg()) && (!checkInstalled(activity, ch.getScheme()))){
				houseAdShow = ch.checkFlg();
				// キャリア取得
				TelephonyManager tm = (TelephonyManager) activity
						.getSystemService(Context.TELEPHONY_SERVICE);
				String carrierName = tm.getNetworkOperatorName();
				// An empty operator name, as when no network operator is reported, is sent as
				// "other" so the query parameter is never blank.
				if (carrierName.equals("")) {
					carrierName = "other";
				} 
				String path = ch.getUrl()+"?career="+Uri.encode(carrierName);
				
				WebView webView = new WebView(activity);
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						boolean stopDefaultProcessing;
						
						// Links on the ad host load inside the WebView; any other host, or a link
						// with none such as mailto:, opens in an external app.
						String host = Uri.parse(url).getHost();
						if(host != null && host.equals(houseAdServer)) {
							
							Log.v(TAG, "Ad reloaded on url: " + url);
							stopDefaultProcessing = false;
							
						} else {
							
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							activity.startActivity(intent);
							Log.v(TAG, "Opening a new url: " + url);
							stopDefaultProcessing = true;
						}
						return stopDefaultProcessing;
					}
					
					@Override
					public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
						super.onReceivedSslError(view, handler, error);
					}
				});
				DisplayMetrics metrics = new DisplayMetrics();
				WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		        wm.getDefaultDisplay().getMetrics(metrics);
		        // 100 dp in pixels; at density 2.0 this is 200 px.
		        int height = (int)(100*metrics.density);	
				
				ViewGroup.LayoutParams paramsWeb = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, height);
				webView.setLayoutParams(paramsWeb);
				webView.loadUrl(path);
				// Set from the same path that was loaded, so only links that stay on the ad's own
				// host remain in the WebView.
				houseAdServer = Uri.parse(path).getHost();
				webView.setBackgroundColor(Color.TRANSPARENT);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setAppCacheEnabled(false);
				houseAd.addView(webView);
				
				Button btn = new Button(activity);
				// 80 by 80 raw pixels, not scaled by density like the WebView height.
				ViewGroup.LayoutParams paramsBtn = new ViewGroup.LayoutParams(80,80);
				btn.setLayoutParams(paramsBtn);
				Drawable dwb = activity.getResources().getDrawable(R.drawable.close_button);
				btn.setBackgroundDrawable(dwb); 
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// Only hides the overlay; a later showGenuineAd(true) shows it again.
						houseAd.setVisibility(View.GONE);

					}
				});
				// Added after the WebView, so the button is drawn over it.
				houseAd.addView(btn);
			}
		}
		
		// The decor view is taken to be a FrameLayout; the overlay is added there, above the
		// activity's content.
		FrameLayout frameLayout = (FrameLayout) activity.getWindow()
				.getDecorView().getRootView();
		frameLayout.addView(houseAd);
	}

	/**
	 * Both branches post to the UI thread, so this can be called from any thread; false always
	 * hides, and true shows only when houseAdShow is set.
	 */
	public static void showGenuineAd(final Activity activity, Boolean adFlag) {
		Log.v(TAG, "showGenuineAd(adFlag) :: adFlag ='" + adFlag + "'");
		if(!adFlag) {
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					houseAd.setVisibility(View.GONE);
				}
			});
		} else {
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					if(houseAdShow) {
					houseAd.setVisibility(View.VISIBLE);
					}
				}
			});
		} 
	}
	
	/**
	 * True only when the active network is mobile or Wi-Fi; no active network or any other type
	 * gives false.
	 */
	private static boolean isOnline(Activity activity) {
		boolean flg = false;
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			int type = ni.getType();
			switch (type) {
				case ConnectivityManager.TYPE_MOBILE:
				case ConnectivityManager.TYPE_WIFI:
					Log.d("myTag", "NetworkInfo:" + ni.getTypeName());
					flg = true;
			}
		}
		return flg;
	}

	/**
	 * Walks every installed application and stops at the first package name equal to scheme.
	 */
	private static boolean checkInstalled(Activity activity, String scheme) {
		boolean flg = false;
		PackageManager pm = activity.getPackageManager();
		List<ApplicationInfo> infos = pm.getInstalledApplications(0);
		for (ApplicationInfo ai : infos) {
			if (scheme.equals(ai.packageName)) {
				flg = true;
				break;
			}
		}
		return flg;
	}
}
