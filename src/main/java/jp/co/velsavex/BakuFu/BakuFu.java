/*
 * Hosts the Cocos2d-x game. onCreate picks a fullscreen theme by API level, lays a splash view
 * over the game frame and starts the ad and Google Play services helpers; on online launches after
 * the first it shows a news ad or a recommendation dialog. Lifecycle callbacks pass through to
 * AdvertisingManager and GooglePlayServicesManager. Static fields keep the activity, splash and
 * progress dialog, so the static methods below reach them and hand them to helper classes; these
 * methods need onCreate to have run first.
 */
package jp.co.velsavex.BakuFu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.Locale;

import jp.co.velsavex.Advertising.AdvertisingManager;
import jp.co.velsavex.Advertising.CheckRecomJson;
import jp.co.velsavex.Advertising.CheckSplSpfJson;
import jp.co.velsavex.Advertising.Providers.AMoAdHelper;
import jp.co.velsavex.Advertising.Providers.FlurryHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;
import jp.co.velsavex.Advertising.Providers.LiveAidHelper;
import jp.co.velsavex.Advertising.SceneManager;
import jp.co.velsavex.Advertising.SplashAdManager;
import jp.co.velsavex.GameUtils.Rewards.HintHelper;
import jp.co.velsavex.GameUtils.Rewards.TwitterRewardHelper;
import jp.co.velsavex.Social.GooglePlayServices.GooglePlayServicesManager;
import jp.co.velsavex.Social.RateApp;
import jp.co.velsavex.Social.ShareUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class BakuFu extends Cocos2dxActivity{
    private static final String TAG = "BakuFu";
    /**
     * Set in onCreate and handed to every helper by the static methods; it is null until then.
     */
    private static FragmentActivity activity = null;
    private static View splashart = null;
	private static FrameLayout layoutReference = null;
	private static ProgressDialog pd = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        // The theme is set before super.onCreate so it applies when the window is built.
        if(Build.VERSION.SDK_INT >= 21){
            setTheme(android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        }else if(Build.VERSION.SDK_INT >= 13){
            setTheme(android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
        }else{
            setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        }
        super.onCreate(savedInstanceState);
        // Cocos2dxView
        layoutReference = mFrameLayout;
        // Splash Art
        splashart = getLayoutInflater().inflate(R.layout.splash, null);
        // The splash covers the game frame until onSceneEnter removes it.
        layoutReference.addView(splashart);
		activity = this;

		// AdGene
		AdvertisingManager.doOnCreate(activity,mFrameLayout);

		// GooglePlayServices
		GooglePlayServicesManager.doOnCreate(activity);

		// Sound
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        if (isOnline()) {
			Log.d("myTag", "online");
			SharedPreferences prefs_news = activity.getSharedPreferences(
					"NewsPopUp", Activity.MODE_PRIVATE);
			// Counts launches seen while online: on the first, 0 is saved as 1 and nothing is
			// shown; on later ones the count stays 1 and the news branch runs every time.
			int launchCount = prefs_news.getInt("LaunchCount", 0);
			if (launchCount < 1) {
				SharedPreferences.Editor editor_news = prefs_news.edit();
				if (editor_news != null) {
					editor_news.putInt("LaunchCount", launchCount + 1);
					editor_news.commit();
				}
			} else {
				String newstype = CheckSplSpfJson
						.getNewsType();
				// Type "2" always shows the on-demand ad, "3" picks between it and the
				// recommendation, and any other value shows the recommendation.
				if(newstype.equals("2")){
				LiveAidHelper.showOnDemandAd(activity);
				} else if(newstype.equals("3")){
					// floor(random*10) gives 0 to 9, and %2 makes an even result 0, so each side
					// has 5 in 10; for example 0.37 gives 3, then 1, which shows the
					// recommendation.
					int prob = (int)(Math.floor(Math.random()*10))%2;
					if	(prob==0){
						LiveAidHelper.showOnDemandAd(activity);
					} else	{
						CheckRecomJson ch = new CheckRecomJson(this);
						Log.d(TAG, "flg:"+ch.checkFlg());
						Log.d(TAG, "installed:"+checkInstalled(ch.getScheme()));
						// The dialog shows only when the JSON flag is set and its scheme matches
						// no installed package.
						if ((ch.checkFlg())&&(!(checkInstalled(ch.getScheme())))){
							createRecomDialog(ch.getTitle(), ch.getUrl());
							FlurryAgent.logEvent("POPUP_SHOW:"+getAppName(ch.getTitle()));
						}
					}
				}else	{
					CheckRecomJson ch = new CheckRecomJson(this);
					Log.d(TAG, "flg:"+ch.checkFlg());
			        Log.d(TAG, "installed:"+checkInstalled(ch.getScheme()));
				if ((ch.checkFlg())&&(!(checkInstalled(ch.getScheme())))){
					createRecomDialog(ch.getTitle(), ch.getUrl());
					FlurryAgent.logEvent("POPUP_SHOW:"+getAppName(ch.getTitle()));
				}
				}
			}
		}
    }

	@Override
	protected void onStart() {
		super.onStart();
		// AdGene
		AdvertisingManager.doOnStart(activity);
		// GooglePlayServices
		GooglePlayServicesManager.doOnStart(activity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// AdGene
		AdvertisingManager.doOnResume(activity);
	}

	@Override
	protected void onPause() {
		// AdGene
		AdvertisingManager.doOnPause(activity);
		// The ad helper runs before super.onPause, and in onStop and onDestroy the helpers also
		// run before the super call.
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		// AdGene
		AdvertisingManager.doOnStop(activity);
		// Google Play Services
		GooglePlayServicesManager.doOnStop(activity);
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// AdGene
		AdvertisingManager.doOnDestroy(activity);
		// Google Play Services
		GooglePlayServicesManager.doOnDestroy(activity);
		super.onDestroy();
		// Called last, after the helpers and super.onDestroy have run.
		Cocos2dxHelper.terminateProcess();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so a later getIntent returns it rather than the launch intent.
		setIntent(intent);
	}
	
	@Override
	public void onBackPressed() {
		// AdGene
		AdvertisingManager.doOnBackPressed(activity);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Google Play Services
		GooglePlayServicesManager.doOnActivityResult(requestCode, resultCode, data);
		// Hint
		HintHelper.onActivityResult(requestCode, resultCode, data);
		// Twitter
		TwitterRewardHelper.onActivityResult(requestCode, resultCode, data);
	}

	
	private String getAppName(String title){
		// Returns the text between the first 「 and the 」 after it, so the title must contain 「;
		// for example "新作「Foo」配信" gives "Foo".
		return title.split("「")[1].split("」")[0];
	}
	
	/**
	 * A null scheme matches nothing and gives false; otherwise it stops at the first installed
	 * package whose name equals scheme.
	 */
	private boolean checkInstalled(String scheme) {
		boolean flg = false;
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> infos = pm.getInstalledApplications(0);
		for (ApplicationInfo ai : infos) {
			if (scheme != null) {
				if (scheme.equals(ai.packageName)) {
					flg = true;
					break;
				}
			}
		}
		return flg;
	}
	
	/**
	 * Same test as the static isOnline below: true only for an active mobile or Wi-Fi network.
	 */
	public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            int type = ni.getType();
            switch (type) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_WIFI:
                    Log.d("myTag", "NetworkInfo:" + ni.getTypeName());
                    return true;
            }
        }
        return false;
    }
	
    public static boolean isOnline(FragmentActivity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity
        		.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            int type = ni.getType();
            switch (type) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_WIFI:
                    Log.d("myTag", "NetworkInfo:" + ni.getTypeName());
                    return true;
            }
        }
        return false;
    }
	
	private void createRecomDialog(final String title, final String url) {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		// Only a default locale equal to ja_JP gets the Japanese text; every other locale, plain
		// "ja" included, gets English.
		if (Locale.getDefault().equals(Locale.JAPAN)) {
			adb.setTitle("お知らせ");
			adb.setMessage(title);
			// Yes logs the app name from the title and opens the URL in another app; No just
			// closes the dialog.
			adb.setPositiveButton("はい", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					FlurryAgent.logEvent("POPUP_TAP_YES:"+getAppName(title));
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
			adb.setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		} else {
			adb.setTitle("Hot News!");
			adb.setMessage(title);

			adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						FlurryAgent.logEvent("POPUP_TAP_YES:"+getAppName(title));
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
				});
				adb.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		}
		AlertDialog ad = adb.create();
		ad.show();

	}
	
    public native static int continueToGame(boolean isSound);
    public native static float windowSizeX();
    public native static float windowSizeY();

    public static void setWindowSize(float sizeX, float sizeY){
    	// Passes the size on with the stored activity, so onCreate must have run first.
    	SceneManager.setWindowSize(activity, sizeX, sizeY);
    }

	public static void onSceneEnter(int sceneNum) {
		// The splash is removed only once. Setting layoutReference to null inside the runnable
		// makes later scene changes skip this block; two calls before the runnable runs both
		// queue a removal, and the second finds it done.
		if (layoutReference != null) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (layoutReference == null) return;
					layoutReference.removeView(splashart);
					splashart = null;
					layoutReference = null;
				}
			});
		}
		// Runs on every scene change, whether or not the splash was still there.
		SceneManager.setScene(activity, sceneNum);
	}

    // 機能系
	public static void vibrate() {
	}

	// WebView
    public static void launchWebView(String url) {
    	ShareUtils.launchUrl(activity, url);
    }

    // Share
    public static void launchTwitter(int left,long right,String area){
        ShareUtils.launchTwitter(activity, left, right, area);
    }
    
    public static void launchTwitterWithMessage(String message){
        ShareUtils.launchTwitterWithMessage(activity,message);
    }
    
    // Share
    public static void launchTwitterWithImage(String message,String filePath){
        ShareUtils.launchTwitterWithImage(activity, message, filePath);
    }
	
	// Flurry
    public static void reportFlurryWithGameCount(int count){
        FlurryHelper.reportFlurryWithGameCount(count);
    }
    
    public static void reportFlurryWithEvent(String event){
        FlurryHelper.reportFlurryWithEvent(event);
    }
	
    // ランキング
    public static void rankingShowLeaderBoard(int scoreArea){
		GooglePlayServicesManager.showWorldLeaderboard(activity);
    }

	public static void rankingReportScore(long score, int scoreArea) {
		GooglePlayServicesManager.submitScore(activity, score, scoreArea);
	}
    
    // 広告
    public static void showExitAd(){
    }
    
    public static void showOptionalAdRank(){
    	SplashAdManager.showOptionalAdRank(activity);
    }
    
    public static void showOptionalAd(int sceneNumber){
    	SplashAdManager.showOptionalAd(activity, sceneNumber);
    }
    
    public static void showIMobileOptionalAd(){
    	SplashAdManager.showIMobileOptionalAd(activity);
    }
    
    public static void showIMobileExitAd(){
    	SplashAdManager.showIMobileExitAd(activity);
    }
    
    public static void showReviewPopup(){
    	RateApp.showRateDialog(activity);
    }
    
    public static void showReview(){
    	RateApp.rate(activity);
    }
    
    public static void showWallAd(){
    	Log.d(TAG, "showWallAd");
    	// "P" opens the AMoAd promotion and "I" the i-mobile wall; null or any other value shows
    	// nothing.
    	final String type = CheckSplSpfJson.getWallType();
    	Log.d(TAG, "type:"+type);
    	if(type!=null){
    	if(type.equals("P")){
    		showAppliPromotion();
    	} else if(type.equals("I")){
    		showIMobileWallAd();
    	}
    	}
    }
    
    public static void showAppliPromotion(){
    	AMoAdHelper.showAppliPromotion(activity);
    }
    
    public static void showIMobileWallAd(){
    	IMobileHelper.showWallAd(activity);
    }
    
    public static void showIndicator(){
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Each call makes a new dialog and replaces pd, so the one before is dismissed
				// first; hideIndicator dismisses the last.
				if(pd!=null){
				pd.dismiss();
				}
				pd = new ProgressDialog(activity);
				pd.setMessage("処理中...");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd.show();
			}
		});
    	
    }
    
    public static void hideIndicator(){
activity.runOnUiThread(new Runnable() {
			public void run() {
		    	// pd stays set after dismiss, and the next showIndicator dismisses it again before
		    	// replacing it.
		    	if(pd!=null){
		    	pd.dismiss();
		    	}
			}
		});
		
    }
    
    // ヒント
    public static void showHintAlert(final String imgName,final int usingCost){
    	HintHelper.showHintAlert(activity, imgName, usingCost);
    }
    
    // ツイート
    public static void oauthLaunchTwitterWithMessage(String comment){
    	TwitterRewardHelper.launchTwitter(activity, comment);
    }
    
    public static void oauthLaunchTwitterWithImage(String comment,String imgName){
    	TwitterRewardHelper.launchTwitter(activity, comment, imgName);
    }

}
