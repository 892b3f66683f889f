/*
 * Stand-in for the rest of the ad SDK, which is not here: its statistics agent, whose service is
 * not rebuilt; it logs when an activity is shown and left.
 */
package com.fenredex.android.mine.ads.agent;

import android.content.Context;

import com.fenredex.android.mine.ads.common.Logger;

public class StatAgent {
	public static void onResume(Context context) {
		Logger.log("StatAgent", "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Logger.log("StatAgent", "pause " + context.getClass().getName());
	}
}
