/*
 * Connects native game code to banner, gift, purchase, push-notification and device-id helpers.
 * setup must run first. It publishes this object through shared(), stores the context and Cocos2dx
 * activity that the other methods use, registers three banner ids, and connects the news and gift
 * services. Purchases go through an IAPConnector: setupIAP creates it on the UI thread,
 * consumePurchase and iapHandleActivityResult use it, and onDestory drops it. Results return to
 * native code through onResultGVCircleCommand.
 */
package com.rentevo.cardguardians.GvCircleConnector;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.ImageButton;

import com.rentevo.cardguardians.IAPConnector.IAPConnector;
import com.rentevo.lib.GvActivity;
import com.rentevo.lib.manager.GvDataManager;
import com.rentevo.lib.news.GvNews;
import com.rentevo.lib.profile.GvProfileData;
import com.rentevo.lib.utils.GvUtils;
import com.rentevo.lib.views.GvViewController;
import com.rentevo.nexus2.cpi.RentevoGift;
import com.rentevo.nexus2.cpi.RentevoGiftListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class GvCircleConnector extends Activity implements RentevoGiftListener{

	/**
	 * Its body comes from native code, so the native library must be loaded before afterLogout
	 * calls it, or UnsatisfiedLinkError is thrown.
	 */
	public native void onResultGVCircleCommand(int type, int dest, Object data);
	
	private static GvCircleConnector						_sharedGvCircleConnector = null;

	private Context											_applicationContext		= null;			// Context
	private Cocos2dxActivity								_cocos2dxActivity			= null;			// Cocos2dxActivity
	
	private IAPConnector									_iapConnector			= null;
	
	// Local PushNotification
	private int												_localNotificationCount	= 0;
	
	//프로젝트별 값 셋팅하기
	static final String TargetAppName = "Card Guardians";
	
	/**
	 * Returns null until some instance has run setup; each later setup replaces it.
	 */
	public static GvCircleConnector shared()
	{
		return _sharedGvCircleConnector;
	}
	
	/**
	 * After this, iapHandleActivityResult returns false, and setupIAP must run again before
	 * consumePurchase.
	 */
	public void onDestory() { 
		if(_iapConnector != null)
			_iapConnector.destory();
		
		_iapConnector = null;
	}
	
	public void setup(Context myApplicationContext, Cocos2dxActivity myCocos2dxActivity)
	{
		_sharedGvCircleConnector = this;
		_localNotificationCount = 0;
		
		_applicationContext = myApplicationContext;
		_cocos2dxActivity	= myCocos2dxActivity;
		
		// Get App Version
		String kAppVersion = "1.0.2";
		// If the package lookup fails, kAppVersion keeps its fallback string and setup carries on.
		try {
			kAppVersion = _cocos2dxActivity.getPackageManager().getPackageInfo(_cocos2dxActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		//BANNER
		GvActivity kGvActivity = GvActivity.myActivity;
		GvViewController.shared().initialize(kGvActivity);
		GvViewController.shared().addToTargetViewGroup(_cocos2dxActivity.get_framelayout());
	
		// isGvBannerOn checks these same three ids, so adding a banner here means adding it there
		// too.
		GvNews.addNewsBannerAddressId(kGvActivity, 2240, 1, -1);
		GvNews.addNewsBannerAddressId(kGvActivity, 2241, 1, -1);
		GvNews.addNewsBannerAddressId(kGvActivity, 2242, 2, 1);
		
		GvNews.connect(_cocos2dxActivity, "275690537", kAppVersion, "1", _cocos2dxActivity.getResolution());
		
		// Cpi-Gift
		RentevoGift.connect(_cocos2dxActivity,"275690537",
                GvProfileData.getGid(),
                GvProfileData.getSale_cd(),
                GvProfileData.getCompany());
		// getView(1) must return an ImageButton, or the cast throws ClassCastException.
		ImageButton offerButton = (ImageButton)GvViewController.shared().getView(1);// ImageButton의 instance
		RentevoGift.setOfferwallButton(offerButton); // 오퍼월 버튼 Listener 등록
		RentevoGift.setGiftListener(this); // Callback Listener 등록
		
		RentevoGift.setConfirmType(0);
		
	}
	
	public void release() 
	{

		
	}
	
	public void resetAuthenticate() {
		_cocos2dxActivity.requestAuthAndFinish();
	}
	
	/*
	 * IAP
	 */
	
	public void setupIAP()
	{
		Log.d("CardGuardians", "GvCircleConnector setupIAP");
		Runnable kRunnable = new Runnable() {

			@Override
			public void run() {
				// runOnUiThread runs inline on the UI thread and posts in order from other
				// threads. So a consumePurchase issued after setupIAP from the same thread finds
				// the connector set.
				_iapConnector = new IAPConnector();
				_iapConnector.setup(_applicationContext, _cocos2dxActivity);
			}
		};
		
		if ( kRunnable != null ) {
			_cocos2dxActivity.runOnUiThread(kRunnable);
		}
	}
	
	public void consumePurchase()
	{
		Log.d("CardGuardians", "GvCircleConnector (Java) consumePurchase");
		Runnable kRunnable = new Runnable() {
						
			@Override
			public void run() {
				// Dereferences _iapConnector without a check, so setupIAP must have run and
				// onDestory must not have run since.
				_iapConnector.consumePurchase();
			}
		};
		
		if ( kRunnable != null ) {
			_cocos2dxActivity.runOnUiThread(kRunnable);
		}			
	}
	
	public boolean iapHandleActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.v("iapHandleActivityResult ", "mRequestCode : " + resultCode + " _iapConnector : " + _iapConnector);

		// Starts as false, so the result counts as unhandled whenever no connector exists.
		boolean rValue = false;
		
		if ( _iapConnector != null ) 
			rValue = _iapConnector.handleActivityResult(requestCode, resultCode, data);
		
		
		return rValue;
	}
	

	public void afterLogout()
	{
		// Reports logout to native code, passing the three values unchanged.
		onResultGVCircleCommand(201, -1, null);
	}
	
	/*
	 * gvbanner
	 */
	
	public boolean isGvBannerOn() 
	{
		// True if any of the three registered banners is visible; for example, only 2242 visible
		// still gives true.
		boolean kbannerVisible = false;
		if(GvNews.isNewsBannerVisible(2240)) {
			kbannerVisible = true;
		}
		if(GvNews.isNewsBannerVisible(2241)) {
			kbannerVisible = true;
		}
		if(GvNews.isNewsBannerVisible(2242)) {
			kbannerVisible = true;
		}
		return kbannerVisible;
	}
	
	public IAPConnector getIAPConnector() {
		return _iapConnector;
	}

	/*
	 * rentevo
	 */
	public String getGVUUID()
	{
		// Both id getters read through the stored application context, so they need setup first.
		return GvUtils.getUUID(_applicationContext);
	}
	
	public String getUDID()
	{
		return GvUtils.getUDID(_applicationContext);
	}
	
	/*
	 * cp-i
	 */
	public void requestGvGift()
	{
		RentevoGift.requestRentevoGift();
	}
	
	/**
	 * Gift results arrive here and in onGetGiftFailed because setup registers this object; neither
	 * body acts on its argument.
	 */
	@Override
	public void onGetGift(JSONObject arg0) {
		
	}

	@Override
	public void onGetGiftFailed(String arg0) {
		
	}
	
	/*
	 * GVBanner
	 */
	public void showBanner(String myBannerID)
	{
		// Parses and shows on the calling thread, so a non-numeric id throws NumberFormatException
		// to the caller.
		int kBannerID = Integer.parseInt(myBannerID);		
		GvNews.showNewsBanner(kBannerID);
	}
	
	public void hideBanner(String myBannerID)
	{		
		Runnable kRunnable = new Runnable() {
			
			@Override
			public void run() {
				// Parsing here means a bad id throws on the UI thread, not to the caller. A banner
				// that is not visible is only logged.
				int kBannerID = Integer.parseInt(myBannerID);
				
				if(GvNews.isNewsBannerVisible(kBannerID)) GvNews.hideNewsBanner(kBannerID);
				else Log.d("GvCircleConnector Java", "isNewsBannerVisible is false");
			}
		};
		
		if ( kRunnable != null ) {
			_cocos2dxActivity.runOnUiThread(kRunnable);
		}	
	}
	
	public void hideAllBanner()
	{
		GvNews.hideAllNewsBanners();
		
	}
		
	/*
	 * GvDataManager
	 */
	public void setEnablePushNotification(boolean myEnable)
	{
		GvDataManager.shared().setUserAcceptC2dm(_cocos2dxActivity, myEnable);
	}
	
	public boolean getEnablePushNotification()
	{
		return GvDataManager.shared().isUserAcceptC2dm(_cocos2dxActivity);
	}
	
	public void setLocalPushNotification(int myNotiID, String myMessage, int myDurationSecTime)
	{
		// TargetAppName fills two text slots, followed by the caller's message and a single-space
		// string. The id and duration pass through unchanged.
		GvUtils.setLocalPushNotification(_cocos2dxActivity, myNotiID, TargetAppName, TargetAppName, myMessage, " ", myDurationSecTime);
	}
	
	public void cancelLocalPushNotification(int myNotiID)
	{		
		GvUtils.cancelLocalPushNotification(_cocos2dxActivity, myNotiID);
	}
	
	public void cancelAllLocalPushNotification() 
	{
		NotificationManager kNotiManager = (NotificationManager) _cocos2dxActivity.getSystemService(Context.NOTIFICATION_SERVICE);
		 // cancelAll removes every notification this app has posted, not only the ones set through
		 // setLocalPushNotification.
		 kNotiManager.cancelAll();
	}

	
	
	/*
	 * Activity 활동
	 */
	@Override
	public void onStart()
	{
		Log.d("CardGuardians", "GvCircleConnector:onStart");
		RentevoGift.startSession();
	}
	
	@Override
	public void onResume() 
	{
		Log.d("CardGuardians", "GvCircleConnector:onResume");
	}
	
	@Override
	public void onStop() 
	{
		Log.d("CardGuardians", "GvCircleConnector:onStop");
		// Ends the gift session that onStart opened with RentevoGift.startSession.
		GvNews.endSession();
		RentevoGift.endSession();
	}
}
