/*
 * Friend record that adds a device-support value, a friend nickname and an error message to
 * KakaoUserInfo. It is built from one entry of a friends-list JSON response, or built from null
 * and filled by setters with values decoded from a native buffer.
 */
package com.rentevo.cardguardians.kakaoConnector;

import org.json.JSONObject;

public final class KakaoFriendInfo extends KakaoUserInfo {
    private int supported_device;
    private String friend_nickname;
    /**
     * Set only by the send-message error handlers, so it stays null after a successful send.
     */
    private String errorMessage; // Success 이면, 내용 없음

    public String getFriend_nickname() {
        return friend_nickname;
    }

    public void setFriend_nickname(String friend_nickname) {
        this.friend_nickname = friend_nickname;
    }

    public KakaoFriendInfo(JSONObject obj) {
        super(obj);
        // With null, supported_device stays 0 and friend_nickname stays null. For a JSON object,
        // missing keys give 0 and "" through optInt and optString.
        if (obj != null) {
            setSupported_device(obj.optInt("supported_device"));
            setFriend_nickname(obj.optString("friend_nickname"));
        }
    }

    public int getSupported_device() {
        return supported_device;
    }

    public void setSupported_device(int supported_device) {
        this.supported_device = supported_device;
    }

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
