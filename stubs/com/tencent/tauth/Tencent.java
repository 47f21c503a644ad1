/*
 * Stand-in for the QQ (Tencent) SDK, a sign-in and share service that is not rebuilt here. It keeps
 * the session it is given; login starts QQ's authorisation screen for result 11101 and reads the
 * login JSON that screen returns; share checks the bundle as QQ's default share does.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {

    private static final String TAG = "Tencent";

    public static final int REQUEST_LOGIN = 11101;
    /** QQ's authorisation screen */
    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
    /** the login JSON in the screen's result */
    public static final String KEY_RESPONSE = "key_response";

    /** the profiles that came with the logins, by open id */
    private static final Map<String, JSONObject> sProfiles = new HashMap<String, JSONObject>();

    private final String mAppId;
    private String mOpenId = null;
    private String mAccessToken = null;
    private long mExpiresAt = 0;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        Log.d(TAG, "createInstance " + appId);
        return new Tencent(appId);
    }

    public static JSONObject getProfile(String openId) {
        return sProfiles.get(openId);
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    /** expiresIn: seconds from now */
    public void setAccessToken(String token, String expiresIn) {
        mAccessToken = token;
        mExpiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    /** seconds left */
    public long getExpiresIn() {
        return (mExpiresAt - System.currentTimeMillis()) / 1000;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mAccessToken) && !TextUtils.isEmpty(mOpenId)
                && System.currentTimeMillis() < mExpiresAt;
    }

    public QQToken getQQToken() {
        return new QQToken(mAppId, mOpenId, mAccessToken);
    }

    public void logout(Context context) {
        mOpenId = null;
        mAccessToken = null;
        mExpiresAt = 0;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra("appid", mAppId);
        intent.putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    /** The result of the authorisation screen: none is a cancel. */
    public void handleLoginData(Intent data, IUiListener listener) {
        if (data == null) {
            listener.onCancel();
            return;
        }
        String response = data.getStringExtra(KEY_RESPONSE);
        JSONObject json;
        try {
            json = new JSONObject(response == null ? "" : response);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "unreadable login data", response));
            return;
        }
        if (json.has("openid") && json.has("nickname")) {
            Map<String, Object> profile = new HashMap<String, Object>();
            profile.put("ret", 0);
            profile.put("nickname", json.optString("nickname"));
            sProfiles.put(json.optString("openid"), new JSONObject(profile));
        }
        listener.onComplete(json);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (TextUtils.isEmpty(params.getString("title"))
                || TextUtils.isEmpty(params.getString("targetUrl"))) {
            listener.onError(new UiError(-6, "title and targetUrl are needed", null));
            return;
        }
        Map<String, Object> shared = new HashMap<String, Object>();
        for (String key : params.keySet()) {
            shared.put(key, params.get(key));
        }
        Log.d(TAG, "shared " + shared);
        listener.onComplete(new JSONObject(shared));
    }
}
