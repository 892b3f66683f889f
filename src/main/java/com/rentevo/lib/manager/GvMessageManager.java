package com.rentevo.lib.manager;

import android.os.Handler;

/**
 * Hands the library's messages (GvActivity's codes: 10 warning, 50 C2DM registered, 52
 * registration id uploaded, 53 unregistration uploaded, 70 news clicked) to the game activity's
 * handler.
 */
public class GvMessageManager 
{
	private static GvMessageManager instance;
	
	private Handler mHandler;
	
	public static synchronized GvMessageManager shared()
	{
		if( instance == null )
			instance = new GvMessageManager();
		return instance;
	}
	
	public void setMessageHandler(Handler _handler)
	{
		mHandler = _handler;
	}
	
	/**
	 * Does nothing while no handler is set.
	 */
	public void sendMessage(int _what, Object _obj)
	{
		Handler handler = mHandler;
		if( handler != null )
			handler.sendMessage(handler.obtainMessage(_what, _obj));
	}
}
