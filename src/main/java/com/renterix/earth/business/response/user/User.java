/*
 * Describes one user in list responses and implements IUser, so code written against IUser can
 * read the id, nickname, avatar, gift counts, age and sex without knowing this JSON shape. The
 * snake_case getters and the IUser overrides read the same fields, so getUser_id and getUserId
 * always agree. Serializable lets a User go through Java serialization.
 */
package com.renterix.earth.business.response.user;

import com.renterix.earth.business.response.IUser;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable, IUser {

    @Expose
    private int user_id;
    /**
     * No IUser override here returns this field, and the same holds for wealth, the voice URL and
     * the two flags.
     */
    @Expose
    private String idencode_3party;
    @Expose
    private String user_nick;
    @Expose
    private String user_avatar_url;
    @Expose
    private String user_voice_url;
    @Expose
    private int wealth;
    @Expose
    private int ring_count;
    @Expose
    private int flower_count;
    @Expose
    private int heart_count;
    @Expose
    private int age;
    @Expose
    private int sex;
    /**
     * 魅力排行使用
     */
    @Expose
    private boolean is_attension;
    @Expose
    private boolean is_blackname;

    public int getUser_id() {
        return user_id;
    }

    public String getIdencode_3party() {
        return idencode_3party;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getUser_avatar_url() {
        return user_avatar_url;
    }

    public String getUser_voice_url() {
        return user_voice_url;
    }

    public int getWealth() {
        return wealth;
    }

    public int getRing_count() {
        return ring_count;
    }

    public int getFlower_count() {
        return flower_count;
    }

    public int getHeart_count() {
        return heart_count;
    }

    /**
     * Maps IUser's camelCase name onto the snake_case field read from JSON, so renaming a field
     * means changing both of its getters.
     */
    @Override
    public int getUserId() {
        return user_id;
    }

    @Override
    public String getNick() {
        return user_nick;
    }

    @Override
    public String getAvatarUrl() {
        return user_avatar_url;
    }

    @Override
    public int getRingCount() {
        return ring_count;
    }

    @Override
    public int getFlowerCount() {
        return flower_count;
    }

    @Override
    public int getHeartCount() {
        return heart_count;
    }

    /**
     * Age and sex have only these IUser getters, with no snake_case twin.
     */
    @Override
    public int getAge() {
        return age;
    }

    @Override
    public int getSex() {
        return sex;
    }

    /**
     * Both flags default to false when their keys are absent from the JSON.
     */
    public boolean is_attension() {
        return is_attension;
    }

    public boolean is_blackname() {
        return is_blackname;
    }
}
