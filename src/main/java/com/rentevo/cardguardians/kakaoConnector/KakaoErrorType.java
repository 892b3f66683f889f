package com.rentevo.cardguardians.kakaoConnector;

public class KakaoErrorType {
	/**
	 * ketNone and ketNOT_SUPPORTED are negative, like the server codes below, so all codes must
	 * stay distinct within one int space.
	 */
	static final int ketNone = -1;
	
	/**
	 * clearRegisteration reports 0, which equals ketSUCCESS.
	 */
	static final int ketSUCCESS = 0;
	static final int ketUnknown = 1;
	static final int ketCancelled = 2;
	static final int ketOperationInProgress = 3;
	static final int ketTokenNotFound = 4;
	static final int ketBadResponse = 5;
	static final int ketNetworkError = 6;
	static final int ketHTTP = 7;
	static final int ketNOT_SUPPORTED_IN_GUEST_MODE = 8;
	/**
	 * Value 9 is not assigned.
	 */
	static final int ketSUCCESS_NOT_VERIFIED = 10;
	
	
	/**
	 * Reported for guest login, guest logout and unregisterGuestUserID.
	 */
	static final int ketNOT_SUPPORTED = -2;
	
	static final int ketServerNotFound = -10;	// ServerNotFound
	static final int ketServerAccountNotFound = -13;	// Account not found
	
	static final int ketServerNotAuthorized = -1000;	// Not Authorized
	
	static final int ketServerInvaidGrant = -400;		// Invalid Grant
	static final int ketServerUnkown = -500;			// Unknown error

	static final int ketServerINSUFFICIENT_PERMISSION = -100;	///<  접근 권한이 부족함
	
	static final int ketUNDER_MAINTENANCE = -9798;	///< Kakao Talk 점검 중
	
	static final int ketINVALID_PUSH_TOKEN = -200; ///< 푸시토큰이 등록되지 않음
	
	static final int ketINVALID_REQUEST = -12; ///< 유효하지 않은 요청값 전달
	static final int ketUNSUPPORTED_DEVICE = -14; //지원하지 않는 기기
	static final int ketCHAT_NOT_FOUND = -15; //Chat not found
	static final int ketDEACTIVATED_USER = -11; //Deactivated user
	static final int ketMESSAGE_BLOCK_USER = -16; //Message block user
	static final int ketEXCEED_CHAT_LIMIT = -30; //Exceed chat limit
	static final int ketEXCEED_MESSAGE_LIMIT_ONE_DAY = -32; //Exceed message limit one day
	static final int ketEXCEED_INVITE_CHAT_LIMIT = -31; //Exceed invite chat limit
	static final int ketINVITE_MESSAGE_BLOCKED = -17; //초대 메시지 차단됨
	static final int ketLOWER_AGE_LIMIT = -451; //미성년자는 사용할 수 없습니다..
}
