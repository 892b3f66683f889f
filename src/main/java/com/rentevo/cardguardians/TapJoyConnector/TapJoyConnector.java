/*
 * Wraps the Tapjoy SDK for the game activity: setup stores the two contexts and opens the Tapjoy
 * connection with logging turned on, and onDestroy later posts the SDK's shutdown event onto the
 * game activity's UI thread. CardGuardians creates it with new and calls these methods from its
 * own lifecycle; release and onPause do nothing.
 */
package com.rentevo.cardguardians.TapJoyConnector;

import android.app.Activity;
import android.content.Context;

import com.tapjoy.TapjoyConnect;

import java.util.Hashtable;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TapJoyConnector extends Activity {

	public static final String TAG = "TapJoyConnector";
	private Context _applicationContext;
	private Cocos2dxActivity _cocos2dxActivity;

	public void setup(Context myApplicationContext,
			Cocos2dxActivity myCocos2dxActivity) {
		_applicationContext = myApplicationContext;
		_cocos2dxActivity = myCocos2dxActivity;

		Hashtable<String, String> flags = new Hashtable<String, String>();
		flags.put("enable_logging", "true");

		TapjoyConnect.requestTapjoyConnect(_applicationContext,
				"YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY",
				flags);

	}

	public void release() {
	}

	public void onPause() {

	}

	/**
	 * Needs setup to have run first, because it uses the stored game activity and the SDK instance
	 * that requestTapjoyConnect opened.
	 */
	public void onDestroy() {

		Runnable runnable = new Runnable() {
			public void run() {
				TapjoyConnect.getTapjoyConnectInstance().sendShutDownEvent();
			}
		};
		if (runnable != null)
			_cocos2dxActivity.runOnUiThread(runnable);
	}
}
