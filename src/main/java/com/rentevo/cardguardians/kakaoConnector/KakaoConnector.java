/*
 * Bridges native game code and the Kakao SDK, and setup must run first because most methods
 * dereference _kakao. Account operations arrive as KakaoCommand codes in accountCommand, which
 * posts the matching method to the stored activity's UI thread. Message and payment requests
 * arrive as little-endian ByteBuffers, which are unpacked into KakaoFriendInfo or KakaoPaymentInfo
 * before the send is posted. Every SDK handler reports back through onResultKakaoCommand with a
 * command code, the Kakao status and a result object. _isLogged is shared state: it is set true on
 * login success and cleared when authorize or login starts, or when logout or unregister succeeds.
 */
package com.rentevo.cardguardians.kakaoConnector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.kakao.api.Kakao;
import com.kakao.api.KakaoResponseHandler;
import com.kakao.example.android.common.KakaoManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class KakaoConnector extends Activity {

	/**
	 * Obtained from KakaoManager in setup; it stays null until then, so onResume and the SDK calls
	 * depend on setup having run.
	 */
	private Kakao _kakao;
	private Context _applicationContext = null;
	/**
	 * Static, so it is shared by all instances. It is the activity used for runOnUiThread and
	 * handed to the SDK's login and send calls.
	 */
	static public Activity _cocos2dxActivity;
	/**
	 * Cached login state that isLogged returns; it is changed only by the handlers and methods in
	 * this class, not read back from the SDK.
	 */
	private boolean _isLogged;
	/**
	 * Built once in setup and reused by authorize and onActivityResult, so both paths report their
	 * outcome as kcLogin.
	 */
	private KakaoResponseHandler _loginResponseHandler;
	enum FriendInfoType
	{
		AppFriends,
		Friends
	}
	
	public void setup(Context myApplicationContext, Activity myCocos2dxActivity)
	{
		Log.d("KakaoConnector", "setup"); 
		_applicationContext = myApplicationContext;
		_cocos2dxActivity = myCocos2dxActivity;
		
		_kakao = KakaoManager.getKakao(_applicationContext);
		// _kakao must already be assigned here, because hasTokens reads it. A user with stored
		// tokens starts as logged in without any login callback.
		_isLogged = hasTokens();

		_loginResponseHandler = new KakaoResponseHandler(_applicationContext) {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				_isLogged = true;
				Log.v("---- LOG_INFO","로그인 성공");
				// Success and failure both report kcLogin; the native side tells them apart only
				// by kakaoStatus and the result contents.
				onResultKakaoCommand(KakaoCommand.kcLogin, kakaoStatus, result);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				Log.v("---- LOG_INFO","로그인 실패");
				onResultKakaoCommand(KakaoCommand.kcLogin, kakaoStatus, result);
			}
		};
	}
	
	public void release()
	{
	}
	
	@Override
	public void onResume() {
		Log.d("KakaoConnector", "onResume"); 
		// When no tokens are stored, resuming starts authorization again through the shared login
		// handler.
		if (!_kakao.hasTokens()) {
			
			authorize();
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the activity result to the SDK together with the shared login handler, so a login
		// finished in another activity still ends in a kcLogin report.
		_kakao.onActivityResult(requestCode, resultCode, data, this, _loginResponseHandler);
	}
	
	public boolean isLogged()
	{
		Log.d("KakaoConnector", "isLogged"); 
		// Returns the cached flag; call hasTokens for the SDK's own token state.
		return _isLogged;
	}
	
	public boolean hasTokens() 
	{
		Log.d("KakaoConnector", "hasTokens"); 
		return _kakao.hasTokens();
	}
	
	public void authorize()
	{
		Log.d("KakaoConnector", "authorize"); 
		// The flag is cleared before the request, so reads made while authorization is pending
		// return false.
		_isLogged = false;
		
		Log.v("---- LOG_INFO","authorize()");
		_kakao.authorize(_loginResponseHandler);
	}

	public void login()
	{
		Log.d("KakaoConnector", "login"); 
		Log.v("---- LOG_INFO","login()");
		_isLogged = false;
		// Each call creates a fresh handler that reports exactly as the shared one does, but login
		// is started from the stored activity.
		_kakao.login(_cocos2dxActivity, new KakaoResponseHandler(_applicationContext) {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				_isLogged = true;
				Log.v("---- LOG_INFO","로그인 성공");
				onResultKakaoCommand(KakaoCommand.kcLogin, kakaoStatus, result);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				Log.v("---- LOG_INFO","로그인 실패");
				onResultKakaoCommand(KakaoCommand.kcLogin, kakaoStatus, result);
			}
		});
	}

	public void logout()
	{
		Log.d("KakaoConnector", "logout"); 
		_kakao.logout(new KakaoResponseHandler(_applicationContext) {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
            	// The flag is cleared only on success; after a failed logout it keeps its previous
            	// value.
            	_isLogged = false;
            	onResultKakaoCommand(KakaoCommand.kcLogout, kakaoStatus, result);
            }

            @Override
            public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
            	onResultKakaoCommand(KakaoCommand.kcLogout, kakaoStatus, result);
            }
        });
	}
	
	public void clearRegisteration()
	{
        // No SDK call is made: the flag is cleared and kcClearRegistration is reported at once,
        // with status 0 (ketSUCCESS) and a null object.
        _isLogged = false;
		onResultKakaoCommand(KakaoCommand.kcClearRegistration, 0, null);
	}

	public void unregister()
	{
		Log.d("KakaoConnector", "unregister"); 
		_kakao.unregister(new KakaoResponseHandler(_applicationContext) {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
            	// As with logout, only a successful unregister clears the flag.
            	_isLogged = false;
            	onResultKakaoCommand(KakaoCommand.kcUnregister, kakaoStatus, result);
            }

            @Override
            public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
            	onResultKakaoCommand(KakaoCommand.kcUnregister, kakaoStatus, result);
            }
        });
	}

	public void guestLogin()
	{
		Log.d("KakaoConnector", "guestLogin"); 
		// 안드로이드에서는 게스트 모드를 지원하지 않음으로 처리함
		onResultKakaoCommand(KakaoCommand.kcGuestLogin, KakaoErrorType.ketNOT_SUPPORTED, null);
	}
	
	public void guestLogout()
	{
		Log.d("KakaoConnector", "guestLogout"); 
		// 안드로이드에서는 게스트 모드를 지원하지 않음으로 처리함
		onResultKakaoCommand(KakaoCommand.kcGuestLogout, KakaoErrorType.ketNOT_SUPPORTED, null);
	}
	
	public void unregisterGuestUserID()
	{
		Log.d("KakaoConnector", "unregisterGuestUserID"); 
		// 아직 구현되지 않음
		onResultKakaoCommand(KakaoCommand.kcUnregisterGuestUserID, KakaoErrorType.ketNOT_SUPPORTED, null);
	}
	
	public void userInfo()
	{
		Log.d("KakaoConnector", "userInfo"); 
		_kakao.localUser(new KakaoResponseHandler(_applicationContext) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				Log.v("userInfo", result.toString());
				// On success the native side receives a KakaoUserInfo; on error it receives the
				// raw JSONObject, so the object type depends on the outcome.
				KakaoUserInfo kUserInfo = new KakaoUserInfo(result);
				onResultKakaoCommand(KakaoCommand.kcUserInfo, kakaoStatus, kUserInfo);
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				onResultKakaoCommand(KakaoCommand.kcUserInfo, kakaoStatus, result);
			}
		});
	}

	public void friendInfo()
	{
		Log.d("KakaoConnector", "friendInfo"); 
		_kakao.friends(new KakaoResponseHandler(_applicationContext) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				Log.v("friendInfo", result.toString());
				// When the response has neither key, no result is reported for kcFriendInfo at
				// all.
				if (result.has("app_friends_info") || result.has("friends_info")) {
					// 친구 정보를 읽어옴. 둘 중 한쪽 배열만 있을 수 있음
					JSONArray appFriendArray = result.optJSONArray("app_friends_info");
					JSONArray friendArray = result.optJSONArray("friends_info");
					// A missing array counts as 0, so its loop is skipped. For example, 2 app
					// friends and no friends_info give fromCount 2 and toCount 0.
					int fromCount = appFriendArray != null ? appFriendArray.length() : 0;
					int toCount = friendArray != null ? friendArray.length() : 0;
					
					// 반환 객체 설정
					ArrayList<KakaoFriendInfo> kFriends = new ArrayList<KakaoFriendInfo>();
					ArrayList<KakaoFriendInfo> kAppFriends = new ArrayList<KakaoFriendInfo>();

					// 읽어온 친구 배열을 Java Object 로 변환
					for (int index = 0; index < fromCount; index++) {
						JSONObject friend = appFriendArray.optJSONObject(index);
						// Entries that are not JSON objects are skipped, so a list can end up
						// shorter than its array's length.
						if (friend != null) {
							KakaoFriendInfo kFriendInfo = new KakaoFriendInfo(friend);
							kAppFriends.add(kFriendInfo);	
						}
					}

					for (int index = 0; index < toCount; index++) {
						JSONObject friend = friendArray.optJSONObject(index);
						if (friend != null) {
							KakaoFriendInfo kFriendInfo = new KakaoFriendInfo(friend);
							kFriends.add(kFriendInfo);	
						}
					}
					
					// Both keys are always present: "MyFriend" holds the entries from friends_info
					// and "MyAppFriend" those from app_friends_info, and either list may be empty.
					Map<String, ArrayList<KakaoFriendInfo>> kAllKakaoFriendInfo = new HashMap<String, ArrayList<KakaoFriendInfo>>();
					kAllKakaoFriendInfo.put("MyFriend", kFriends);
					kAllKakaoFriendInfo.put("MyAppFriend", kAppFriends);
					
					// cocos2dx 에 전달
					onResultKakaoCommand(KakaoCommand.kcFriendInfo, kakaoStatus, kAllKakaoFriendInfo);
				}
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				onResultKakaoCommand(KakaoCommand.kcFriendInfo, kakaoStatus, result);
			}
		});
	}
	
	/**
	 * Codes without a case, such as kcSendMessage or kcOldUser, leave kRunnable null, so nothing
	 * is posted and nothing is reported.
	 */
	public void accountCommand(int myCommand)
	{
		Log.d("KakaoConnector", "accountCommand" + myCommand); 
		Runnable kRunnable = null;
		
		switch(myCommand)
		{
		case KakaoCommand.kcAuthorize:
			{
				kRunnable = new Runnable() {@Override
					public void run() { authorize(); } };
			}
			break;
		case KakaoCommand.kcLogin:
			{
				kRunnable = new Runnable() {@Override
					public void run() { login(); } };
			}
			break;
		case KakaoCommand.kcLogout:
			{
				kRunnable = new Runnable() {@Override
					public void run() { logout(); } };
			}
			break;
		case KakaoCommand.kcGuestLogin:
			{
				kRunnable = new Runnable() {@Override
					public void run() { guestLogin(); } };
			}
			break;
		case KakaoCommand.kcGuestLogout:
			{
				kRunnable = new Runnable() {@Override
					public void run() { guestLogout(); } };
			}
			break;
		case KakaoCommand.kcUserInfo:
			{
				kRunnable = new Runnable() {@Override
					public void run() { userInfo(); } };
			}
			break;
		case KakaoCommand.kcFriendInfo:
			{
				kRunnable = new Runnable() {@Override
					public void run() { friendInfo(); } };
			}
			break;
		case KakaoCommand.kcUnregister:
			{
				kRunnable = new Runnable() {@Override
					public void run() { unregister(); } };
			}
			break;
		case KakaoCommand.kcUnregisterGuestUserID:
			{
				kRunnable = new Runnable() {@Override
					public void run() { unregisterGuestUserID(); } };
			}
			break;
		case KakaoCommand.kcClearRegistration:
			// Unlike the other cases, this one runs synchronously on the calling thread rather
			// than being posted to the UI thread.
			clearRegisteration();
			break;
		}

		if (kRunnable != null) {
			// Posting moves the SDK call and the handler setup onto the activity's UI thread.
			_cocos2dxActivity.runOnUiThread(kRunnable);			
		}
	}
	
	/**
	 * Decodes a fixed-size, zero-padded C buffer. A byte with its high bit set is taken together
	 * with the next byte and decoded with the platform default charset. A zero byte stops
	 * decoding, and any other byte is appended as a single char. For example, {0x41, 0x42, 0x00,
	 * 0x43} gives "AB".
	 */
	public String getStringFromByte(byte[] byteInput)
	{
		StringBuffer sb = new StringBuffer();

		for(int index1 = 0; index1 < byteInput.length; index1++)
		{
			if( (byteInput[index1] & 0x80) == 0x80 )
			{
				byte tempByte[] = new byte[2];
				// The post-increment consumes the second byte of the pair, so the loop's own
				// increment moves past both bytes.
				tempByte[0] = byteInput[index1++];
				tempByte[1] = byteInput[index1];

				sb.append(new String(tempByte));
			}
			else if( (byteInput[index1] & 0x0ff) == 0x0 )
			{
				break;
			}
			else
			{
				sb.append((char)byteInput[index1]);
			}
		}

		return sb.toString();
	}
	
	public void sendMessage (ByteBuffer myReceviedFriendInfo, String  message)
	{
		// The buffer is decoded on the caller's thread before posting. Only the decoded object and
		// the message travel in the runnable, read back through its getters in run.
		final KakaoFriendInfo kReceviedFriendInfo = DoGetKakaoFriendInfoFromJni(myReceviedFriendInfo);
		
		KakaoRunnable  kRunnable = new KakaoRunnable (kReceviedFriendInfo, message) {
			@Override
			public void run() 
			{
				DoSendMessage(get_receivedFriendInfo(), get_message());
			} 
		};
		if (kRunnable != null) {
			_cocos2dxActivity.runOnUiThread(kRunnable);			
		}
	}
	
	public void sendLinkMessage (ByteBuffer myReceviedFriendInfo, String myMessage, String templateId)
	{
		final KakaoFriendInfo kReceviedFriendInfo = DoGetKakaoFriendInfoFromJni(myReceviedFriendInfo);
		
		// templateId is carried in the runnable alongside the friend info and message, and
		// DoSendLinkMessage passes it to the SDK.
		KakaoRunnable  kRunnable = new KakaoRunnable (kReceviedFriendInfo, myMessage, templateId) {
				@Override
				public void run() 
				{
					DoSendLinkMessage(get_receivedFriendInfo(), get_message(), get_templateId());
				} 
			};
		if (kRunnable != null) {
			_cocos2dxActivity.runOnUiThread(kRunnable);			
		}
	}
	public void sendPaymentInfo (ByteBuffer myPaymentInfo)
	{
		// Decoded before posting, as in sendMessage; the same KakaoPaymentInfo instance later
		// reaches the SDK handler and the native callback.
		final KakaoPaymentInfo kPaymentInfo = DoGetKakaoPaymentInfoFromJni(myPaymentInfo);
		
		KakaoRunnable  kRunnable = new KakaoRunnable  (kPaymentInfo) {
				@Override
				public void run() 
				{
					DoSendPaymentInfo(get_paymentInfo());
				} 
			};
		if (kRunnable != null) {
			_cocos2dxActivity.runOnUiThread(kRunnable);			
		}
	}
	
	/**
	 * Expects this layout: bytes 0-3 hold a little-endian int for the message-blocked flag, bytes
	 * 4-7 an int status, and bytes 8-25 an 18-byte zero-terminated user id. Only a flag value of
	 * exactly 1 marks the friend as blocked.
	 */
	private KakaoFriendInfo DoGetKakaoFriendInfoFromJni (ByteBuffer myReceviedFriendInfo)
	{
		Log.d("KakaoConnector", "DoGetKakaoFriendInfoFromJni"); 
		// ByteBuffer.order sets the order on the caller's buffer itself, not on a copy. The
		// absolute getInt calls leave the position unchanged, while the relative get after
		// position(8) advances it to 26.
		ByteBuffer kJniFriendInfo = myReceviedFriendInfo.order(ByteOrder.LITTLE_ENDIAN);
		final int kMessage_blokced = kJniFriendInfo.getInt(0);
		final int kStatus = kJniFriendInfo.getInt(4);
		
		byte[] kUserIDBuffer = null;
		kJniFriendInfo.position(8);
		kUserIDBuffer = new byte[18];
		kJniFriendInfo.get(kUserIDBuffer, 0, kUserIDBuffer.length);
		String kID = getStringFromByte(kUserIDBuffer);
		// Passing null skips KakaoFriendInfo's own JSON parsing, so the fields come only from the
		// setters below.
		final KakaoFriendInfo kReceviedFriendInfo = new KakaoFriendInfo(null);
		kReceviedFriendInfo.setUser_id(kID);
		kReceviedFriendInfo.setMessage_blokced(1 == kMessage_blokced);
		kReceviedFriendInfo.setStatus(kStatus);
		
		return kReceviedFriendInfo;
	}
	
	/**
	 * Expects a 44-byte layout: a little-endian float price at bytes 0-3, an 8-byte currency
	 * string at 4-11 and a 32-byte platform string at 12-43. Each string stops at its first zero
	 * byte.
	 */
	private KakaoPaymentInfo DoGetKakaoPaymentInfoFromJni (ByteBuffer myPaymentInfo)
	{
		ByteBuffer kJniPaymentInfo = myPaymentInfo.order(ByteOrder.LITTLE_ENDIAN);
		
		final float kPrice = kJniPaymentInfo.getFloat(0);
		byte[] kCurrencyBuffer = null;
		kJniPaymentInfo.position(4);
		kCurrencyBuffer = new byte[8];
		kJniPaymentInfo.get(kCurrencyBuffer, 0, kCurrencyBuffer.length);
		String kCurrency = getStringFromByte(kCurrencyBuffer);
		Log.i("kCurrency", kCurrency);
		
		byte[] kPlatformBuffer = null;
		kJniPaymentInfo.position(12);
		kPlatformBuffer = new byte[32];
		kJniPaymentInfo.get(kPlatformBuffer, 0, kPlatformBuffer.length);
		String kPlatform = getStringFromByte(kPlatformBuffer);
		Log.i("kPlatform", kPlatform);
		
		KakaoPaymentInfo kResultKakaoPaymentInfo = new KakaoPaymentInfo();
		kResultKakaoPaymentInfo.set_platform(kPlatform);
		kResultKakaoPaymentInfo.set_currency(kCurrency);
		kResultKakaoPaymentInfo.set_price(kPrice);
		
		return kResultKakaoPaymentInfo;
	}
	
	private void DoSendMessage(KakaoFriendInfo myReceviedFriendInfo, String myMessage)
	{
		// The SDK receives a one-element list of per-OS metadata that holds only the android
		// entry, with an empty executeurl.
		ArrayList<Map<String, String>> metaInfo = new ArrayList<Map<String, String>>();
        Map<String, String> metaInfoAndroid = new HashMap<String, String>();
        metaInfoAndroid.put("os", "android");
        metaInfoAndroid.put("executeurl", "");
        metaInfo.add(metaInfoAndroid);

        String kUserID =  myReceviedFriendInfo.getUser_id();
        _kakao.sendMessage(
        		_cocos2dxActivity,
        		new KakaoSendMessageResponseHandler(_applicationContext, myReceviedFriendInfo, myMessage, null) {
        			
        			@Override
        			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
        				// The native side receives the same KakaoFriendInfo that was decoded from
        				// its buffer; on success its errorMessage is left unset.
        				onResultKakaoCommand(KakaoCommand.kcSendMessage, kakaoStatus, get_receivedFriendInfo());
                    }

        			@Override
                    public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
                        // optString returns "" when the response has no "message" key, so the
                        // error message may be empty here.
                        String kErrorMsg = result.optString("message");
                        KakaoFriendInfo kReceivedFriendInfo = get_receivedFriendInfo();
                        kReceivedFriendInfo.setErrorMessage(kErrorMsg);
                        onResultKakaoCommand(KakaoCommand.kcSendMessage, kakaoStatus, kReceivedFriendInfo);
                    }
                }
        		, kUserID, false, myMessage, metaInfo);
	}
	
	/**
	 * The image width, height and URL are fixed; only the text and the template id come from the
	 * caller.
	 */
	private void DoSendLinkMessage(KakaoFriendInfo myReceviedFriendInfo, String myMessage, String templateId)
	{
		HashMap<String, Object> linkMessageMetaInfo = new HashMap<String, Object>();
	    linkMessageMetaInfo.put("message", myMessage);
	    linkMessageMetaInfo.put("imageWidth", 506);
	    linkMessageMetaInfo.put("imageHeight", 382);
	    linkMessageMetaInfo.put("imageUrl", "http://cfile6.uf.tistory.com/image/2744D54550D7C9FC3556EE");
	    
        String kUserID = myReceviedFriendInfo.getUser_id();
        _kakao.sendLinkMessage(
            		_cocos2dxActivity,
                    new KakaoSendMessageResponseHandler(_applicationContext, myReceviedFriendInfo, myMessage, null) {

                        @Override
                        public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
                            // Link messages report under kcSendMessage, not kcSendLinkMessage, on
                            // both success and error.
                            onResultKakaoCommand(KakaoCommand.kcSendMessage, kakaoStatus, get_receivedFriendInfo());
                        }

                        @Override
                        public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
                            String kErrorMsg = result.optString("message");
                            KakaoFriendInfo kReceivedFriendInfo = get_receivedFriendInfo();
                            kReceivedFriendInfo.setErrorMessage(kErrorMsg);
                            onResultKakaoCommand(KakaoCommand.kcSendMessage, kakaoStatus, kReceivedFriendInfo);
                        }
                    }, kUserID, false, templateId, linkMessageMetaInfo);
	}
	
	private void DoSendPaymentInfo(KakaoPaymentInfo myPaymentInfo)
	{
		String kPlatform = myPaymentInfo.get_platform();
		String kCurrency = myPaymentInfo.get_currency();
		float kPrice = myPaymentInfo.get_price();
		Log.i("kErrorMsg kPlatform", kPlatform);
		Log.i("kErrorMsg kCurrency", kCurrency);
		
        _kakao.sendPaymentInfo
        (
            new KakaoSendPaymentInfoResponseHandler(_applicationContext, myPaymentInfo) {	
            	@Override
            	protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
            		KakaoPaymentInfo kKakaoPaymentInfo = get_paymentInfo();
            		Log.i("kErrorMsg kCurrency", kKakaoPaymentInfo.get_currency());
            		Log.i("kErrorMsg", kKakaoPaymentInfo.get_platform());
            		onResultKakaoCommand(KakaoCommand.kcSendPaymentInfo, kakaoStatus, get_paymentInfo());
            	}
            	
            	@Override
            	protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {        	

            		String kErrorMsg = result.optString("message");
            		// An empty or missing server message is replaced, so a failed payment always
            		// carries a non-empty error text.
            		if("".equals(kErrorMsg))
            		{
                		kErrorMsg = "Unknown Error";	
            		}
            		
            		KakaoPaymentInfo kKakaoPaymentInfo = get_paymentInfo();
            		kKakaoPaymentInfo.setErrorMessage(kErrorMsg);
            		Log.i("kErrorMsg kCurrency", kKakaoPaymentInfo.get_currency());
            		Log.i("kErrorMsg", kKakaoPaymentInfo.get_platform());
            		onResultKakaoCommand(KakaoCommand.kcSendPaymentInfo, kakaoStatus, kKakaoPaymentInfo);
            	}
            }, kPlatform, kPrice, kCurrency);
	}
	
	/**
	 * Every result path ends in this native callback. It runs on the UI thread for SDK handlers,
	 * and on the calling thread when accountCommand handles kcClearRegistration directly.
	 */
	native private void onResultKakaoCommand(int command, int result, Object object);
}
