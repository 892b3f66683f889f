/*
 * Stand-in for the rest of the ad SDK, which is not here: its helpers for the network type, the
 * device id and the preferences that the ad pages keep.
 */
package com.fenredex.android.mine.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.fenredex.android.mine.ads.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils {
	private static final String PREFS = "ads";

	/** 0 or less: no network; 10: Wi-Fi; above 0: another network. */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 10 : 1;
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	// the last argument is the SDK's key for the stored value; this stand-in keeps the value plainly
	public static String getStringPref(Context context, String file, String key, String defValue, String secret) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void putStringPref(Context context, String file, String key, String value, String secret) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static String getDeviceId2(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The long kept under name in the JSON object that is stored as key + "_" + suffix. */
	public static long getJsonLong(Context context, String suffix, String key, String name, long defValue) {
		try {
			return new JSONObject(prefs(context).getString(key + "_" + suffix, "{}")).optLong(name, defValue);
		} catch (JSONException e) {
			return defValue;
		}
	}

	public static synchronized void saveJsonLong(Context context, String suffix, String key, String name, long value) {
		SharedPreferences prefs = prefs(context);
		try {
			JSONObject json = new JSONObject(prefs.getString(key + "_" + suffix, "{}"));
			json.put(name, value);
			prefs.edit().putString(key + "_" + suffix, json.toString()).commit();
		} catch (JSONException e) {
			Logger.log("AdUtils", e.toString());
		}
	}

	public static void setSuffixedInt(Context context, String suffix, String key, int value) {
		prefs(context).edit().putInt(key + "_" + suffix, value).commit();
	}

	public static void setOpenWeb(Context context, String suffix, boolean open) {
		prefs(context).edit().putBoolean("open_web_" + suffix, open).commit();
	}

	/** The impression report of the ad. */
	public static JSONObject buildAdJson(Context context, String adId) {
		JSONObject json = new JSONObject();
		try {
			json.put("adid", adId);
			json.put("devid", getDeviceId2(context));
		} catch (JSONException e) {
			Logger.log("AdUtils", e.toString());
		}
		return json;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
