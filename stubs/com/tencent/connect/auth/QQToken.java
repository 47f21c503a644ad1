/*
 * Stand-in for the QQ (Tencent) SDK's token (see Tencent): the app id, open id and access token
 * of a session.
 */
package com.tencent.connect.auth;

public class QQToken {

    private final String mAppId;
    private final String mOpenId;
    private final String mAccessToken;

    public QQToken(String appId, String openId, String accessToken) {
        mAppId = appId;
        mOpenId = openId;
        mAccessToken = accessToken;
    }

    public String getOpenId() {
        return mOpenId;
    }
}
