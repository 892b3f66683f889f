package com.rentevo.lib.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import java.util.Locale;
import java.util.UUID;

/**
 * Logging, dialogs, device ids and local pushes for the whole library.
 */
public class GvUtils 
{
	private static final String TAG = "GvLib";
	
	public static void log(String _message)
	{
		Log.d(TAG, _message);
	}
	
	/**
	 * The default Locale's toString, for example "ko_KR".
	 */
	public static String getLanguageCode()
	{
		return Locale.getDefault().toString();
	}
	
	/**
	 * The OK button only dismisses the dialog. Back and outside touches do not close it.
	 */
	public static Dialog getNonCancelalbeAlertDialog(Activity _activity, String _title, String _message)
	{
		return new AlertDialog.Builder(_activity)
		.setTitle(_title).setMessage(_message).setCancelable(false)
		.setPositiveButton("OK", null)
		.create();
	}
	
	/**
	 * Made on the first call and kept in the "GvUtils" preferences, so it stays the same until the
	 * app data is cleared.
	 */
	public static String getUUID(Context _context)
	{
		SharedPreferences pref = _context.getSharedPreferences("GvUtils", Context.MODE_PRIVATE);
		String uuid = pref.getString("uuid", null);
		if( uuid == null )
		{
			uuid = UUID.randomUUID().toString();
			pref.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}
	
	public static String getUDID(Context _context)
	{
		return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	/**
	 * When _seconds have passed, the app's own C2DM receiver gets a RECEIVE broadcast with these
	 * values, so the local push shows as a server push does. The same _id replaces an earlier one.
	 */
	public static void setLocalPushNotification(Context _context, int _id, String _title, String _sender, String _message, String _extra, int _seconds)
	{
		Intent intent = getLocalPushIntent(_context);
		intent.putExtra("title", _title);
		intent.putExtra("sender", _sender);
		intent.putExtra("message", _message);
		intent.putExtra("extra", _extra);
		
		PendingIntent pendingIntent = PendingIntent.getBroadcast(_context, _id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager)_context.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + _seconds * 1000L, pendingIntent);
		
		log( "| setLocalPushNotification id "+_id+" after "+_seconds+"s" );
	}
	
	public static void cancelLocalPushNotification(Context _context, int _id)
	{
		PendingIntent pendingIntent = PendingIntent.getBroadcast(_context, _id, getLocalPushIntent(_context), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager)_context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pendingIntent);
		pendingIntent.cancel();
		
		log( "| cancelLocalPushNotification id "+_id );
	}
	
	private static Intent getLocalPushIntent(Context _context)
	{
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
		intent.addCategory(_context.getPackageName());
		intent.setPackage(_context.getPackageName());
		return intent;
	}
}
