/* Stand-in for the AdGeneration ad SDK's listener: the ad service can't be had here. */
package com.socdm.d.adgeneration;

public abstract class ADGListener {
	public abstract void onReceiveAd();

	public abstract void onFailedToReceiveAd();
}
