package com.rentevo.cardguardians.kakaoConnector;

import org.json.JSONObject;

/**
 * Built from a user JSON object or, with a null object, left empty for the native buffer decoder
 * to fill.
 */
public class KakaoUserInfo {
    private String user_id;
    private boolean message_blocked;
    private int status;

    public KakaoUserInfo(JSONObject obj) {
        if (obj != null) {
            setUser_id(obj.optString("user_id"));
            setMessage_blokced(obj.optBoolean("message_blocked"));
            setStatus(obj.optInt("status"));
        }
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isMessage_blokced() {
        return message_blocked;
    }

    public void setMessage_blokced(boolean message_blocked) {
        this.message_blocked = message_blocked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
