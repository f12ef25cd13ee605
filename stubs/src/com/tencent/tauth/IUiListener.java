/*
 * Stand-in for the QQ SDK's com.tencent.tauth.IUiListener: the answer to a QQ call (see Tencent).
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
