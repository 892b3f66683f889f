/*
 * Bridges game-side calls to Android UI: a spinner dialog, a one-button alert and opening a URL in
 * another app. setup must run first, because every UI method uses the Activity it stores in a
 * static field. The spinner also lives in a static field, so all instances share one. Show and
 * hide both go through runOnUiThread, which keeps creation and dismissal in call order.
 */
package com.rentevo.cardguardians.CCNativeConnector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class CCNativeConnector {

	private Context						 _applicationContext		= null;			// Context
	public static Activity 				 _cocos2dxActivity			= null;			// Activity
	
	// Loading View
	public static ProgressDialog 	_CGprogressDialog = null;
	
	public void setup(Context myApplicationContext, Activity myCocos2dxActivity)
	{
		_applicationContext = myApplicationContext;
		_cocos2dxActivity	= myCocos2dxActivity;
		
	}
	
	public void onStop() 
	{

		
	}
	
	/*
	 * Activity Icon
	 */
	
	public void showActivityIndicator()
	{
		// Checked on the caller's thread so that nothing is posted while a dialog already exists.
		if (_CGprogressDialog == null)
		{
			Runnable kRunnable = new Runnable() {
							
				@Override
				public void run() {
					// A show posted earlier may have made the dialog already.
					if (_CGprogressDialog != null)
						return;

					_CGprogressDialog = new ProgressDialog(_cocos2dxActivity);
					_CGprogressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					_CGprogressDialog.setMessage("Loading");
					// Not cancelable, so the Back key does not close it; only
					// hideActivityIndicator removes it.
					_CGprogressDialog.setCancelable(false);					
					
					_CGprogressDialog.show();				
				}
			};
			
			if ( kRunnable != null ) {
				_cocos2dxActivity.runOnUiThread(kRunnable);
			}
		}
	}
	
	public void hideActivityIndicator()
	{
		Runnable kRunnable = new Runnable() {
						
			@Override
			public void run() {
				if (_CGprogressDialog != null)
				{
					// Clearing the field lets the next show build a fresh dialog. A hide with no
					// dialog does nothing.
					_CGprogressDialog.dismiss();
					_CGprogressDialog = null;
				}
			}
		};
		
		if ( kRunnable != null ) {
			_cocos2dxActivity.runOnUiThread(kRunnable);
		}
	}
	
	
	/*
	 * Alert Dialog
	 */
	
	public void createAlert(String title, String message, String cancelButtonTitle)
	{
		// Unlike the spinner methods, this builds and shows the dialog on the calling thread
		// instead of posting to the UI thread.
		Log.d("test", "Create Alert! - 1");
        // Create Dialog Object
        AlertDialog alertDialog = new AlertDialog.Builder(_cocos2dxActivity).create();
         
        // Set Dialog Title
        alertDialog.setTitle(title);
 
        // Set Dialog Message
        alertDialog.setMessage(message);
         
        
        // The listener is empty, yet the button still closes the dialog, because AlertDialog
        // buttons dismiss it after the click.
        alertDialog.setButton(cancelButtonTitle, new DialogInterface.OnClickListener() {
        	
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        
                
        // Show Alert Message
        alertDialog.show();

	}
	
	/*
	 * WebView
	 */
	
	public void openURL(String myURL)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(myURL));
		// If no installed app handles the URI, startActivity throws ActivityNotFoundException to
		// the caller.
		_cocos2dxActivity.startActivity(i);
	}
	
	/*
	 * CPP Bridge
	 */
	private native void onResultNativeCommand(int type, int dest, Object data);
}
