/*
 * Builds a house banner: a new ADG using the AdGene_HouseAdBannerID location and the SP frame
 * size, with a listener that only logs. The ADG sits in an inner wrap-content frame with a
 * 10-pixel left margin, centred inside a full-width outer frame. Every call creates new views, so
 * each caller owns its own banner.
 */
package jp.co.velsavex.Advertising.Providers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGListener;

import jp.co.velsavex.BakuFu.R;

public class HouseAdBanner
{
	private static final String TAG = "HouseAdBanner";
	@SuppressLint("SetJavaScriptEnabled")
	public static FrameLayout getView( Activity activity)
	{
		FrameLayout houseAd = new FrameLayout(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		houseAd.setLayoutParams(params);
		ADG adgAdBanner = new ADG(activity);
        adgAdBanner.setLocationId(activity.getResources().getString(R.string.AdGene_HouseAdBannerID));
        adgAdBanner.setAdFrameSize(ADG.AdFrameSize.SP);
        
        adgAdBanner.setAdListener(new ADGListener() {
			
			@Override
			public void onReceiveAd() {
				Log.d(TAG, "onReceiveAd");
			}
			
			@Override
			public void onFailedToReceiveAd() {
				Log.d(TAG, "onFailedToReceiveAd");
			}
		});
        
        
        FrameLayout bannerAd = new FrameLayout(activity);
		FrameLayout.LayoutParams paramsBanner = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so this offset does not scale with screen density.
		paramsBanner.setMargins(10, 0, 0, 0);
		paramsBanner.gravity = Gravity.CENTER_HORIZONTAL;
		bannerAd.setLayoutParams(paramsBanner);
		bannerAd.addView(adgAdBanner);
		
		// The outer frame spans the parent's width, so the centred inner frame keeps the banner
		// horizontally centred on any screen width.
		houseAd.addView(bannerAd);

		return houseAd;
	}
}
