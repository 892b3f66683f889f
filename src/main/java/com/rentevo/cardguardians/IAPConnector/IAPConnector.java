package com.rentevo.cardguardians.IAPConnector;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.PlayBilling;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's in-app billing connector. GvCircleConnector creates it; CardGuardians hands it to
 * the native side and routes activity results to it first.
 */
public class IAPConnector {

	/** The request code of this connector's purchase flow; other results are not its own. */
	public static final int RC_REQUEST = 10001;

	private Context						_applicationContext		= null;			// Context
	private Cocos2dxActivity			_cocos2dxActivity		= null;			// Cocos2dxActivity

	private PlayBilling					_billing				= null;
	private List<String>				_owned					= new ArrayList<String>();

	public void setup(Context myApplicationContext, Cocos2dxActivity myCocos2dxActivity)
	{
		_applicationContext = myApplicationContext;
		_cocos2dxActivity	= myCocos2dxActivity;

		_billing = new PlayBilling();
		_billing.connect(_applicationContext);
		_owned = _billing.queryOwned();
	}

	public void consumePurchase()
	{
		for (String kProduct : _owned) {
			Log.d("IAPConnector", "consumePurchase " + kProduct);
			_billing.consume(kProduct);
		}
		_owned = _billing.queryOwned();
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != RC_REQUEST)
			return false;

		if (_billing.handlePurchaseResult(resultCode, data))
			_owned = _billing.queryOwned();
		return true;
	}

	public void destory()
	{
		_billing.disconnect();
	}
}
