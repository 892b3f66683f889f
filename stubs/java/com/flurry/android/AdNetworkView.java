/*
 * Stand-in for Flurry's ad SDK (an ad service, not rebuilt here): the view of its ad-network
 * adapters that show an ad creative.
 */
package com.flurry.android;

import android.content.Context;
import android.view.View;

abstract class AdNetworkView extends View {
	AdNetworkView(Context context, FlurryAds ads, cz controller, AdCreative creative) {
		super(context);
	}

	public abstract void initLayout(Context context);
}
