/*
 * Bundles the data for one Kakao send as a Runnable: a recipient id, a message, an optional
 * template id, the recipient's KakaoFriendInfo, or a KakaoPaymentInfo. Each constructor fills only
 * its own subset through the setters and leaves the other fields null.
 */
package com.rentevo.cardguardians.kakaoConnector;

public class KakaoRunnable implements Runnable
{
	private String _id;
	private String _message;
	private String _templateId;
	
	private KakaoFriendInfo _receivedFriendInfo;
	private KakaoPaymentInfo _paymentInfo;
	
	public KakaoRunnable()
	{
		set_receivedFriendInfo(null);
	}
	
	public KakaoRunnable(String myId, String myMessage)
	{
		set_receivedFriendInfo(null);
		set_id(myId);
		set_message(myMessage);
	}
	
	/**
	 * Copies the friend's user id into _id, so a null friend info throws NullPointerException
	 * here.
	 */
	public KakaoRunnable(KakaoFriendInfo myReceivedFriendInfo, String myMessage)
	{
		set_receivedFriendInfo(myReceivedFriendInfo);
		set_id(myReceivedFriendInfo.getUser_id());
		set_message(myMessage);
	}
	
	/**
	 * Same as the two-argument friend constructor, with the template id also set.
	 */
	public KakaoRunnable(KakaoFriendInfo myReceivedFriendInfo, String myMessage, String myTemplateId)
	{
		set_receivedFriendInfo(myReceivedFriendInfo);
		set_id(myReceivedFriendInfo.getUser_id());
		set_templateId(myTemplateId);
		set_message(myMessage);
	}
	
	/**
	 * Only the payment info is set; the id, message, template id and friend info stay null.
	 */
	public KakaoRunnable(KakaoPaymentInfo myPaymentInfo)
	{
		set_paymentInfo(myPaymentInfo);
	}

	public void run()
	{
		
	}

	public KakaoFriendInfo get_receivedFriendInfo()
	{
		return _receivedFriendInfo;
	}

	public void set_receivedFriendInfo(KakaoFriendInfo myReceivedFriendInfo)
	{
		this._receivedFriendInfo = myReceivedFriendInfo;
	}

	public String get_templateId()
	{
		return _templateId;
	}

	public void set_templateId(String myTemplateId)
	{
		this._templateId = myTemplateId;
	}

	public String get_id()
	{
		return _id;
	}

	public void set_id(String myId)
	{
		this._id = myId;
	}

	public String get_message()
	{
		return _message;
	}

	public void set_message(String myMessage)
	{
		this._message = myMessage;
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
