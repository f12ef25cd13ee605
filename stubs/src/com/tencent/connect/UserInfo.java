/*
 * Stand-in for the QQ SDK's com.tencent.connect.UserInfo: there is no QQ server here, so
 * getUserInfo answers onComplete with Tencent's stand-in answer, and onError when none was given.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (Tencent.getStandInAnswer() != null) {
            listener.onComplete(Tencent.getStandInAnswer());
        } else {
            listener.onError(new UiError(-1, "QQ profile is not available here", null));
        }
    }
}
