/*
 * Holds the game profile in static fields that the whole process shares. The fields keep Java
 * defaults (null, 0, false) until setters or setProfileWithBundle fill them. makeProfileBundleData
 * packs most of them under fixed keys, and setProfileWithBundle reads the same keys back, along
 * with two expansion keys that only it reads. Option flags are single bits in disabledOptions and
 * are tested with isDisabled.
 */
package com.rentevo.lib.profile;

import android.content.Context;
import android.os.Bundle;

/**
 * The game's profile. DRMLicensing fills it, makeProfileBundleData packs it, and the game activity
 * reads it back from the "profileBundle" extra with setProfileWithBundle. Options are enabled
 * unless the bundle's "disabled_options" bits disable them.
 */
public class GvProfileData 
{
	/**
	 * Each option is its own bit, so several can be disabled together; for example 0x05 disables
	 * server push and the CIH check.
	 */
	public final static int OPT_SERVER_PUSH_MESSAGE = 0x01;
	public final static int OPT_GV_AUTH = 0x02;
	public final static int OPT_CIH_CHECK = 0x04;
	public final static int OPT_PROCESS_KILL = 0x08;
	
	private static String componentName;
	private static int gid;
	private static byte company;
	private static byte sale_cd;
	private static boolean usingNetworkEncryption;
	private static boolean needToCheckSIM;
	private static String cihEmbers;
	private static String flurryApiKey;
	private static boolean useTestServer;
	private static byte circleMode;
	private static byte serverType;
	private static int disabledOptions;
	/**
	 * No setter and no key in makeProfileBundleData; only setProfileWithBundle sets these two from
	 * "expansion_url" and "expansion_file_name".
	 */
	private static String expansionUrl;
	private static String expansionFileName;
	
	/**
	 * Null until makeProfileBundleData runs, so getProfileBundle returns null before then.
	 */
	private static Bundle profileBundle;
	
	public static void setComponentName(String _componentName) { componentName = _componentName; }
	public static String getComponentName() { return componentName; }
	public static void setGid(int _gid) { gid = _gid; }
	public static int getGid() { return gid; }
	public static void setCompany(byte _company) { company = _company; }
	public static byte getCompany() { return company; }
	public static void setSale_cd(byte _sale_cd) { sale_cd = _sale_cd; }
	public static byte getSale_cd() { return sale_cd; }
	public static void setUsingNetworkEncryption(boolean _using) { usingNetworkEncryption = _using; }
	public static void setNeedToCheckSIM(boolean _need) { needToCheckSIM = _need; }
	public static void setCihEmbers(String _cihEmbers) { cihEmbers = _cihEmbers; }
	public static String getCihEmbers() { return cihEmbers; }
	public static void setFlurryApiKey(String _key) { flurryApiKey = _key; }
	public static void setUseTestServer(boolean _use) { useTestServer = _use; }
	public static void setCircleMode(byte _mode) { circleMode = _mode; }
	public static void setServerType(byte _type) { serverType = _type; }
	public static String getExpansionUrl() { return expansionUrl; }
	public static String getExpansionFileName() { return expansionFileName; }
	
	public static Bundle getProfileBundle() { return profileBundle; }
	
	public static boolean isDisabled(int _option)
	{
		// Tests the given bits against the disabled set; with disabledOptions 0x05, OPT_GV_AUTH
		// gives 0x05 & 0x02 = 0 and so false, while OPT_CIH_CHECK gives 0x04 and so true.
		return (disabledOptions & _option) != 0;
	}
	
	/**
	 * Packs the profile as it is set now. The bundle is kept for GvDrmActivity.startGameActivity.
	 */
	public static Bundle makeProfileBundleData()
	{
		Bundle bundle = new Bundle();
		bundle.putString("component_name", componentName);
		bundle.putInt("gid", gid);
		bundle.putByte("company", company);
		bundle.putByte("sale_cd", sale_cd);
		bundle.putBoolean("network_encryption", usingNetworkEncryption);
		bundle.putBoolean("check_sim", needToCheckSIM);
		bundle.putString("cih_embers", cihEmbers);
		bundle.putString("flurry_api_key", flurryApiKey);
		bundle.putBoolean("test_server", useTestServer);
		bundle.putByte("circle_mode", circleMode);
		bundle.putByte("server_type", serverType);
		bundle.putInt("disabled_options", disabledOptions);
		// Later setter calls do not change this bundle; the profile must be packed again to
		// include them.
		profileBundle = bundle;
		return bundle;
	}
	
	/**
	 * A null bundle keeps the profile that is set. Values missing from the bundle take their
	 * defaults: no option disabled and no expansion file.
	 */
	public static void setProfileWithBundle(Bundle _bundle)
	{
		if( _bundle == null )
			return;
		
		// Each field is overwritten, so a key missing from the bundle resets its field rather than
		// keeping the old value.
		componentName = _bundle.getString("component_name");
		gid = _bundle.getInt("gid");
		company = _bundle.getByte("company");
		sale_cd = _bundle.getByte("sale_cd");
		usingNetworkEncryption = _bundle.getBoolean("network_encryption");
		needToCheckSIM = _bundle.getBoolean("check_sim");
		cihEmbers = _bundle.getString("cih_embers");
		flurryApiKey = _bundle.getString("flurry_api_key");
		useTestServer = _bundle.getBoolean("test_server");
		circleMode = _bundle.getByte("circle_mode");
		serverType = _bundle.getByte("server_type");
		// Bundle.getInt returns 0 for a missing key, so a bundle without "disabled_options" leaves
		// every option enabled.
		disabledOptions = _bundle.getInt("disabled_options");
		// A bundle from makeProfileBundleData has neither expansion key, so both fields become
		// null.
		expansionUrl = _bundle.getString("expansion_url");
		expansionFileName = _bundle.getString("expansion_file_name");
	}
	
	/**
	 * True once the game server has taken the profile ("2"). requestAuthAndFinish clears it.
	 */
	public static boolean isProfileSaved(Context _context)
	{
		// The same file and key that GvProfileSender sets after request "2" succeeds; false on a
		// fresh install.
		return _context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean("profiled", false);
	}
}
