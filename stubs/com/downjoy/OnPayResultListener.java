/*
 * Stand-in for the Dangle (Downjoy) SDK's payment listener (see Downjoy).
 */
package com.downjoy;

import android.app.Activity;

import com.downjoy.data.to.PayTo;

public interface OnPayResultListener {

    void onPaySms(Activity activity, PayTo payTo, String smsText, int smsCount);

    void paySuccess(PayTo payTo);

    void payFailed(PayTo payTo, String errorMsg);
}
