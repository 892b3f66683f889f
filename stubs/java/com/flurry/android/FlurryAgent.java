/*
 * Stand-in for Flurry's analytics SDK (an analytics service, not rebuilt here). It keeps the
 * events logged during the open session; a new session starts with none.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
	private static final List<String> sEvents = new ArrayList<String>();
	private static boolean sInSession = false;

	public static synchronized void onStartSession(Context context, String apiKey) {
		sEvents.clear();
		sInSession = true;
	}

	public static synchronized void onEndSession(Context context) {
		sInSession = false;
	}

	public static void logEvent(String event) {
		logEvent(event, null, false);
	}

	public static void logEvent(String event, boolean success) {
		logEvent(event, null, success);
	}

	public static void logEvent(String event, Map<String, String> parameters) {
		logEvent(event, parameters, false);
	}

	public static synchronized void logEvent(String event, Map<String, String> parameters, boolean success) {
		if (sInSession) {
			sEvents.add(event + (parameters == null ? "" : " " + parameters) + (success ? " success" : ""));
		}
	}

	/** The session's events, each as "name {parameters} success" (parts left out when absent). */
	public static synchronized List<String> getEvents() {
		return new ArrayList<String>(sEvents);
	}
}
