/*
 * Shows a push message as a dialog and optionally acts on it. onCreate reads the title, sender,
 * message, button labels and callback from the launching intent's extras, which
 * C2dmBroadcastReceiver forwards for type-2 pushes. It builds the target intent from the callback
 * and opens an alert titled with the sender. The positive button starts that target and finishes
 * the activity; the negative button and any dismissal only finish it.
 */
package com.rentevo.cardguardians.globalfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.rentevo.lib.utils.GvUtils;

public class PushActivity extends Activity {
	/**
	 * Built once in onCreate and read by start when the positive button is tapped.
	 */
	Intent _targetIntent;
	AlertDialog alert;
	PendingIntent pendingIntent;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("PushActivity", "PushActivity onCreate");

		Intent _intent = getIntent();
		Bundle bundle = _intent.getExtras();

		/** Title **/
		String _title = bundle.getString("title");

		/** Sender **/
		String _sender = bundle.getString("sender");

		/** GvMessage **/
		String _message = new String(bundle.getString("message"));

		/** PushType **/
		String strType = bundle.getString("pushtype");
		if (strType != null) {
			try {
				Integer.parseInt(strType);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		/** left, right button text **/
		String _lbtn = bundle.getString("leftbtn");
		String _rbtn = bundle.getString("rightbtn");
		// Default labels used when the push carries no button text.
		if (_lbtn == null) {
			_lbtn = "OK";
		}
		if (_rbtn == null) {
			_rbtn = "CANCLE";
		}

		/** callback **/
		String _callback = bundle.getString("callback");
		if (_callback != null && _callback.length() >= 8) {
			_targetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(_callback));
			_targetIntent.addCategory(Intent.CATEGORY_BROWSABLE);
			// With the component and selector cleared, the view is resolved only from its action,
			// category and URI.
			_targetIntent.setComponent(null);
			_targetIntent.setSelector(null);
		} else {
			_targetIntent = new Intent(Intent.ACTION_MAIN);
			// Without a usable callback, the positive button restarts the app through its
			// DRMLicensing entry activity in this package.
			_targetIntent.setClassName(this, getPackageName() + ".DRMLicensing");
			GvUtils.log("make intent for " + getPackageName() + ".DRMLicensing");
		}
		// Every push extra is passed on to whichever target was chosen.
		_targetIntent.putExtras(bundle);

		AlertDialog.Builder stackBuilder = new AlertDialog.Builder(this);

		alert = stackBuilder.setTitle(_sender)
				.setMessage(_message)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton(_lbtn,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								start();
								finishAct();
							}
						})
				.setNegativeButton(_rbtn,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finishAct();
							}
						}).create();
		// Closing the dialog any other way, such as the back key, also ends the activity, so it
		// never stays open without its dialog.
		alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				finishAct();
			}
		});
		alert.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("PushActivity", "PushActivity onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("PushActivity", "PushActivity onPause");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("PushActivity", "PushActivity onDestroy");
	}

	public void finishAct() {
		Log.d("PushActivity", "PushActivity finishAct");
		alert.cancel();
		finish();
	}

	/**
	 * Needs onCreate to have built _targetIntent; it is called before finishAct so the target
	 * opens before this activity finishes.
	 */
	public final void start() {
		Log.d("PushActivity", "PushActivity start");
		startActivity(_targetIntent);
	}
}
