/*
 * Stand-in for Kakao's SDK (a sign-in and social service, not rebuilt here): the callbacks that
 * Kakao answers a request through. Kakao calls them at once, on the caller's thread.
 */
package com.kakao.api;

import android.content.Context;

import org.json.JSONObject;

public abstract class KakaoResponseHandler {
	public KakaoResponseHandler(Context context) {
	}

	protected void onStart() {
	}

	protected abstract void onComplete(int httpStatus, int kakaoStatus, JSONObject result);

	protected abstract void onError(int httpStatus, int kakaoStatus, JSONObject result);
}
