/*
 * Stand-in for the QQ SDK's com.tencent.tauth.Tencent: there is no QQ sign-in service here, so
 * nobody can really sign in. The rule: login answers onComplete with the JSONObject last given to
 * setStandInAnswer (a test's hook; keys openid, access_token, expires_in in seconds), and onError
 * when none was given. The stand-in UserInfo answers the same object, so it also carries the
 * profile keys (ret, nickname, gender, figureurl_qq_2). Nothing is sent anywhere.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {

    private static JSONObject standInAnswer;

    private String openId;
    private String accessToken;
    private long expiresTime;

    public static void setStandInAnswer(JSONObject answer) {
        standInAnswer = answer;
    }

    public static JSONObject getStandInAnswer() {
        return standInAnswer;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (standInAnswer != null) {
            listener.onComplete(standInAnswer);
        } else {
            listener.onError(new UiError(-1, "QQ sign-in is not available here", null));
        }
        return 0;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresTime = 0;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * expiresIn is in seconds from now.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * The time the token expires, in milliseconds since the epoch.
     */
    public long getExpiresIn() {
        return expiresTime;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresTime;
    }

    public QQToken getQQToken() {
        return new QQToken();
    }
}
