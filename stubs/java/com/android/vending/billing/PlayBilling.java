/*
 * Stand-in for Google Play billing (a billing service, not rebuilt here). It answers unpaid: the
 * account owns nothing, and a purchase result is refused unless a test's own markPaid call has
 * paid for that product. A paid result makes the product owned until it is consumed.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlayBilling {
	/** The extra of a purchase result that names its product. */
	public static final String EXTRA_PRODUCT_ID = "productId";

	private static final Set<String> sPaid = new HashSet<String>();
	private static final Set<String> sOwned = new HashSet<String>();

	private boolean mConnected = false;

	/** For tests only: the next purchase result for this product is paid. */
	public static synchronized void markPaid(String productId) {
		sPaid.add(productId);
	}

	public static synchronized boolean isOwned(String productId) {
		return sOwned.contains(productId);
	}

	public void connect(Context context) {
		mConnected = true;
	}

	public void disconnect() {
		mConnected = false;
	}

	public synchronized List<String> queryOwned() {
		return mConnected ? new ArrayList<String>(sOwned) : new ArrayList<String>();
	}

	/** True when the result is a paid purchase, which then is owned. */
	public synchronized boolean handlePurchaseResult(int resultCode, Intent data) {
		if (!mConnected || resultCode != Activity.RESULT_OK || data == null
				|| !sPaid.remove(data.getStringExtra(EXTRA_PRODUCT_ID))) {
			return false;
		}
		sOwned.add(data.getStringExtra(EXTRA_PRODUCT_ID));
		return true;
	}

	public synchronized boolean consume(String productId) {
		return mConnected && sOwned.remove(productId);
	}
}
