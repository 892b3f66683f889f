/*
 * Stand-in for Tapjoy's SDK (an ad service, not rebuilt here): a connect request opens the
 * connection, and the shutdown event closes it.
 */
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public class TapjoyConnect {
	private static TapjoyConnect sInstance;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags) {
		sInstance = new TapjoyConnect();
	}

	/** The open connection, or null when none is open. */
	public static TapjoyConnect getTapjoyConnectInstance() {
		return sInstance;
	}

	public void sendShutDownEvent() {
		if (sInstance == this) {
			sInstance = null;
		}
	}
}
