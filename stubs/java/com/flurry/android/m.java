/*
 * Stand-in for Flurry's ad SDK (an ad service, not rebuilt here): the base of its ad-network
 * adapters that take an ad unit.
 */
package com.flurry.android;

import android.content.Context;

abstract class m {
	m(Context context, FlurryAds ads, cz controller, AdUnit unit) {
	}

	public abstract void f();
}
