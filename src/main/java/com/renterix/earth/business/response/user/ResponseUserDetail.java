/*
 * Holds one user's profile as parsed from JSON: nickname, avatar and voice URLs, age, sex, id,
 * wealth, gift counts, blacklist and follow flags, album entries, a remark nickname, a VIP marker
 * and a third-party identity string, each with a plain getter.
 */
package com.renterix.earth.business.response.user;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 用户的详情信息
 */
public class ResponseUserDetail extends ResponseBean {

    @Expose
    private String nick;
    @Expose
    private String avatar_url;
    @Expose
    private int age;
    @Expose
    private int sex;
    @Expose
    private String voice_url;
    @Expose
    private int user_id;
    @Expose
    private int wealth;
    @Expose
    private int ring_count;
    @Expose
    private int flower_count;
    @Expose
    private int heart_count;
    /**
     * 是不是黑名单
     */
    @Expose
    private boolean is_blackname;
    /**
     * 是否关注
     */
    @Expose
    private boolean is_attension;
    /**
     * Holds plain strings, not ImageEntity objects, so no album id or separate thumbnail comes
     * with each entry.
     */
    @Expose
    private List<String> album_list;
    @Expose
    private String nick_remark;
    /**
     * 是否是会员
     */
    @Expose
    private int is_vip;
    /**
     * 第三方身份信息
     */
    @Expose
    private String starter_idencode_3party;

    public List<String> getAlbum_list() {
        return album_list;
    }

    /**
     * is_vip is an int, not a boolean like is_blackname and is_attension, so callers compare its
     * value rather than test it directly; this class fixes no meaning for its values.
     */
    public int getIs_vip() {
        return is_vip;
    }

    public int getSex() {
        return sex;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getWealth() {
        return wealth;
    }

    public int getRing_count() {
        return ring_count;
    }

    public int getAge() {
        return age;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getFlower_count() {
        return flower_count;
    }

    public int getHeart_count() {
        return heart_count;
    }

    /**
     * These getters are named after the JSON keys instead of the usual isX form, and they return
     * false when the key is absent.
     */
    public boolean is_blackname() {
        return is_blackname;
    }

    public boolean is_attension() {
        return is_attension;
    }

    public String getNick_remark() {
        return nick_remark;
    }

    public String getStarter_idencode_3party() {
        return starter_idencode_3party;
    }
}
