package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.socdm.d.adgeneration.ADG;

import jp.co.velsavex.BakuFu.R;

/**
 * The Nyoki ad as an AdGeneration banner, used in place of NyokiAdGif when
 * AdGene_NyokiAdBannerID is set.
 */
public class NyokiAdBanner {

	/**
	 * Set only by doOnCreate, so showGenuineAd must not run before it.
	 */
	private static FrameLayout houseAd;

	public static void doOnCreate(final Activity activity) {
		houseAd = new FrameLayout(activity);
		houseAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		// The overlay starts hidden. The banner inside it still loads, so it can be ready when the
		// overlay is first shown.
		houseAd.setVisibility(View.GONE);

		ADG adgBanner = new ADG(activity);
		adgBanner.setLocationId(activity.getResources().getString(R.string.AdGene_NyokiAdBannerID));
		adgBanner.setAdFrameSize(ADG.AdFrameSize.SP);
		adgBanner.loadAd();
		houseAd.addView(adgBanner);

		// The button is an 80 by 80 pixel square. It is added after the banner, so in the
		// FrameLayout it draws on top of the banner. A tap only hides the overlay, and a later
		// showGenuineAd(true) shows it again.
		Button btn = new Button(activity);
		btn.setLayoutParams(new ViewGroup.LayoutParams(80, 80));
		btn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.close_button));
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				houseAd.setVisibility(View.GONE);
			}
		});
		houseAd.addView(btn);

		((FrameLayout) activity.getWindow().getDecorView().getRootView()).addView(houseAd);
	}

	public static void showGenuineAd(final Activity activity, final Boolean adFlag) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// adFlag is unboxed here, so it must not be null.
				houseAd.setVisibility(adFlag ? View.VISIBLE : View.GONE);
			}
		});
	}
}
