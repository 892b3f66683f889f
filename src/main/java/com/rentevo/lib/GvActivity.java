/*
 * Base Activity for the game that sizes the screen, turns library messages into dialogs and
 * subclass hooks, manages push registration and decides whether the process dies on teardown.
 * onCreate stores itself in the static myActivity, loads the profile bundle from the launching
 * intent, derives screenWidth, screenHeight and the scaleBase that getRatioPx divides by,
 * registers mHandler with GvMessageManager, then sends the profile and push registration in
 * background tasks. mHandler turns message codes into warning dialogs, a download and unzip
 * progress dialog and registration bookkeeping, and forwards download states to onDlcStatus.
 * onResume holds onGameResume back until the keyguard is unlocked, and onDestroy clears myActivity
 * and, unless disabled, kills the process.
 */
package com.rentevo.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.Window;

import com.rentevo.lib.downloader.GvDownloadHelper;
import com.rentevo.lib.manager.GvDataManager;
import com.rentevo.lib.manager.GvMessageManager;
import com.rentevo.lib.profile.GvProfileData;
import com.rentevo.lib.profile.GvProfileSender;
import com.rentevo.lib.profile.GvTorchwood;
import com.rentevo.lib.utils.GvUtils;
import com.rentevo.lib.views.GvViewController;

import java.io.File;
import java.util.Locale;

/**
 * GvActivity 는 Android 의 Activity 를 상속 받으며, 게임의 Activity의 기본
 * Activity 이다.
 */
public class GvActivity extends Activity 
{
	public final static int RESULT_TO_CLOSE = 11119;
	
	public final static int REQUEST_TO_UPDATE = 22229;

	public final static int REQUEST_EXTEND_DOWNLOAD = 33339;
	
	/** screenWidth 화면의 가로 값이다. */
	public static float screenWidth = 400.0f;
	
	/** screenHeight 화면의 세로 값이다. */
	public static float screenHeight = 800.0f;
	
	/** myActivity 게임 엑티비티이다. */
	public static GvActivity myActivity;
	
	/**
	 * When set before a resume, onResume calls finish instead of resuming; onCreate resets it to
	 * false.
	 */
	public static boolean isForceToClose = false;
	/** 첫 onResume 이 이미 처리되었는지 알려준다. */
	private boolean isFirst = false;
	/**
	 * Raised by onResume before the first integrity check; while it stays true, later resumes skip
	 * doJellyBeen.
	 */
	public static boolean pend = false;
	/** 액티비티가 일시 정지 상태인지 나타낸다. */
	public static boolean mPause = false;
	/** 현재 화면의 rotation 값이다.
	 *  Surface.ROTATION_0:
	 *  Surface.ROTATION_90:
	 *  Surface.ROTATION_180:
	 *  Surface.ROTATION_270:   */
	private static int rotation;
	/**
	 * Reference length along the screen width that getRatioPx divides by; set in onCreate from the
	 * aspect ratio.
	 */
	private static float scaleBase;
	/**
	 * Makes requestAuthAndFinish act at most once per activity instance.
	 */
	private boolean isAlreadyCalled;
	/**
	 * Set by requestAuthAndFinish so onDestroy leaves the process alive while the licensing
	 * activity starts.
	 */
	private boolean doNotKillProcess;
		
	public String resolution;
	ProgressDialog mProgressDialog;
	/**
	 * Non-null only while a USER_PRESENT receiver is registered; onDestroy and the receiver itself
	 * both unregister it and null this field.
	 */
	private UnlockReceiver unlockReceiver;

	/** 
	 * GvActivity 의 생성될 때, 화면의 크기 등을 구하고, 내부에서 사용할 GvActivity 를
	 * 구하고, GvMessageManager , GvDownloadHelper 를 초기화 한다.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Must come before any content is set, since requestWindowFeature throws once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		GvUtils.log( "+--------------------" );
	    GvUtils.log( "| GvActivity" );
	    GvUtils.log( "+--------------------" );  
	    
	    doNotKillProcess = false;
	    isForceToClose = false;
	    
	    // Publishes this instance for static users; mHandler and requestAuthAndFinish do nothing
	    // while it is null.
	    myActivity = this;	
	    isAlreadyCalled = false;
	    
	    GvProfileData.setProfileWithBundle(getIntent().getBundleExtra("profileBundle"));
		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		try 
		{
			// Reads the manifest screenOrientation of the concrete subclass; portrait maps to
			// ROTATION_180 and every other value, including unspecified, to ROTATION_90.
			ComponentName cn = new ComponentName(this,getClass());
			ActivityInfo aInfo = this.getPackageManager().getActivityInfo(cn, PackageManager.GET_META_DATA);
			
			GvUtils.log( "+------------------------------" );
			GvUtils.log( "| GvActivity.screenOrientation = "+ aInfo.screenOrientation);
			GvUtils.log( "+------------------------------" );
			
			if ( aInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT )
				rotation = Surface.ROTATION_180;
			else
				rotation = Surface.ROTATION_90;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			// On failure rotation keeps its previous static value, which is ROTATION_0 on a first
			// launch and so selects the portrait branch below.
			GvUtils.log( "+------------------------------" );
			GvUtils.log( "| GvActivity  NameNotFoundException" );
			GvUtils.log( "+------------------------------" );
			e.printStackTrace();
		}
		
		GvUtils.log( "+--------------------" );
		GvUtils.log( "| GvActivity rotation "+rotation );
		GvUtils.log( "| GvActivity metrics.widthPixels "+metrics.widthPixels );
		GvUtils.log( "| GvActivity metrics.heightPixels "+metrics.heightPixels );
	    GvUtils.log( "+--------------------" );
		
		// Landscape: width is the longer side. Above a ratio of 1.666 the base grows with the
		// ratio, e.g. 1280x720 gives ratio 1.778 and scaleBase 853.3, so getRatioPx(100) returns
		// 150; otherwise the base is fixed at 800.
		if ( rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 )
		{
			if ( metrics.widthPixels > metrics.heightPixels )
			{
				screenWidth = metrics.widthPixels;
				screenHeight = metrics.heightPixels;
			}
			else
			{
				screenWidth = metrics.heightPixels;
				screenHeight = metrics.widthPixels;
			}
			
			float ratio = screenWidth/screenHeight;
			if (ratio > 1.666f )
				scaleBase = 480.0f * ratio;
			else
				scaleBase = 800.0f;
		}
		else
		{
			// Portrait: width is the shorter side. Below a height-to-width ratio of 1.666 the base
			// is 800 divided by the ratio, e.g. 800x1200 gives ratio 1.5 and scaleBase 533.3;
			// otherwise it is 480, e.g. 720x1280 gives getRatioPx(100) = 100*720/480 = 150.
			if ( metrics.widthPixels < metrics.heightPixels )
			{
				screenWidth = metrics.widthPixels;
				screenHeight = metrics.heightPixels;
			}
			else
			{
				screenWidth = metrics.heightPixels;
				screenHeight = metrics.widthPixels;
			}
			
			float ratio = screenHeight/screenWidth;
			if (ratio < 1.666f )
				scaleBase = 800.0f / ratio;
			else
				scaleBase = 480.0f;
		}
		
		// From here on, messages posted through GvMessageManager are handled by mHandler on this
		// activity.
		GvMessageManager.shared().setMessageHandler(mHandler);			
		
		// Sends the profile until the game server has taken it.
		sendCertificationData();
		
		if (!GvProfileData.isDisabled(GvProfileData.OPT_SERVER_PUSH_MESSAGE))
		{
			initializeC2dm();
		}		
		
		// With an expansion URL in the profile, restores the expansion storage location and points
		// the zip path at the expansion file name inside it.
		if (GvProfileData.getExpansionUrl() != null)
		{
			GvDownloadHelper.shared().restoreExpansionStorageLocation( this, GvProfileData.getExpansionFileName() );
			GvDownloadHelper.shared().setExtZipPathName( GvDownloadHelper.shared().getFilePath()+File.separator+GvProfileData.getExpansionFileName() );	
		}
		// Makes the next onResume run the first-time doTorchwood check for this instance.
		isFirst = false;
	}

	/**
	 * Builds rotation|width|height, e.g. "1|1280.0|720.0" for landscape 1280x720, since
	 * ROTATION_90 is 1 and floats print with a decimal.
	 */
	public String getResolution(){
		String res = "";
		res += ""+rotation+"|";
		res += ""+screenWidth+"|";
		res += ""+screenHeight;
		return res;
	}
	
	/**
	 * Scales a length given against scaleBase to real pixels, truncating toward zero; relies on
	 * scaleBase having been set by onCreate.
	 */
	public static int getRatioPx(float _px){
		return (int)((_px * screenWidth) / scaleBase);
	}
	public static int getRotation(){
		return rotation;
	}
	
	/** 
	 * GvMessageManager 를 통해 전달되는 메시지(경고, DLC 진행 상태, C2DM 등록 결과,
	 * 뉴스 클릭)를 처리하는 Handler 이다.
	 */
	private final Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Messages arriving after onDestroy cleared myActivity are dropped, including the
			// forwarding to onDlcStatus.
			if( myActivity == null )
				return;
			
			String title;
			Dialog alert;
			
			switch(msg.what)
			{
			// msg.obj is the text; the title is Korean only when GvUtils.getLanguageCode equals
			// the string form of Locale.KOREA, and the dialog cannot be cancelled.
			case 10:
				if( GvUtils.getLanguageCode().equals( Locale.KOREA.toString() ) )
				{
					title = "경고";
				}
				else
				{
					title = "Warning";
				}	
				alert = GvUtils.getNonCancelalbeAlertDialog(GvActivity.this, title, (String)msg.obj );
				alert.setCancelable(false);
				alert.show();
				break;
			case 11:
			case 12:
				
				// Message 12 is ignored when Rentevo auth is disabled. Message 11 is always shown,
				// and its OK button only dismisses the dialog.
				if( GvProfileData.isDisabled(GvProfileData.OPT_GV_AUTH) && msg.what == 12 )
				{
					break; // 게임빌 인증을 쓰지 않는데 12 번 메시지이면 BAIL OUT
				}				
				
				if( GvUtils.getLanguageCode().equals( Locale.KOREA.toString() ) )
				{
					title = "경고";
				}
				else
				{
					title = "Warning";
				}
				alert = new AlertDialog.Builder(GvActivity.this)
				.setTitle( title ).setMessage((String)msg.obj).setPositiveButton("OK", 
						new DialogInterface.OnClickListener() 
				{
					  public void onClick(DialogInterface dialog, int whichButton) 
					  {
					  }
				})
				.create();
				
				alert.show();
						
				break;
			case 30:
				GvUtils.log( "+-------------------------------" );
				GvUtils.log( "|DLC	MSG_DLC_SHOW ###" );
				GvUtils.log( "+-------------------------------" );
				
				// Creates a fresh progress dialog for each download; cases 31 to 36 update or
				// dismiss this same field.
				mProgressDialog = new ProgressDialog(GvActivity.this);
				mProgressDialog.setTitle("File Downloading..");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setIndeterminate(false);
				mProgressDialog.show();
				
				break;
			case 31:
				GvUtils.log( "+-------------------------------" );
				GvUtils.log( "|DLC	MSG_DLC_START obj "+msg.obj );
				GvUtils.log( "|DLC	MSG_DLC_START arg1 "+msg.arg1 );
				GvUtils.log( "|DLC	MSG_DLC_START arg2 "+msg.arg2 );
				GvUtils.log( "+-------------------------------" );
				
				// arg1 carries the total used as the bar's maximum; case 34 later sets progress
				// from arg1 on the same scale.
				if ( mProgressDialog != null )
					mProgressDialog.setMax(msg.arg1);
				
				break;
			case 32:
				GvUtils.log( "+-------------------------------" );
				GvUtils.log( "|DLC	MSG_DLC_SUCCEEDED" );
				GvUtils.log( "+-------------------------------" );
				
				if ( mProgressDialog != null )
					mProgressDialog.dismiss();
				
				break;
			case 33:
				GvUtils.log( "+-------------------------------" );
				GvUtils.log( "|DLC	MSG_DLC_FAILED" );
				GvUtils.log( "+-------------------------------" );
				
				if ( mProgressDialog != null )
					mProgressDialog.dismiss();
				
				break;
			case 34:
				if ( mProgressDialog != null )
					mProgressDialog.setProgress(msg.arg1);
				
				break;
			case 35:
				// Unzipping may start without a download dialog having been created; an existing
				// one is switched to an indeterminate spinner.
				if(mProgressDialog == null) {
					mProgressDialog = new ProgressDialog(GvActivity.this);
				}
				if ( mProgressDialog != null )
				{
					mProgressDialog.setTitle("Unzipping...");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setIndeterminate(true);
					mProgressDialog.show();
				}
				break;
			case 36:
				GvUtils.log( "+-------------------------------" );
				GvUtils.log( "|DLC	MSG_DLC_UNZIPING_SUCCEEDED" );
				GvUtils.log( "+-------------------------------" );
				
				if ( mProgressDialog != null )
					mProgressDialog.dismiss();
				
				break;
			case 50:
			{
				GvUtils.log( "+--------------------" );
			    GvUtils.log( "|C2DM\tMSG_REPORT_C2DM_REGISTERD" );
			    GvUtils.log( "|C2DM\tmsg 1 "+msg.obj );
			    GvUtils.log( "+--------------------" );

				// Saved first because sendRegistraionID reloads the id from GvDataManager rather
				// than reading its argument.
				GvDataManager.shared().saveRegistrationId(GvActivity.this, (String)msg.obj);
				
				sendRegistraionID(GvDataManager.shared().loadRegistrationId(GvActivity.this));
			}
			break;
			case 52:
				GvUtils.log( "+-------------------------------" );
			    GvUtils.log( "|C2DM\tMSG_REPORT_C2DM_REGISTER_ID_UPLOAD_COMPLET\t " );
				GvUtils.log( "+-------------------------------" );					
				// Marks the id as uploaded so initializeC2dm does not resend it on later launches.
				GvDataManager.shared().setRegisrationIdSent(GvActivity.this, true);
				break;
			case 53:
				GvUtils.log( "+-------------------------------" );
			    GvUtils.log( "|C2DM\tMSG_REPORT_C2DM_UNREGISTER_UPLOAD_COMPLET\t " );
			    GvUtils.log( "+-------------------------------" );
				// Marks unregistration as uploaded so initializeC2dm stops calling
				// sendUnregistraion.
				GvDataManager.shared().setUnRegisrationSent(GvActivity.this, true);
				break;
			case 70: 
			{
				GvUtils.log( "+--------------------" );
			    GvUtils.log( "|News\tMSG_NEWS_CLICK_EVENT" );
			    GvUtils.log( "|News\tmsg 1 "+msg.obj );
			    GvUtils.log( "+--------------------" );
			    onNewsClickEvent((String)msg.obj);
			}
			break;
			
			}//switch

			// DLC 상태 메시지(진행률 갱신 제외)는 onDlcStatus 로 전달한다.
			if ( msg.what >= 30 && msg.what <= 36 
				&& msg.what != 34 )
				onDlcStatus(msg.what, (String)msg.obj);
		}//HandleMessage;
	};
	
		@Override
		protected void onStart() 
		{
			super.onStart();
		}
		
		@Override
		protected void onPause() 
		{
			super.onPause();
			
			mPause = true;
		}
		
		@Override
		protected void onResume() 
		{
			super.onResume();
			// A forced close finishes at once and skips the integrity checks, the keyguard test
			// and onGameResume.
			if( isForceToClose )
				finish();
			else
			{		
				if( !GvProfileData.isDisabled(GvProfileData.OPT_CIH_CHECK) ){
		            // The first resume after onCreate runs doTorchwood and raises pend; later
		            // resumes run doJellyBeen only while pend is false.
		            if( !isFirst ){
		            	pend = true;
		            	doTorchwood();
		            	isFirst = true;
		            	
		            }else{
		            	if(!pend){
			            	doJellyBeen();
			            }
		            }
				}
	            
	            mPause = false;
	            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
	            // While the screen is locked, onGameResume waits for ACTION_USER_PRESENT through
	            // UnlockReceiver instead of running now.
	            if (keyguardManager.inKeyguardRestrictedInputMode ()) 
	            {
	                // A receiver from an earlier resume may still be waiting.
	                if (unlockReceiver == null)
	                {
	                	IntentFilter unlockReceiverfilter = new IntentFilter();
	                	unlockReceiverfilter.addAction(Intent.ACTION_USER_PRESENT);
	                	unlockReceiver = new UnlockReceiver();
	                	registerReceiver(unlockReceiver, unlockReceiverfilter);
	                }
	            }
	            else 
	            {
	            	onGameResume();
	               
	            }
			}
		}
		
		/**
		 * Hook for subclasses, called once per unlocked resume, either from onResume or from
		 * UnlockReceiver.
		 */
		public void onGameResume(){
			
		}
		
		@Override
		protected void onStop() 
		{
			super.onStop();
		}
		
		/**
		 * 현재 액티비티가 종료되므로 리소스를 정리하고, 설정에 따라 프로세스를 종료한다.
		 */
		@Override
		protected void onDestroy() 
		{
			super.onDestroy();
			
			GvViewController.shared().releaseAll();
			
			if( unlockReceiver != null )
			{
				GvUtils.log( "+---- GvActivity onDestroy ------" );
				GvUtils.log( "| unregisterReceiver unlockReceiver end" );
				GvUtils.log( "+--------------------------------" );
				unregisterReceiver(unlockReceiver);
				unlockReceiver = null;
			}
			
			// Clearing this makes mHandler ignore later messages and requestAuthAndFinish do
			// nothing.
			myActivity = null;
	        // Kills the whole process unless the profile disables it or requestAuthAndFinish has
	        // launched another activity.
	        if (!GvProfileData.isDisabled(GvProfileData.OPT_PROCESS_KILL) && !doNotKillProcess) 
	        {
	        	GvUtils.log( "+---- GvActivity onDestroy ------" );
				GvUtils.log( "| Process end" );
				GvUtils.log( "+--------------------------------" );
	            android.os.Process.killProcess(android.os.Process.myPid());
	        }
		}
		
		/**
		 * Activity 에서 받은 결과 값을 로그로 남긴다.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) 
		{
			super.onActivityResult(requestCode, resultCode, data);
	
			GvUtils.log( "+---- GvActivity On Activity Result ------" );
			GvUtils.log( "| requestCode : " + requestCode );
			GvUtils.log( "| resultCode : " + resultCode );
			GvUtils.log( "+-----------------------------------------" );
		}

		
		/**
		 * 저장된 인증 정보를 초기화하고 DRMLicensing 액티비티를 띄운 뒤 현재 액티비티를 종료한다.
		 */
		public void requestAuthAndFinish()
		{
			// Resets the profiled and accept_terms flags in MyPrefsFile, opens the package's
			// DRMLicensing activity by class name and finishes; doNotKillProcess keeps onDestroy
			// from killing the process.
			if( !isAlreadyCalled && myActivity != null)
			{
				isAlreadyCalled = true;
				SharedPreferences.Editor prefEditor = GvDataManager.shared().getSharedPreferenceEditor(myActivity, "MyPrefsFile");
				prefEditor.putBoolean("profiled", false);
				prefEditor.putBoolean("accept_terms", false);
				prefEditor.commit();
	
		        Intent _targetIntent = new Intent(Intent.ACTION_MAIN);
		        _targetIntent.setClassName(myActivity, myActivity.getPackageName() + ".DRMLicensing");
		        startActivity(_targetIntent);
		        doNotKillProcess = true;
				finish();
	        }
		}
		
		public void sendCertificationData()
		{
			// Nothing happens once GvProfileData reports the profile saved; otherwise a
			// GvProfileSender filled from this activity runs in the background with argument "2".
			if(GvProfileData.isProfileSaved(this)){//isProfiled
				
		    }else{
		    	GvProfileSender sendProfile = new GvProfileSender();
		    	sendProfile.setProfileData(this);
		    	sendProfile.execute( "2" );
			}
		}
		
		/**
		 * Hook for subclasses, given the download message codes 30 to 36 except 34, with msg.obj
		 * as the file name.
		 */
		public void onDlcStatus( int _dlcStatus, String _fileName )
		{
		
		}
		
		/**
		 * C2dm 등록을 시작한다. onCreate 에서 호출된다.
		 */	
		public void initializeC2dm()
		{
			// Accepted: registers in the background when no id is stored, or re-uploads a stored
			// id not yet marked sent. Not accepted: uploads unregistration until it is marked
			// sent.
			if ( GvDataManager.shared().isUserAcceptC2dm(this) == true )
			{
				String regiID = GvDataManager.shared().loadRegistrationId(this);
				if( regiID == null )
				{
					C2dmRegisterTask registerTask = new C2dmRegisterTask();
					registerTask.execute("REGISTER");
				}
				else if( !GvDataManager.shared().isRegisrationIdSent(this)  )
				{
					 sendRegistraionID(regiID);
				}
			}
			else
			{
				if ( GvDataManager.shared().isUnregisrationSent(this) != true )
				sendUnregistraion();	
			}	
		}		

		/**
		 * Runs GvTorchwood in the background with argument "jellybeen"; onResume calls it on
		 * resumes after the first.
		 */
		public void doJellyBeen(){
			GvTorchwood torchwood = new GvTorchwood(this);
			torchwood.execute("jellybeen");
		}
		
		/**
		 * _params[0] must be "REGISTER" or "UNREGISTER", and anything else does nothing. An empty
		 * argument list throws ArrayIndexOutOfBoundsException.
		 */
		private class C2dmRegisterTask extends AsyncTask
	    {
			@Override
			protected Object doInBackground(Object... _params)
			{
				if( _params[0].equals("REGISTER") )
                    registerC2DM();
				else if( _params[0].equals("UNREGISTER") )
                    unregisterC2DM();
				
				return null;
			}
	    }
		
		/**
		 * 화면 잠금 해제(USER_PRESENT)를 받아 게임을 재개하고 스스로 등록을 해제하는 BroadcastReceiver 이다.
		 */	
		private class UnlockReceiver extends BroadcastReceiver
		{
			@Override
			public void onReceive(Context context, Intent intent) 
			{
				// Runs onGameResume on unlock and then unregisters itself, so it fires once per
				// locked resume.
				if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) 
				{
					onGameResume();
					if( unlockReceiver != null )
					{
						unregisterReceiver(unlockReceiver);
						unlockReceiver = null;
					}
				}
			}
		}//UnlockReceiver
			
		/**
		 * Uploads the id stored in GvDataManager with task argument "3"; nothing is sent when none
		 * is stored.
		 */
		private void sendRegistraionID(String _registrationId )
		{
			
			String _regiId = GvDataManager.shared().loadRegistrationId(this);
			
			GvUtils.log( "+-------------------------------" );
		    GvUtils.log( "|C2DM sendRegistraionID\t\t " );
	        GvUtils.log( "|C2DM _regiId "+_regiId );
	        GvUtils.log( "+-------------------------------" );
			
			if( _regiId != null )
			{
				GvProfileSender sendProfile = new GvProfileSender();
				sendProfile.setProfileData(this);
		    	sendProfile.setAdditionalC2dmInfo(this, _regiId);
		    	sendProfile.execute("3");
			}	    	
		}
		
		/**
		 * Uploads the stored id with task arguments "4" and "0" when one exists, then stores null
		 * as the id whether or not anything was sent.
		 */
		private void sendUnregistraion()
		{
			String _regiId = GvDataManager.shared().loadRegistrationId(this);
			
			GvUtils.log( "+-------------------------------" );
		    GvUtils.log( "|C2DM sendUnregistraionID\t\t " );
	        GvUtils.log( "|C2DM _regiId "+_regiId );
	        GvUtils.log( "+-------------------------------" );        
			if( _regiId != null )
			{
				GvProfileSender sendProfile = new GvProfileSender();
				sendProfile.setProfileData(this);
		    	sendProfile.setAdditionalC2dmInfo(this, _regiId);
		    	sendProfile.execute("4", "0");
			}	
			GvDataManager.shared().saveRegistrationId(this, null);
		}
		
		private void registerC2DM() 
		{
			GvUtils.log("@@@@ registerC2DM Intent !!!");
			
			// The app extra is an empty broadcast PendingIntent, which identifies this app's
			// package to the service; the sender extra names the push sender account.
			Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
			// The C2DM service belongs to the Google services framework; a service intent must
			// name its package.
			registrationIntent.setPackage("com.google.android.gsf");
			registrationIntent.putExtra("app", PendingIntent.getBroadcast(myActivity, 0, new Intent(), 0));
			registrationIntent.putExtra("sender", "push.sender@sender.example");
			
			startService(registrationIntent);
		}
		
		/**
		 * C2dm 등록 해지를 요청한다.
		 */
		private void unregisterC2DM() 
		{
			// Unlike registration, no sender extra is sent; C2dmRegisterTask with "UNREGISTER"
			// runs this off the UI thread.
			Intent unregIntent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
			unregIntent.setPackage("com.google.android.gsf");
			unregIntent.putExtra("app", PendingIntent.getBroadcast(myActivity, 0, new Intent(), 0));
			startService(unregIntent);
		}
		
		/**
		 * Runs GvTorchwood with argument "ics"; onResume calls it on the first resume after
		 * onCreate.
		 */
		public void doTorchwood(){
			GvTorchwood torchwood = new GvTorchwood(this);
			torchwood.execute("ics");
		}
		
		public void onNewsClickEvent( String _message )
		{
		}
		

}//GvActivity
