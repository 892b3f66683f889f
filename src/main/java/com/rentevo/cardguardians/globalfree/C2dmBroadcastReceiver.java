/*
 * Turns an incoming C2DM push into a status-bar notification, but only when the user has accepted
 * pushes. The title, sender and message extras fill a custom RemoteViews layout stamped with the
 * current time. Afterwards the push type chooses a follow-up: type 2 opens PushActivity with the
 * same extras, and any other type shows a long toast unless toasts are disabled.
 */
package com.rentevo.cardguardians.globalfree;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.rentevo.lib.GvC2dmReceiver;
import com.rentevo.lib.manager.GvDataManager;

import java.util.Calendar;

public class C2dmBroadcastReceiver extends GvC2dmReceiver {
	
	@Override
	public void onNotification(Context _context , Intent _intent ) {
		Log.i("C2dmBroadcastReceiver", "C2dmBroadcastReceiver MainFlow: onNotification()");
		// Nothing is shown at all while the user has not accepted pushes.
		if(GvDataManager.shared().isUserAcceptC2dm(_context)) {
			Bundle bundle = _intent.getExtras();
			String _title = bundle.getString("title");
			String _sender = bundle.getString("sender");			
			String _message = new String(bundle.getString("message"));
			
			/**
			 * 푸시타입
			 */
			String strType = bundle.getString("pushtype");
			// Type 1 is the default, used when the extra is absent or not a number, so such pushes
			// take the toast path.
			int _type = 1;	

			if(strType != null) {
				try {
					_type = Integer.parseInt(strType);
				} catch (NumberFormatException e) {
					_type = 1;
					e.printStackTrace();
				}
			}
			
			PendingIntent pendingIntent = PendingIntent.getActivity(_context, 0, _intent, 0);
			Calendar c = Calendar.getInstance();
			int mHour = c.get(Calendar.HOUR_OF_DAY);
			int mMinute = c.get(Calendar.MINUTE);
			
			RemoteViews contentView = new RemoteViews(_context.getPackageName(), R.layout.custom_notification);
			contentView.setImageViewResource(R.id.noti_icon, R.drawable.ic_launcher);
			contentView.setTextViewText(R.id.noti_sender, _sender);
			// Hour and minute are zero-padded, so 9:05 shows as "09:05" rather than "9:5".
			contentView.setTextViewText(R.id.noti_time, pad(mHour) + ":" + pad(mMinute));
		   	contentView.setTextViewText(R.id.noti_message, _message);
		   	
		   	Notification notif = new Notification(R.drawable.ic_launcher, _title, System.currentTimeMillis());
		   	notif.contentView = contentView;
	        notif.contentIntent = pendingIntent;
	        notif.vibrate = new long[] { 100, 250, 100, 500};
	        notif.defaults |= Notification.DEFAULT_SOUND; // use beep (beep-beep-beep)
	        notif.flags |= Notification.FLAG_AUTO_CANCEL;

	        NotificationManager nm = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
	        // Adding the running notifyCount to a fixed base gives each notify call its own id, so
	        // new pushes stack in the status bar instead of replacing the previous one.
	        nm.notify(R.drawable.ic_launcher + notifyCount++, notif);
	        
	        // 데이터값을 토스트로 표시한다.
	        if(_type == 2) {
				Intent _targetIntent = new Intent(Intent.ACTION_MAIN);
				_targetIntent.setClassName(_context, _context.getPackageName() + "." + "PushActivity");
				_targetIntent.putExtras(bundle);
				// NEW_TASK is required because the start comes from a receiver context, not from
				// an activity.
				_targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				_context.startActivity(_targetIntent);
				
	        } else if(disableToast == false) {
				Toast toast = Toast.makeText(_context, _title + "\n" + _sender + "\n" + _message + "\n", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
				toast.show();		
	        }
		}
	}
	
	/**
	 * Left-pads with one zero below 10, for example 7 becomes "07" and 12 stays "12".
	 */
	private String pad(int c)
	{
	   return c >= 10 ? String.valueOf(c) : "0" + String.valueOf(c);
	}
}
