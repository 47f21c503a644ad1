/*
 * Stand-in for the QQ (Tencent) SDK's answer listener (see Tencent).
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
