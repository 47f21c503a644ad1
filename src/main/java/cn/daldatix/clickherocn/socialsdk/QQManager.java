/*
 * Wraps the Tencent QQ SDK for login, user info, sharing and a login session kept in the
 * "setting_qq" SharedPreferences. Callers must run init(activity) and then initWithAppId, which
 * creates the Tencent instance and restores the saved openid and token. The other methods
 * dereference mTencent, so they need that setup first. login stores the caller's listener and
 * starts the SDK flow. The host activity must forward onActivityResult so that request code 11101
 * reaches handleLoginData, which drives mLoginCallback. With a token in hand, the flow fetches
 * user info, saves the session, caches the JSON for getNick and notifies the listener once.
 */
package cn.daldatix.clickherocn.socialsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQManager {

    /**
     * SharedPreferences file name used by saveSession, restoreSession and clearSession alike.
     */
    public static final String SETTING_QQ = "setting_qq";

    private static QQManager instance = null;

    /**
     * Used by the SDK calls and for SharedPreferences access. onDestroy sets it to null.
     */
    private Activity mActivity = null;

    private Tencent mTencent = null;
    /**
     * User info from the last completed login. getNick reads it and logout clears it.
     */
    private JSONObject mUserInfoJson = null;

    /**
     * The single pending login listener. Each outcome path notifies it and sets it to null, so it
     * is called at most once. A new login call replaces any pending one.
     */
    private InvokeCallback mLoginListener = null;

    public static QQManager getInstance() {
        if (null == instance)
            instance = new QQManager();

        return instance;
    }

    public void init(Activity activity) {
        mActivity = activity;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        mActivity = null;
    }

    /**
     * Any other request code is ignored. mTencent must already exist through initWithAppId.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ登录的请求码
        if (requestCode == 11101) {
            mTencent.handleLoginData(data, mLoginCallback);
        }
    }

    public interface InvokeCallback {
        public void onSuccess(Object data);

        public void onError(int code, String message);

        public void onCancel();
    }

    /**
     * Shared by every login call. It reports failures to the caller with code 0 and a null
     * message.
     */
    private IUiListener mLoginCallback = new IUiListener() {
        @Override
        public void onCancel() {
            if (null != mLoginListener) {
                mLoginListener.onCancel();
                mLoginListener = null;
            }
        }

        @Override
        public void onComplete(Object response) {
            JSONObject jsonResponse = (JSONObject) response;
            // A null or empty JSON response takes the else branch and reports an error.
            if (null != jsonResponse && jsonResponse.length() != 0) {
                try {
                    String token = jsonResponse.getString("access_token");
                    String expires = jsonResponse.getString("expires_in");
                    String openId = jsonResponse.getString("openid");
                    // If any of the three fields is empty, nothing is set here, yet the flow still
                    // goes on to request user info with whatever token mTencent already holds.
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                            && !TextUtils.isEmpty(openId)) {
                        mTencent.setAccessToken(token, expires);
                        mTencent.setOpenId(openId);
                    }
                } catch (Exception e) {
                    if (null != mLoginListener) {
                        mLoginListener.onError(0, null);
                        mLoginListener = null;
                    }
                    return;
                }

                // 获取用户信息
                UserInfo info = new UserInfo(mActivity, mTencent.getQQToken());
                // The user-info request reports through its own listener, and that listener
                // finishes the pending login.
                info.getUserInfo(new IUiListener() {

                    @Override
                    public void onError(UiError e) {
                        if (null != mLoginListener) {
                            mLoginListener.onError(0, null);
                            mLoginListener = null;
                        }
                    }

                    @Override
                    public void onComplete(Object response) {
                        // Saves the session before the listener is told of success, so the stored
                        // token is already in place when the caller reacts.
                        saveSession();
                        mUserInfoJson = (JSONObject) response;
                        if (null != mLoginListener) {
                            mLoginListener.onSuccess(response);
                            mLoginListener = null;
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (null != mLoginListener) {
                            mLoginListener.onCancel();
                            mLoginListener = null;
                        }
                    }
                });
            } else {
                if (null != mLoginListener) {
                    mLoginListener.onError(0, null);
                    mLoginListener = null;
                }
            }
        }

        @Override
        public void onError(UiError e) {
            if (null != mLoginListener) {
                mLoginListener.onError(0, null);
                mLoginListener = null;
            }
        }
    };

    /**
     * Needs mActivity from init. restoreSession then applies any stored token and openid to the
     * new instance.
     */
    public void initWithAppId(String appid) {
        mTencent = Tencent.createInstance(appid, mActivity);

        restoreSession();
    }

    public void login(final InvokeCallback listener) {
        mLoginListener = listener;

        // Requested permission scope for the QQ login.
        mTencent.login(mActivity, "get_info,get_user_info,get_simple_user_info", mLoginCallback);
    }

    /**
     * Clears the stored session and the cached user info before the SDK logout.
     */
    public void logout() {
        clearSession();
        mUserInfoJson = null;

        mTencent.logout(mActivity);
    }

    public boolean isLogin() {
        return mTencent.isSessionValid();
    }

    public String getAccessToken() {
        return mTencent.getAccessToken();
    }

    public String getOpenId() {
        return mTencent.getOpenId();
    }

    /**
     * Returns "" when no user info is cached or when the "nickname" key is missing.
     */
    public String getNick() {
        if (null != mUserInfoJson) {
            try {
                return mUserInfoJson.getString("nickname");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * The listener is not stored and is called directly on each outcome. Error details are dropped
     * in favor of code 0.
     */
    public void share(Bundle bundle, final InvokeCallback listener) {
        mTencent.shareToQQ(mActivity, bundle, new IUiListener() {
            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onComplete(Object response) {
                listener.onSuccess(response);
            }

            @Override
            public void onError(UiError e) {
                listener.onError(0, null);
            }
        });
    }

    protected void saveSession() {
        if (mTencent != null) {
            String openId = mTencent.getOpenId();
            String token = mTencent.getAccessToken();
            long expiresIn = mTencent.getExpiresIn();
            // getExpiresIn is treated as seconds and turned into an absolute time in milliseconds.
            // For example, 3600 becomes now plus 3,600,000.
            long expire = System.currentTimeMillis() + expiresIn * 1000;

            SharedPreferences settings = mActivity.getSharedPreferences(SETTING_QQ, Context.
                    MODE_PRIVATE);
            // commit writes synchronously before returning.
            settings.edit().putString("openId", openId).putString("token", token)
                    .putLong("expire", expire).commit();
        }
    }

    protected void restoreSession() {
        if (mTencent != null) {
            SharedPreferences settings = mActivity.getSharedPreferences(SETTING_QQ, Context.
                    MODE_PRIVATE);
            String openId = settings.getString("openId", "");
            String token = settings.getString("token", "");
            long expire = settings.getLong("expire", 0);
            // Converts back to the seconds remaining. A stored expiry 120,000 ms ahead gives 120.
            // With nothing stored, the expiry is 0, which gives a negative value alongside an
            // empty token and openid.
            long expireIn = (expire - System.currentTimeMillis()) / 1000;

            mTencent.setOpenId(openId);
            mTencent.setAccessToken(token, String.valueOf(expireIn));
        }
    }

    protected void clearSession() {
        SharedPreferences settings = mActivity.getSharedPreferences(SETTING_QQ, Context.
                MODE_PRIVATE);

        // Removes every key in the "setting_qq" file, not just the three session entries.
        settings.edit().clear().commit();
    }
}
