/* Stand-in for the AdStir ad SDK's banner: the ad service can't be had here; a plain placeholder. */
package com.ad_stir;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdstirView extends LinearLayout {
	public AdstirView(Context context, String mediaCode, int spot) {
		super(context);
		TextView ad = new TextView(context);
		ad.setText("AdStir " + mediaCode);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(40, 120, 60));
		addView(ad);
	}
}
