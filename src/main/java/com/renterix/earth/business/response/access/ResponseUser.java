/*
 * Login or profile reply holding session tokens, profile data, VIP state, gift balances, and
 * per-gift price and withdraw rates. Gson fills the @Expose fields, and the getters hand them back
 * unchanged, except isVip, which turns the integer is_vip into a boolean. Getter names do not
 * always match field names, so read the getter's body before mapping it to a JSON key.
 */
package com.renterix.earth.business.response.access;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import org.joda.time.DateTime;

public class ResponseUser extends ResponseBean {

    @Expose
    private String token;
    @Expose
    private String extraltoken;
    @Expose
    private String rongtoken;
    @Expose
    private int source;
    @Expose
    private int user_id;
    @Expose
    private String nick;
    @Expose
    private String avatar_url;
    @Expose
    private String voice_url;
    @Expose
    private int age;
    @Expose
    private int sex;
    @Expose
    private DateTime birthday;
    @Expose
    private String mobile;
    /**
     * This is an integer flag, not a boolean, and isVip treats only the value 1 as VIP.
     */
    @Expose
    private int is_vip;
    @Expose
    private DateTime vip_expire_at;
    @Expose
    private int flower_count;
    @Expose
    private int heart_count;
    @Expose
    private int ring_count;
    @Expose
    private String latest_longitude;
    @Expose
    private String latest_latitude;
    @Expose
    private int wealth;
    @Expose
    private DateTime last_login;
    @Expose
    private String idencode_3party;

    @Expose
    private int member_12m;
    @Expose
    private int member_1m;

    /**
     * These decimal rates are separate from the integer ring_count, flower_count and heart_count
     * balances; getRingPrice, getFlowerPrice and getHeartPrice read them.
     */
    @Expose
    private float ring;
    @Expose
    private float flower;
    @Expose
    private float heart;
    @Expose
    private float withdraw_flower;
    @Expose
    private float withdraw_ring;
    @Expose
    private float withdraw_heart;

    public DateTime getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRongToken() {
        return rongtoken;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public String getNick() {
        return nick;
    }

    public String getVoiceUrl() {
        return voice_url;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }

    /**
     * For example, is_vip of 1 gives true, while 0, 2, or a missing key (left at 0) gives false.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public DateTime getVip_expire_at() {
        return vip_expire_at;
    }

    /**
     * 灵石数量
     */
    public int getRingCount() {
        return ring_count;
    }

    public int getFlowerCount() {
        return flower_count;
    }

    public int getHeartCount() {
        return heart_count;
    }

    public int getUserId() {
        return user_id;
    }

    public int getSource() {
        return source;
    }

    public String getIdencode_3party() {
        return idencode_3party;
    }

    public int getMember_12m() {
        return member_12m;
    }

    public int getMember_1m() {
        return member_1m;
    }

    /**
     * Reads the float ring field, not ring_count; getRingCount returns the balance.
     */
    public float getRingPrice() {
        return ring;
    }

    public float getFlowerPrice() {
        return flower;
    }

    public float getHeartPrice() {
        return heart;
    }

    /**
     * Reads withdraw_ring: the withdraw getters put the gift name first, while the fields put it
     * last.
     */
    public float getRingWithdrawPrice() {
        return withdraw_ring;
    }

    public float getFlowerWithdrawPrice() {
        return withdraw_flower;
    }

    public float getHeartWithdrawPrice() {
        return withdraw_heart;
    }
}
