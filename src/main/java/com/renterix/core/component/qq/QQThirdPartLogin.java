package com.renterix.core.component.qq;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with QQ. After sign-in it keeps the open id and token and hands the user's QQ profile
 * (ret, nickname, gender, figureurl_qq_2, ...) to the caller's listener.
 */
public class QQThirdPartLogin {

    private static final String AppId = "YOUR_QQ_APP_ID";
    private static final String Scope = "all";

    private Context context;
    private Tencent tencent;

    public QQThirdPartLogin(Context context) {
        this.context = context.getApplicationContext();
        tencent = Tencent.createInstance(AppId, this.context);
    }

    public void login(final Activity activity, final IUiListener listener) {
        tencent.login(activity, Scope, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                try {
                    JSONObject json = (JSONObject) response;
                    tencent.setOpenId(json.getString("openid"));
                    tencent.setAccessToken(json.getString("access_token"), json.getString("expires_in"));
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                    return;
                }
                getUserInfo(activity, listener);
            }

            @Override
            public void onError(UiError error) {
                listener.onError(error);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    /**
     * Restores a saved session (expires as getExpires gave it). A session still valid asks the
     * profile; otherwise the user signs in again.
     */
    public void checkLogin(Activity activity, String openId, String token, String expires, IUiListener listener) {
        tencent.setOpenId(openId);
        tencent.setAccessToken(token, String.valueOf((Long.parseLong(expires) - System.currentTimeMillis()) / 1000));
        if (tencent.isSessionValid()) {
            getUserInfo(activity, listener);
        } else {
            login(activity, listener);
        }
    }

    public void logout() {
        tencent.logout(context);
    }

    public String getOpenId() {
        return tencent.getOpenId();
    }

    public String getToken() {
        return tencent.getAccessToken();
    }

    /**
     * The token's expiry time in milliseconds since the epoch, as text.
     */
    public String getExpires() {
        return String.valueOf(tencent.getExpiresIn());
    }

    private void getUserInfo(Activity activity, IUiListener listener) {
        new UserInfo(activity, tencent.getQQToken()).getUserInfo(listener);
    }
}
