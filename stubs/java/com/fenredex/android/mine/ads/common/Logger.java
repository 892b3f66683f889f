/*
 * Stand-in for the rest of the ad SDK, which is not here: its log.
 */
package com.fenredex.android.mine.ads.common;

import android.util.Log;

public class Logger {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
