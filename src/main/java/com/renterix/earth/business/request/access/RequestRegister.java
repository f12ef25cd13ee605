/*
 * Registers a new account without a token, sending mobile, password and code along with the
 * recommender fields, nick, sex and birthday; the reply is read as ResponseUser, as for login.
 */
package com.renterix.earth.business.request.access;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.access.ResponseUser;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class RequestRegister extends RequestBean {

    @Expose private String mobile;
    @Expose private String password;
    @Expose private String varify_code;

    /**
     * Primitive ints default to 0, so recommender_id and sex are 0 when their setters are never
     * called.
     */
    @Expose private int recommender_id;
    @Expose private String recommender;
    @Expose private String nick;

    @Expose private int sex;

    /**
     * Stored as text, not a DateTime, in the form that setBirthday builds.
     */
    @Expose private String birthday;

    @Override
    public String getPath() {
        return Path.UserRegister;
    }

    @Override
    public Type getResponseClass() {
        return ResponseUser.class;
    }

    @Override
    public boolean needToken() {
        return false;
    }

    @Override
    public int verify() {
        // No local check: even an empty mobile or password passes verify.
        return super.verify();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.varify_code = verifyCode;
    }

    public void setRecommender_id(int recommender_id)
    {
        this.recommender_id = recommender_id;
    }

    public void setRecommender(String recommender)
    {
        this.recommender = recommender;
    }

    public void setNick(String nick)
    {
        this.nick = nick;
    }

    public void setBirthday(DateTime birthday)
    {
        // Formats as a four-digit year, two-digit month and two-digit day joined by hyphens; a
        // null argument throws NullPointerException.
        this.birthday = birthday.toString("yyyy-MM-dd");
    }

    public void setSex(int sex) {this.sex = sex;}

}
