package com.renterix.earth.business.request.access;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.access.ResponseUser;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

/**
 * Logs in through an outside account identified by openId and source, without a token, and reads
 * the reply as ResponseUser. Profile values from that account can be sent along with it.
 */
public class RequestThirdLogin extends RequestBean {

    /**
     * Values meant for source are 1, 2 or 3; setSource accepts any int and nothing checks it.
     */
    public static final int QQ = 1;
    public static final int WeiXin = 2;
    public static final int WeiBo = 3;

    @Expose private String openId;
    @Expose private String nick;
    @Expose private String avatar_url;
    /**
     * Text here, unlike the int sex in RequestRegister and RequestChangeSex.
     */
    @Expose private String sex;
    @Expose private String birthday;
    /**
     * Defaults to 0 until setSource runs; with no verify override, the request passes even then.
     */
    @Expose private int source;


    @Override
    public String getPath() {
        return Path.UserThirdLogin;
    }

    @Override
    public Type getResponseClass() {
        return ResponseUser.class;
    }

    @Override
    public boolean needToken() {
        return false;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
