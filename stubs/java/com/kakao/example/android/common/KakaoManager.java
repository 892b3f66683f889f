/*
 * Stand-in for Kakao's SDK (a sign-in and social service, not rebuilt here): hands out the Kakao
 * object of an app context.
 */
package com.kakao.example.android.common;

import android.content.Context;

import com.kakao.api.Kakao;

public class KakaoManager {
	public static Kakao getKakao(Context context) {
		return new Kakao(context);
	}
}
