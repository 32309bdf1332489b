/*
 * Stand-in for the AdGeneration ad SDK's banner view: the ad service can't be had here. loadAd
 * answers later on the main looper, as a network answer would: a set location id shows a plain
 * placeholder of the frame size labelled with the id, an empty one fails.
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ADG extends FrameLayout {
	public enum AdFrameSize {
		SP(320, 50), RECT(300, 250), FREE(0, 0);

		int width;
		int height;

		AdFrameSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public AdFrameSize setSize(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}
	}

	private String locationId = "";
	private AdFrameSize frameSize = AdFrameSize.SP;
	private ADGListener listener;

	public ADG(Context context) {
		super(context);
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public void setAdFrameSize(AdFrameSize frameSize) {
		this.frameSize = frameSize;
	}

	public void setAdListener(ADGListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (locationId == null || locationId.equals("")) {
					if (listener != null) listener.onFailedToReceiveAd();
					return;
				}
				float density = getResources().getDisplayMetrics().density;
				TextView ad = new TextView(getContext());
				ad.setText("AdGeneration " + locationId);
				ad.setGravity(Gravity.CENTER);
				ad.setTextColor(Color.BLACK);
				ad.setBackgroundColor(Color.rgb(255, 230, 120));
				removeAllViews();
				addView(ad, new LayoutParams((int) (frameSize.width * density), (int) (frameSize.height * density)));
				if (listener != null) listener.onReceiveAd();
			}
		});
	}
}
