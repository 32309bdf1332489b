/*
 * Stand-in for the AdGeneration ad SDK's interstitial: the ad service can't be had here. It loads
 * as the ADG stand-in does and shows a plain placeholder dialog.
 */
package com.socdm.d.adgeneration.interstitial;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGListener;

public class ADGInterstitial {
	private final Context context;
	private final ADG ad;
	private String locationId;
	private Dialog dialog;

	public ADGInterstitial(Context context) {
		this.context = context;
		ad = new ADG(context);
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
		ad.setLocationId(locationId);
	}

	public void setAdListener(ADGListener listener) {
		ad.setAdListener(listener);
	}

	public void loadAd() {
		ad.loadAd();
	}

	public void show() {
		dialog = new AlertDialog.Builder(context).setTitle("AdGeneration").setMessage(locationId).show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) dialog.dismiss();
	}
}
