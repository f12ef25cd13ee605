/*
 * Holds one activity record as listed by the action list replies: its title, status, gift costs,
 * creator details, expiry, participant count, avatar URLs, and requirement codes with display
 * names. Fields are filled through their @Expose markers, and the getters read them back
 * unchanged. The class is Serializable, so an instance can be stored or passed on whole.
 */
package com.renterix.earth.business.response.action;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class Action implements Serializable{
    /**
     * These are the status codes compared against getStatus(); any other value from the server
     * falls outside all three.
     */
    public static final int Opening = 1;//进行中
    public static final int Choosed = 2;//牵手成功
    public static final int Expired = 3;//已过期

    @Expose
    private int id;
    @Expose
    private int user_id;
    @Expose
    private String title;
    @Expose
    private int status;
    @Expose
    private int cost_heart_count;
    @Expose
    private int cost_ring_count;
    @Expose
    private int cost_flower_count;

    @Expose
    private DateTime create_at;
    @Expose
    private String starter_avatar_url;
    @Expose
    private String starter_nick;
    @Expose
    private String starter_idencode_3party;
    @Expose
    private DateTime expire_at;
    /**
     * part_count arrives as its own number and is not counted from participant_avatar_urls, so the
     * two are independent values.
     */
    @Expose
    private int part_count;
    @Expose
    private List<String> participant_avatar_urls;
    @Expose
    private String require_kind_name;
    @Expose
    private String require_male_name;
    /**
     * Numeric requirement codes, each paired with one of the name strings above for display.
     */
    @Expose
    private int require_kind;
    @Expose
    private int require_male;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public int getCost_heart_count() {
        return cost_heart_count;
    }

    public int getCost_ring_count() {
        return cost_ring_count;
    }

    public int getCost_flower_count() {
        return cost_flower_count;
    }

    public DateTime getCreate_at() {
        return create_at;
    }

    public String getStarter_avatar_url() {
        return starter_avatar_url;
    }

    public String getStarter_nick() {
        return starter_nick;
    }

    public DateTime getExpire_at() {
        return expire_at;
    }

    public int getPart_count() {
        return part_count;
    }

    /**
     * Returns the list object this instance holds, not a copy, or null when the reply lacks the
     * key.
     */
    public List<String> getParticipant_avatar_urls() {
        return participant_avatar_urls;
    }

    public String getRequire_kind_name() {
        return require_kind_name;
    }

    public String getRequire_male_name() {
        return require_male_name;
    }

    public int getRequire_kind() {
        return require_kind;
    }

    public int getRequire_male() {
        return require_male;
    }

    /**
     * Reads starter_idencode_3party, so the id belongs to the action's creator despite the shorter
     * getter name.
     */
    public String getIdencode_3party() {
        return starter_idencode_3party;
    }
}
