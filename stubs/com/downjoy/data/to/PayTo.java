/*
 * Stand-in for the Dangle (Downjoy) SDK's payment order (see Downjoy): the pay code to charge.
 */
package com.downjoy.data.to;

public class PayTo {

    private String mDcnPayCode = null;

    public void setDcnPayCode(String payCode) {
        mDcnPayCode = payCode;
    }

    public String getDcnPayCode() {
        return mDcnPayCode;
    }
}
