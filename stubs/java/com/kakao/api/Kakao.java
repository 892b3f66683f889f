/*
 * Stand-in for Kakao's SDK (a sign-in and social service, not rebuilt here). Login keeps tokens in
 * the app's preferences until logout or unregister; the account (one local user and its friends)
 * is set through setAccount. Every request answers at once, on the caller's thread, and without
 * tokens every request but login fails.
 */
package com.kakao.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class Kakao {
	// The connector's KakaoErrorType values.
	private static final int SUCCESS = 0;					// ketSUCCESS
	private static final int TOKEN_NOT_FOUND = 4;			// ketTokenNotFound
	private static final int INVALID_REQUEST = -12;			// ketINVALID_REQUEST
	private static final int MESSAGE_BLOCK_USER = -16;		// ketMESSAGE_BLOCK_USER

	private static JSONObject sLocalUser = new JSONObject();
	private static JSONArray sAppFriends = new JSONArray();
	private static JSONArray sFriends = new JSONArray();

	private final SharedPreferences mTokens;

	/** Sets the signed-in account; a null friends array is left out of the friends answer. */
	public static void setAccount(JSONObject localUser, JSONArray appFriends, JSONArray friends) {
		sLocalUser = localUser;
		sAppFriends = appFriends;
		sFriends = friends;
	}

	public Kakao(Context context) {
		mTokens = context.getSharedPreferences("kakao", Context.MODE_PRIVATE);
	}

	public boolean hasTokens() {
		return mTokens.contains("access_token") && mTokens.contains("refresh_token");
	}

	public void login(Activity activity, KakaoResponseHandler handler) {
		mTokens.edit().putString("access_token", UUID.randomUUID().toString())
				.putString("refresh_token", UUID.randomUUID().toString()).commit();
		answer(handler, SUCCESS, new JSONObject());
	}

	public void authorize(KakaoResponseHandler handler) {
		if (signedIn(handler)) {
			answer(handler, SUCCESS, new JSONObject());
		}
	}

	/** Login here starts no activity, so no activity result is Kakao's. */
	public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity, KakaoResponseHandler handler) {
	}

	public void logout(KakaoResponseHandler handler) {
		if (signedIn(handler)) {
			mTokens.edit().clear().commit();
			answer(handler, SUCCESS, new JSONObject());
		}
	}

	public void unregister(KakaoResponseHandler handler) {
		logout(handler);
	}

	public void localUser(KakaoResponseHandler handler) {
		if (signedIn(handler)) {
			answer(handler, SUCCESS, sLocalUser);
		}
	}

	public void friends(KakaoResponseHandler handler) {
		if (signedIn(handler)) {
			Map<String, Object> result = new HashMap<String, Object>();
			if (sAppFriends != null) {
				result.put("app_friends_info", sAppFriends);
			}
			if (sFriends != null) {
				result.put("friends_info", sFriends);
			}
			answer(handler, SUCCESS, new JSONObject(result));
		}
	}

	/** The flag that the caller passes is not used here. */
	public void sendMessage(Activity activity, KakaoResponseHandler handler, String receiverId, boolean flag, String message, List<Map<String, String>> metaInfo) {
		send(handler, receiverId);
	}

	public void sendLinkMessage(Activity activity, KakaoResponseHandler handler, String receiverId, boolean flag, String templateId, Map<String, Object> metaInfo) {
		send(handler, receiverId);
	}

	public void sendPaymentInfo(KakaoResponseHandler handler, String platform, float price, String currency) {
		if (signedIn(handler)) {
			answer(handler, SUCCESS, new JSONObject());
		}
	}

	private void send(KakaoResponseHandler handler, String receiverId) {
		if (!signedIn(handler)) {
			return;
		}
		JSONObject friend = findFriend(sAppFriends, receiverId);
		if (friend == null) {
			friend = findFriend(sFriends, receiverId);
		}
		if (friend == null) {
			answer(handler, INVALID_REQUEST, message("not a friend: " + receiverId));
		} else if (friend.optBoolean("message_blocked")) {
			answer(handler, MESSAGE_BLOCK_USER, message("message blocked: " + receiverId));
		} else {
			answer(handler, SUCCESS, new JSONObject());
		}
	}

	private static JSONObject findFriend(JSONArray friends, String userId) {
		for (int index = 0; friends != null && index < friends.length(); index++) {
			JSONObject friend = friends.optJSONObject(index);
			if (friend != null && friend.optString("user_id").equals(userId)) {
				return friend;
			}
		}
		return null;
	}

	private static JSONObject message(String text) {
		return new JSONObject(Collections.singletonMap("message", text));
	}

	/** Answers ketTokenNotFound unless login has stored tokens. */
	private boolean signedIn(KakaoResponseHandler handler) {
		if (hasTokens()) {
			return true;
		}
		answer(handler, TOKEN_NOT_FOUND, new JSONObject());
		return false;
	}

	private static void answer(KakaoResponseHandler handler, int kakaoStatus, JSONObject result) {
		handler.onStart();
		if (kakaoStatus == SUCCESS) {
			handler.onComplete(200, kakaoStatus, result);
		} else {
			handler.onError(kakaoStatus == TOKEN_NOT_FOUND ? 401 : 400, kakaoStatus, result);
		}
	}
}
