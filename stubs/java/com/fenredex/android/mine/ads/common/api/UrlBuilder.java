/*
 * Stand-in for the rest of the ad SDK, which is not here: the ad server's addresses. The server is
 * set by the system property ads.server.url and is this machine by default.
 */
package com.fenredex.android.mine.ads.common.api;

public class UrlBuilder {
	private static String server() {
		return System.getProperty("ads.server.url", "http://127.0.0.1:8080");
	}

	public static String downCountUrl() {
		return server() + "/downcount";
	}

	public static String adcpmUrl() {
		return server() + "/adcpm";
	}
}
