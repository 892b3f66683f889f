/*
 * Main Cocos2dx game activity; loading it also loads the native "game" library. onCreate builds
 * and sets up six service connectors and adds a launcher shortcut the first time the app runs. The
 * lifecycle callbacks then forward events to those connectors. The connectors sit in static fields
 * so the static getters can return them without an instance. Resume is held back while the lock
 * screen is up: a one-shot receiver waits for the user to unlock, then runs the same pixelResume
 * path that an unlocked onResume runs.
 */
package com.rentevo.cardguardians.globalfree;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.rentevo.cardguardians.CCNativeConnector.CCNativeConnector;
import com.rentevo.cardguardians.FlurryConnector.FlurryConnector;
import com.rentevo.cardguardians.GvCircleConnector.GvCircleConnector;
import com.rentevo.cardguardians.PlayHavenConnector.PlayHavenConnector;
import com.rentevo.cardguardians.TapJoyConnector.TapJoyConnector;
import com.rentevo.cardguardians.kakaoConnector.KakaoConnector;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class CardGuardians extends Cocos2dxActivity {
    static final String TAG = "CardGuardians";

	/**
	 * Static, so one set of connectors outlives the activity instance; each onCreate replaces all
	 * of them.
	 */
	private static KakaoConnector	 _kakaoConnector = null;
	private static GvCircleConnector _gvCircleConnector = null;
	private static PlayHavenConnector _playHavenConnector = null;
	private static FlurryConnector _flurryConnector = null;
	private static TapJoyConnector _tapJoyConnector = null;
	private static CCNativeConnector _ccNativeConnector = null;

	private static Cocos2dxActivity me = null;

	/**
	 * Non-null exactly while an unlock receiver is registered; every path that unregisters it also
	 * sets it back to null.
	 */
	ScreenUnlockReceiver scrUnlockReceiver =null;
	protected SharedPreferences gPref = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Log.d(TAG,"CardGuardians MainFlow: onCreate");

		_gvCircleConnector = new GvCircleConnector();
	    _gvCircleConnector.setup(getApplicationContext(), this);

		_kakaoConnector = new KakaoConnector();
	    _kakaoConnector.setup(getApplicationContext(), this);

		_playHavenConnector = new PlayHavenConnector();
	    _playHavenConnector.setup(getApplicationContext(), this);
	    // self is assigned only after setup has returned, so setup itself cannot rely on it.
	    PlayHavenConnector.self = _playHavenConnector;
	    
	    _flurryConnector = new FlurryConnector();
	    _flurryConnector.setup(getApplicationContext(), this);
	    
	    _tapJoyConnector = new TapJoyConnector();
	    _tapJoyConnector.setup(getApplicationContext(), this);
	    
	    _ccNativeConnector = new CCNativeConnector();
	    _ccNativeConnector.setup(getApplicationContext(), this);

	    shortCut();
    }

    static {
        // Runs when the class is loaded, so the native library is in place before any instance
        // method runs.
        System.loadLibrary("game");
    }

    public void onGameResume() {
    	Log.d(TAG,"CardGuardians MainFlow: OnGameResume");
    	Cocos2dxHelper.resumeBackgroundMusic();
    }

	@Override
	protected void onStart() {
		Log.d(TAG,"CardGuardians MainFlow: onStart");

		super.onStart();

		if (_gvCircleConnector != null) {
			_gvCircleConnector.onStart();
		}
	}
	
	/**
	 * The shared resume path: engine first, then the gvCircle, Kakao and PlayHaven connectors. It
	 * is reached either straight from onResume or later from ScreenUnlockReceiver.
	 */
	public void pixelResume() {
		Cocos2dxHelper.onResume();
		if(_gvCircleConnector != null) {
			_gvCircleConnector.onResume();
		}
		if (_kakaoConnector != null) {
			_kakaoConnector.onResume();
		}
		if (_playHavenConnector != null) {
			_playHavenConnector.onResume();
		}
	}
	
	@Override
	protected void onResume() {
		Log.d(TAG, "CardGuardians MainFlow: onResume");
		super.onResume();

		KeyguardManager mKeyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		// While the keyguard is up the engine is not resumed and the music is paused. Resuming
		// waits for ACTION_USER_PRESENT.
		if (mKeyguardManager.inKeyguardRestrictedInputMode()) {			
			 Log.d(TAG,"CardGuardians: inKeyguardRestrictedInputMode");
			Cocos2dxHelper.pauseBackgroundMusic();
			// A receiver from an earlier resume may still be waiting.
			if (scrUnlockReceiver == null) {
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_USER_PRESENT);
				scrUnlockReceiver = new ScreenUnlockReceiver();
				registerReceiver(scrUnlockReceiver, filter);
			}
		} else {
			Log.d(TAG,"CardGuardians: pixelResume");
			pixelResume();
		}
	}


	@Override
	protected void onPause() {
		Log.d(TAG, "CardGuardians MainFlow: onPause");
		super.onPause();
		Cocos2dxHelper.onPause();
		Cocos2dxHelper.pauseBackgroundMusic();

		if (_playHavenConnector != null) {
			_playHavenConnector.onPause();
		}
		//tapjoy
		if (_tapJoyConnector != null) {
			_tapJoyConnector.onPause();
		}
	}

	/**
	 * Each stop releases the gvCircle, Kakao, PlayHaven and Tapjoy connectors after stopping
	 * gvCircle and Flurry, while setup runs only in onCreate.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		Cocos2dxHelper.pauseBackgroundMusic();
		Log.d(TAG,"CardGuardians MainFlow: onStop");

		if (_gvCircleConnector != null) {
			_gvCircleConnector.onStop();
		}
		//flurry
		if (_flurryConnector != null) {
			_flurryConnector.onStop();
		}
		
		if (_gvCircleConnector != null) {
			_gvCircleConnector.release();
		}
		if (_kakaoConnector != null) {
			_kakaoConnector.release();
		}
		if (_playHavenConnector != null) {
			_playHavenConnector.release();
		}
		
		//tapjoy
		if (_tapJoyConnector != null) {
			_tapJoyConnector.release();
		}
	}

	@Override
	public void onDestroy() {
		Log.d(TAG,"CardGuardians MainFlow: onDestroy");

		Log.d(TAG, "Destroying _iapConnector.");
		
		// gvCircle and Tapjoy are torn down before super.onDestroy.
		if (_gvCircleConnector != null) {
			_gvCircleConnector.onDestory();
		}
		if (_tapJoyConnector != null) {
			_tapJoyConnector.onDestroy();
		}
		// A receiver still waiting for an unlock is unregistered here, so it does not outlive the
		// activity.
		if (scrUnlockReceiver != null) {
			unregisterReceiver(scrUnlockReceiver);
			scrUnlockReceiver = null;
		}

		super.onDestroy();
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Assumes onCreate has set _gvCircleConnector. When gvCircle does not consume the result,
		// it goes to the superclass and then to Kakao.
		if (!_gvCircleConnector.iapHandleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
			if (_kakaoConnector != null) {
				_kakaoConnector.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}
	
	
	/**
	 * Hands the URL to whatever app handles ACTION_VIEW for it, usually a browser for http links.
	 */
	public void openURL(String url) {
		
		Intent i = new Intent(android.content.Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	public static
	Object getKakaoConnector() {
		return _kakaoConnector;
	}

	public static Object getGvCircleConnector() {
		return _gvCircleConnector;
	}
	
	/**
	 * Delegates to the gvCircle connector, so it works only after onCreate has set that field.
	 */
	public static Object getIAPConnector() {
		Log.d(TAG, "Object getIAPConnector");
		return _gvCircleConnector.getIAPConnector();
	}
	
	public static Object getPlayHavenConnector() {
		return _playHavenConnector;
	}

	public static Object getFlurryConnector() {
		return _flurryConnector;
	}
	
	public static Object getCCNative() {
		return _ccNativeConnector;
	}
	/**
	 * Inner class so it can reach the activity's fields. It unregisters itself after the first
	 * unlock, which makes each registration fire pixelResume at most once.
	 */
	private class ScreenUnlockReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
				Log.d(TAG,"CardGuardians: ScreenUnlockReceiver");
				pixelResume();
				if (scrUnlockReceiver != null) {
					unregisterReceiver(scrUnlockReceiver);
					scrUnlockReceiver = null;
				}
			}
		}
	}
	
	/**
	 * The "isShortcut" flag in the private "CardGuardian" preferences limits shortcut creation to
	 * runs where the flag is not yet set.
	 */
	protected void shortCut() {	
		gPref = getSharedPreferences("CardGuardian", Context.MODE_PRIVATE);
		
		boolean isShortcut = gPref.getBoolean("isShortcut", false);
		if (isShortcut == false)
			addShortcut(this);
	}
	
	/**
	 * Broadcasts the launcher's install-shortcut action with a launch intent for this activity
	 * class, then sets the flag with a synchronous commit. The flag is set once the broadcast is
	 * sent, whether or not any launcher acts on it.
	 */
	private void addShortcut(Context context) {
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcutIntent.setClassName(context, this.getClass().getName());
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		

		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher));

		// False asks the launcher not to add a second copy if a shortcut already exists.
		intent.putExtra("duplicate", false);
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

		sendBroadcast(intent);

		SharedPreferences.Editor edit = gPref.edit();
		edit.putBoolean("isShortcut", true);
		edit.commit();
	}

}
