/*
 * Entry activity that fills the static GvProfileData profile (target component, game id, server,
 * encryption, SIM and key settings) before handing over to the game. Every setter runs before
 * makeProfileBundleData, which in turn runs before startGameActivity, so the game starts with the
 * completed profile.
 */
package com.rentevo.cardguardians.globalfree;

import android.os.Bundle;
import android.util.Log;

import com.rentevo.lib.GvDrmActivity;
import com.rentevo.lib.profile.GvProfileData;

public class DRMLicensing extends GvDrmActivity {
	static final String TAG = "CardGuardians";
	@Override
	public void onCreate(Bundle icicle) {
		Log.d(TAG,"DRMLicensing MainFlow:onCreate");
		super.onCreate(icicle);	
		
		// Names CardGuardians as the activity to start later; the gid matches GameInfo.GvGID.
		GvProfileData.setComponentName("com.rentevo.cardguardians.globalfree.CardGuardians");
		GvProfileData.setGid(27569);
		GvProfileData.setCompany((byte)5);
		GvProfileData.setSale_cd((byte)37);
		
		GvProfileData.setUsingNetworkEncryption(false);
		GvProfileData.setNeedToCheckSIM(false);
		GvProfileData.setCihEmbers("YOUR_CIH_EMBERS_KEY");
		GvProfileData.setFlurryApiKey("YOUR_FLURRY_API_KEY");
						
		GvProfileData.setUseTestServer(false);
		GvProfileData.setCircleMode((byte)3);
		GvProfileData.setServerType((byte)0);
		
		GvProfileData.makeProfileBundleData();
	
		startGameActivity();
	}
	

}
