/*
 * Kakao response handler for a message send that keeps the send's recipient id, message, template
 * id and friend info next to its onComplete and onError callbacks, which take a status code, a
 * result code and the JSON response. Each constructor first hands the Context to
 * KakaoResponseHandler, then fills its fields through the setters.
 */
package com.rentevo.cardguardians.kakaoConnector;

import android.content.Context;

import com.kakao.api.KakaoResponseHandler;

import org.json.JSONObject;

public class KakaoSendMessageResponseHandler extends KakaoResponseHandler
{
	private String _id;
	private String _message;
	private String _templateId;
	
	private KakaoFriendInfo _receivedFriendInfo;
	
	public KakaoSendMessageResponseHandler(Context context)
	{
		super(context);

		set_receivedFriendInfo(null);
	}
	
	/**
	 * For a send without friend info: the id is taken as given and the friend info stays null.
	 */
	public KakaoSendMessageResponseHandler(Context context, String myId, String myMessage, String myTemplateId)
	{
		super(context);
		
		set_receivedFriendInfo(null);
		set_id(myId);
		set_message(myMessage);
		set_templateId(myTemplateId);
	}
	
	/**
	 * The id is read from the friend info's user id, so a null friend info throws
	 * NullPointerException after super has run.
	 */
	public KakaoSendMessageResponseHandler(Context context, KakaoFriendInfo myReceivedFriendInfo, String myMessage, String myTemplateId)
	{
		super(context);
		set_receivedFriendInfo(myReceivedFriendInfo);
		set_id(myReceivedFriendInfo.getUser_id());
		set_message(myMessage);
		set_templateId(myTemplateId);
	}

	@Override
	protected void onComplete(int statusCode, int resultCode, JSONObject response)
	{

	}

	@Override
	protected void onError(int statusCode, int resultCode, JSONObject response)
	{
		
	}

	public String get_id()
	{
		return _id;
	}

	public void set_id(String _id)
	{
		this._id = _id;
	}

	public String get_message()
	{
		return _message;
	}

	public void set_message(String _message)
	{
		this._message = _message;
	}

	public String get_templateId()
	{
		return _templateId;
	}

	public void set_templateId(String _templateId)
	{
		this._templateId = _templateId;
	}

	public KakaoFriendInfo get_receivedFriendInfo()
	{
		return _receivedFriendInfo;
	}

	public void set_receivedFriendInfo(KakaoFriendInfo _receivedFriendInfo)
	{
		this._receivedFriendInfo = _receivedFriendInfo;
	}
}
