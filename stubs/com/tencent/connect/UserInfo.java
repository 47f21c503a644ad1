/*
 * Stand-in for the QQ (Tencent) SDK's user info request (see Tencent). There is no QQ server here:
 * it answers the profile that came with the login of the token's open id, or an error when none did.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject profile = Tencent.getProfile(mToken.getOpenId());
        if (profile != null) {
            listener.onComplete(profile);
        } else {
            listener.onError(new UiError(-1, "no user info", mToken.getOpenId()));
        }
    }
}
