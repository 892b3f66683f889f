package com.rentevo.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rentevo.lib.manager.GvMessageManager;
import com.rentevo.lib.utils.GvUtils;

/**
 * Receives the C2DM broadcasts. A REGISTRATION's registration_id goes to GvActivity as message 50,
 * and a RECEIVE (a server push or a local one) goes to onNotification.
 */
public abstract class GvC2dmReceiver extends BroadcastReceiver 
{
	/** Added to each notification's id so that pushes do not replace each other. */
	protected static int notifyCount = 0;
	
	/** When true, pushes other than type 2 show no toast. */
	protected static boolean disableToast = false;
	
	@Override
	public void onReceive(Context _context, Intent _intent)
	{
		String action = _intent.getAction();
		GvUtils.log( "| GvC2dmReceiver "+action );
		
		if( "com.google.android.c2dm.intent.REGISTRATION".equals(action) )
		{
			String registrationId = _intent.getStringExtra("registration_id");
			if( registrationId != null )
				GvMessageManager.shared().sendMessage(50, registrationId);
			else
				GvUtils.log( "| GvC2dmReceiver registration error "+_intent.getStringExtra("error") );
		}
		else if( "com.google.android.c2dm.intent.RECEIVE".equals(action) )
		{
			onNotification(_context, _intent);
		}
	}
	
	public abstract void onNotification(Context _context, Intent _intent);
}
