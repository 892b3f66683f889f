/*
 * Stores push settings in private preferences named by PREFS_NAME: whether the user accepts C2DM,
 * the registration id, and whether its upload or the unregistration upload has gone through. Every
 * write opens a fresh editor through getSharedPreferenceEditor and commits at once, and every read
 * goes through getPrefs, so each value is on disk before its setter returns.
 */
package com.rentevo.lib.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the push settings in the "GvDataManager" preferences.
 */
public class GvDataManager 
{
	private static final String PREFS_NAME = "GvDataManager";
	
	private static GvDataManager instance;
	
	/**
	 * Synchronized so that two threads calling at once cannot create two instances.
	 */
	public static synchronized GvDataManager shared()
	{
		if( instance == null )
			instance = new GvDataManager();
		return instance;
	}
	
	/**
	 * Takes any file name, not only PREFS_NAME; GvProfileSender uses it to set "profiled" in
	 * "MyPrefsFile".
	 */
	public SharedPreferences.Editor getSharedPreferenceEditor(Context _context, String _name)
	{
		return _context.getSharedPreferences(_name, Context.MODE_PRIVATE).edit();
	}
	
	/**
	 * Push is accepted until the user turns it off.
	 */
	public void setUserAcceptC2dm(Context _context, boolean _accept)
	{
		getSharedPreferenceEditor(_context, PREFS_NAME).putBoolean("accept_c2dm", _accept).commit();
	}
	
	public boolean isUserAcceptC2dm(Context _context)
	{
		return getPrefs(_context).getBoolean("accept_c2dm", true);
	}
	
	/**
	 * A null id clears the stored one.
	 */
	public void saveRegistrationId(Context _context, String _registrationId)
	{
		SharedPreferences.Editor editor = getSharedPreferenceEditor(_context, PREFS_NAME);
		if( _registrationId == null )
			editor.remove("registration_id");
		else
			editor.putString("registration_id", _registrationId);
		// The remove or put reaches the file only through this commit on the same editor.
		editor.commit();
	}
	
	public String loadRegistrationId(Context _context)
	{
		return getPrefs(_context).getString("registration_id", null);
	}
	
	public void setRegisrationIdSent(Context _context, boolean _sent)
	{
		getSharedPreferenceEditor(_context, PREFS_NAME).putBoolean("registration_id_sent", _sent).commit();
	}
	
	public boolean isRegisrationIdSent(Context _context)
	{
		// False on a fresh install, so nothing counts as sent until a setter stores true.
		return getPrefs(_context).getBoolean("registration_id_sent", false);
	}
	
	public void setUnRegisrationSent(Context _context, boolean _sent)
	{
		getSharedPreferenceEditor(_context, PREFS_NAME).putBoolean("unregistration_sent", _sent).commit();
	}
	
	public boolean isUnregisrationSent(Context _context)
	{
		return getPrefs(_context).getBoolean("unregistration_sent", false);
	}
	
	private SharedPreferences getPrefs(Context _context)
	{
		return _context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
