/*
 * Forwards analytics calls to FlurryAgent and echoes each event name to the verbose log. setup
 * must come before the others. It stores the context and starts the session, and onStop ends the
 * session with that same context. The logEvent overloads differ only in whether they pass a
 * parameter map and a boolean.
 */
package com.rentevo.cardguardians.FlurryConnector;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.Map;

public class FlurryConnector {

	private Context					applicationContext = null;
	public static Activity			_cocos2dxActivity		= null;
	
	public void setup(Context myApplicationContext, Activity myCocos2dxActivity)
	{
		applicationContext = myApplicationContext;
		_cocos2dxActivity = myCocos2dxActivity;
		
        // configure Flurry
        FlurryAgent.onStartSession(applicationContext, "YOUR_FLURRY_API_KEY");
	}
	
	public void onStop() 
	{
        FlurryAgent.onEndSession(applicationContext);
	}
	
	public void logEvent(String myEvent)
	{
	    Log.v("FlurryConnector", myEvent);
		FlurryAgent.logEvent(myEvent);
	}

	public void logEvent(String myEvent, boolean mySuccess)
	{
		Log.v("FlurryConnector", myEvent);
		FlurryAgent.logEvent(myEvent, mySuccess);
	}
	
	public void logEvent(String myEvent, Object myData)
	{
		// myData must be a Map: anything else throws ClassCastException, and null fails at the
		// toString below. The cast does not check entry types.
		Map<String, String> kParameters = (Map<String, String>)myData;
	    Log.v("FlurryConnector", myEvent);
		Log.v("FlurryConnector", kParameters.toString());
		FlurryAgent.logEvent(myEvent, kParameters);
	}

	public void logEvent(String myEvent, Object myData, boolean mySuccess)
	{
	    Log.v("FlurryConnector", myEvent);
		// This overload never logs the map, so a null myData reaches FlurryAgent unchanged.
		Map<String, String> kParameters = (Map<String, String>)myData;
		FlurryAgent.logEvent(myEvent, kParameters, mySuccess);
	}

}
