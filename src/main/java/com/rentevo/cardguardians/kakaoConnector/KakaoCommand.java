/*
 * Integer command codes, numbered in sequence from 0, that name which operation a request or
 * result refers to. KakaoConnector switches on them in accountCommand and passes them as the first
 * argument of the native onResultKakaoCommand callback.
 */
package com.rentevo.cardguardians.kakaoConnector;

// 행위 형식
public class KakaoCommand {
	/**
	 * Each later code is the previous one plus one, so inserting a constant shifts every value
	 * after it. These values cross into native code, so renumbering changes what the native side
	 * receives.
	 */
	static final int kcAuthenticationDidChange = 0; 
	
	static final int kcAuthorize = kcAuthenticationDidChange + 1;
	static final int kcLogin = kcAuthorize + 1;
	static final int kcLogout = kcLogin + 1;
	
	static final int kcGuestLogin = kcLogout + 1;
	static final int kcGuestLogout = kcGuestLogin + 1;
	
	static final int kcOldUser = kcGuestLogout + 1;
	static final int kcUserInfo = kcOldUser + 1;
	static final int kcFriendInfo = kcUserInfo + 1;
	
	static final int kcUnregister = kcFriendInfo + 1;
	static final int kcUnregisterGuestUserID = kcUnregister + 1;
	
	static final int kcCancelRegistration = kcUnregisterGuestUserID + 1;
	static final int kcClearRegistration = kcCancelRegistration + 1;
	
	static final int kcSendMessage = kcClearRegistration + 1;
	static final int kcSendLinkMessage = kcSendMessage + 1;
	
	static final int kcSendExecute = kcSendLinkMessage + 1;
	static final int kcSendExecuteWithPush = kcSendExecute + 1;
	
	static final int kcPushInfo = kcSendExecuteWithPush + 1;
	static final int kcRemoveToken = kcPushInfo + 1;
	
	static final int kcChattingPlus = kcRemoveToken + 1;
	static final int kcChattingPlusReturnToKakaoTalk = kcChattingPlus + 1;
	
	static final int kcStoryView = kcChattingPlusReturnToKakaoTalk + 1;
	/**
	 * kcSendPaymentInfo ends the chain at 22; kcSendMessage is 13 and kcClearRegistration is 12.
	 */
	static final int kcSendPaymentInfo = kcStoryView + 1;
}
