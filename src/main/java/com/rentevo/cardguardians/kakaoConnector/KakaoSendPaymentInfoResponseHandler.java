/*
 * Kakao response handler for a payment-info send that keeps its KakaoPaymentInfo next to the
 * onComplete and onError callbacks; the context-only constructor leaves that info null until
 * set_paymentInfo is called.
 */
package com.rentevo.cardguardians.kakaoConnector;

import android.content.Context;

import com.kakao.api.KakaoResponseHandler;

import org.json.JSONObject;

public class KakaoSendPaymentInfoResponseHandler extends KakaoResponseHandler
{
	private KakaoPaymentInfo _paymentInfo;
	
	public KakaoSendPaymentInfoResponseHandler(Context context)
	{
		super(context);
		set_paymentInfo(null);
	}
	
	public KakaoSendPaymentInfoResponseHandler(Context context, KakaoPaymentInfo myPaymentInfo)
	{
		super(context);
		set_paymentInfo(myPaymentInfo);
	}

	@Override
	protected void onComplete(int statusCode, int resultCode, JSONObject response)
	{
		
	}

	@Override
	protected void onError(int statusCode, int resultCode, JSONObject response)
	{
		
	}

	public KakaoPaymentInfo get_paymentInfo()
	{
		return _paymentInfo;
	}

	public void set_paymentInfo(KakaoPaymentInfo _paymentInfo)
	{
		this._paymentInfo = _paymentInfo;
	}
	
}
