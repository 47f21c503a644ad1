/*
 * Sends purchases to the Downjoy payment SDK. PaymentManager.buy passes a props id, getPayId maps
 * it by suffix to a Downjoy pay code, and the outcome is reported through PaymentManager's
 * InvokeCallback. Each pay call uses the activity stored by init, so init must run before buy.
 */
package cn.daldatix.clickherocn.socialsdk;

import android.app.Activity;

import com.downjoy.Downjoy;
import com.downjoy.OnPayResultListener;
import com.downjoy.data.to.PayTo;

public class DangleManager {

    private static DangleManager instance = null;

    private Activity mActivity = null;

    public static DangleManager getInstance() {
        if (null == instance)
            instance = new DangleManager();

        return instance;
    }

    public void init(Activity activity) {
        mActivity = activity;
    }

    public void buy(String id, final PaymentManager.InvokeCallback listener) {
        PayTo payTo = new PayTo();
        String payId = getPayId(id);
        // An unmapped id yields an empty pay code. The caller then gets onError(0, "") at once,
        // and the SDK is never called.
        if(payId.equals("")) {
            listener.onError(0, "");
        }else{
            payTo.setDcnPayCode(payId);
            Downjoy.getInstance().pay(mActivity, payTo, new OnPayResultListener() {

                @Override
                public void onPaySms(Activity activity, PayTo payto, String smsText,
                                     int smsCount) {
                    //不处理短信支付回调
                }

                @Override
                public void paySuccess(PayTo payto) {
                    //支付成功
                    listener.onSuccess(null);
                }

                @Override
                public void payFailed(PayTo payto, String errorMsg) {
                    //支付失败
                    listener.onError(0, "");
                }
            });
        }
    }

    /**
     * Matches only the end of propId, so "x001" and "001" give the same code, and anything
     * unmatched returns "". Each props id that PaymentManager produces ("001" to "009", "10115" to
     * "10118") has its own branch, and none of these suffixes ends with another.
     */
    public String getPayId(String propId){
        String payId = "";
        if(propId.endsWith("001")) {
            payId = "2015_0_d4nRkDA3";
        }else if(propId.endsWith("002")) {
            payId = "2015_0_eMS5fZCz";
        }else if(propId.endsWith("005")) {
            payId = "2015_0_QhVyQ9Mh";
        }else if(propId.endsWith("006")) {
            payId = "2015_0_XXUhsCI6";
        }else if(propId.endsWith("10115")) {
            payId = "2015_0_gWgqrjTM";
        }else if(propId.endsWith("10116")) {
            payId = "2015_0_zIsjkq9j";
        }else if(propId.endsWith("10117")) {
            payId = "2015_0_ePXXfwA1";
        }else if(propId.endsWith("10118")) {
            payId = "2015_0_xH5mi1Ph";
        }else if(propId.endsWith("007")) {
            payId = "2015_0_W5IrRgAz";
        }else if(propId.endsWith("008")) {
            payId = "2015_0_wsLBzb9l";
        }else if(propId.endsWith("009")) {
            payId = "2015_0_Mlradp3y";
        }else if(propId.endsWith("003")) {
            payId = "2015_0_ae3Ofj4b";
        }else if(propId.endsWith("004")) {
            payId = "2015_0_5gUrDtvH";
        }
        return payId;
    }
}
