package com.rentevo.cardguardians.PlayHavenConnector;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the application context and the game activity from setup. CardGuardians points self at
 * the instance it set up.
 */
public class PlayHavenConnector {

	public static PlayHavenConnector self = null;

	private Context _applicationContext;
	private Activity _cocos2dxActivity;

	public void setup(Context myApplicationContext, Activity myCocos2dxActivity)
	{
		_applicationContext = myApplicationContext;
		_cocos2dxActivity = myCocos2dxActivity;
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}

	public void release()
	{
	}
}
