/*
 * Wraps the AdGeneration SDK for banner, interstitial, icon and rectangle ads, with all location
 * ids read from app resources. doOnCreate builds one shared banner and one shared interstitial,
 * which showAd, showFinishAd, getView and doOnStop then use, so it must run first. Icon and
 * rectangle views instead get a new ADG on every call. Icon views take ids in turn from the
 * AdGene_IconID array through a static counter, so the ids are spread across every caller.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.interstitial.ADGInterstitial;

import jp.co.velsavex.BakuFu.R;

public class AdGenerationHelper
{
	private static final String TAG = "AdGenerationHelper";

	/**
	 * Defaults that the shorter getAdIconView overloads pass on to the six-argument version.
	 */
	private static int titleColor = Color.WHITE;
	private static boolean titleVisible = false;
	private static int icons = 1;
	private static int orientation = 0;
	/**
	 * Index in AdGene_IconID of the next id to hand out; it is static and only incremented here,
	 * so it counts calls made from every activity.
	 */
	private static int locationIdIndex = 0;
	/**
	 * Null until doOnCreate runs; showAd and getView both use this one instance.
	 */
	private static ADG adgBanner = null;
	/**
	 * Created together with the banner in doOnCreate and used by showFinishAd and doOnStop.
	 */
	static ADGInterstitial adgInterstitial = null;
	public static void doOnCreate(Activity activity)
	{
		adgBanner = new ADG( activity );
		adgBanner.setLocationId(activity.getResources().getString(R.string.AdGene_BannerID));
		adgBanner.setAdFrameSize(ADG.AdFrameSize.SP);
		
		adgInterstitial = new ADGInterstitial(activity);
		adgInterstitial.setLocationId(activity.getResources().getString(R.string.AdGene_InterstitialID));
	}
	
	/**
	 * Dismisses the shared interstitial; it throws NullPointerException if doOnCreate has not run.
	 */
	public static void doOnStop()
	{
		adgInterstitial.dismiss();
	}

	public static void showFinishAd(final Activity activity)
	{
		Log.v(TAG, "showFinishAd");
        // Posted to the UI thread, so the load and the listener registration happen there even
        // when this is called from another thread.
        activity.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				adgInterstitial.loadAd();
				adgInterstitial.setAdListener(new ADGListener() {
					@Override
					public void onFailedToReceiveAd() {
						Log.i(TAG, "onFailedToReceiveAd from interstitial");
					}
					
					@Override
					public void onReceiveAd() {
						Log.i(TAG, "onReceiveAd from interstital");
						// The interstitial is shown only once an ad has arrived; on failure
						// nothing appears and only a log line is written.
						adgInterstitial.show();
					}
				});
			}
		});
	}
	/**
	 * Loads into the shared banner; the caller adds it to a layout through getView, and both
	 * listener callbacks only log.
	 */
	public static void showAd(Activity activity)
	{
		Log.v(TAG, "showAd");
        activity.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				adgBanner.loadAd();
				adgBanner.setAdListener(new ADGListener() {
					@Override
					public void onFailedToReceiveAd() {
						Log.i(TAG, "onFailedToReceiveAd");
					}
					
					@Override
					public void onReceiveAd() {
						Log.i(TAG, "onReceiveAd");
					}
				});
			}
		});
	}
	
	public static ADG getView()
	{
		return adgBanner;
	}

	/**
	 * Each shorter overload fills the omitted arguments from the static defaults and delegates to
	 * the six-argument version.
	 */
	public static View getAdIconView(final Activity activity ,final float width)
	{
		Log.v(TAG, "getAdIconView()");
		return getAdIconView( activity, width ,icons, titleVisible, titleColor, orientation );
	}
	public static View getAdIconView(final Activity activity ,final float width, final int icons)
	{
		Log.v(TAG, "getAdIconView() icons:"+icons);
		return getAdIconView( activity, width, icons, titleVisible, titleColor, orientation );
	}

	public static View getAdIconView(final Activity activity ,final float width, final int icons, final boolean titleVisible)
	{
		Log.v(TAG, "getAdIconView() icons:"+icons+" titleVisible:"+titleVisible);
		return getAdIconView( activity, width, icons, titleVisible, titleColor, orientation );
	}

	public static View getAdIconView(final Activity activity , final float width, final int icons, final boolean titleVisible, final int titleColor)
	{
		Log.v(TAG, "getAdIconView() icons:"+icons+" titleVisible:"+titleVisible+" titleColor:"+titleColor);
		return getAdIconView( activity, width, icons, titleVisible, titleColor, orientation );
	}
	public static View getAdIconView(final Activity activity ,final float width, final int icons, final boolean titleVisible, final int titleColor, final int orientation)
	{
		Log.v(TAG, "getAdIconView() width:"+width+" icons:"+icons+" titleVisible:"+titleVisible+" titleColor:"+titleColor+" orientation:"+orientation);

		String [] locationIds = activity.getResources().getStringArray(R.array.AdGene_IconID) ;

		Log.i(TAG,"AdGeneration locationId:"+ locationIdIndex);

		// This container is returned in both branches, so the caller always gets a view, empty
		// once the ids run out.
		LinearLayout adGeneOut = new LinearLayout(activity);
		adGeneOut.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		// Each call consumes the next configured icon location id
		if(locationIdIndex < locationIds.length)
		{
			Log.i(TAG,"locationId:"+ locationIds[locationIdIndex]);
		
			ADG adg = new ADG(activity);
			adg.setLocationId(locationIds[locationIdIndex]);
		
			// The width is truncated to int, so 320.7 becomes 320, and the height is always 80.
			adg.setAdFrameSize(ADG.AdFrameSize.FREE.setSize((int) width, 80));
			adGeneOut.setGravity(Gravity.CENTER);
			adGeneOut.addView(adg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
			locationIdIndex++; 
		}else
		{
			// With two ids configured, the first call uses index 0, the second uses index 1, and
			// the third lands here and returns the empty container.
			Log.e(TAG,"Please check AdGenerationHelper");
		}

		return adGeneOut;


	}


	/**
	 * Builds a new rectangle ad on each call from the AdGene_RectangleID resource, placed at the
	 * bottom centre of a wrap-content container.
	 */
	public static LinearLayout getAdRectangleView(final Activity activity)
	{
		Log.v(TAG, "Showing AdGeneration Rectabgle ...");

		String locationId = activity.getResources().getString(R.string.AdGene_RectangleID) ;

        LinearLayout adGeneOut = new LinearLayout(activity);
        adGeneOut.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		ADG adg = new ADG(activity);
		adg.setLocationId(locationId);

		adg.setAdFrameSize(ADG.AdFrameSize.RECT);

		adGeneOut.setGravity(Gravity.BOTTOM|Gravity.CENTER);
		adGeneOut.addView(adg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		return adGeneOut;
	}
	/**
	 * Builds the same layout as getAdRectangleView, with its own new ADG instance.
	 */
	public static LinearLayout getAdRectangleEndView(final Activity activity)
	{
		Log.v(TAG,"Showing AdGeneration Rectabgle ...");

		String locationId = activity.getResources().getString(R.string.AdGene_RectangleID) ;

        LinearLayout adGeneOut = new LinearLayout(activity);
        adGeneOut.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		ADG adg = new ADG( activity );
		adg.setLocationId(locationId);

		adg.setAdFrameSize(ADG.AdFrameSize.RECT);

		adGeneOut.setGravity(Gravity.BOTTOM|Gravity.CENTER);
		adGeneOut.addView(adg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		return adGeneOut;
	}
}
