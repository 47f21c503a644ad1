/*
 * Stand-in for the Dangle (Downjoy) payment SDK, a billing service that is not rebuilt here. It
 * keeps the ids the app is started with and answers every payment unpaid: pay always ends in
 * payFailed, naming the pay code it was asked for.
 */
package com.downjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.downjoy.data.to.PayTo;

public class Downjoy {

    private static final String TAG = "Downjoy";

    protected static Downjoy sInstance = null;

    private final Context mContext;
    private final String mAppId;
    private final String mAppKey;
    private final String mMerchantId;

    protected Downjoy(Context context, String appId, String appKey, String merchantId) {
        mContext = context;
        mAppId = appId;
        mAppKey = appKey;
        mMerchantId = merchantId;
    }

    public static Downjoy init(Context context, String appId, String appKey, String merchantId) {
        Log.d(TAG, "init app " + appId + ", merchant " + merchantId);
        sInstance = new Downjoy(context, appId, appKey, merchantId);
        return sInstance;
    }

    public static Downjoy getInstance() {
        return sInstance;
    }

    public void pay(Activity activity, PayTo payTo, OnPayResultListener listener) {
        Log.d(TAG, "pay " + payTo.getDcnPayCode() + " for app " + mAppId);
        listener.payFailed(payTo, "unpaid: " + payTo.getDcnPayCode());
    }
}
