/*
 * Full detail of one action: title, status, costs, requirement codes, expiry, starter and chooser
 * ids, plus nested Complaint and Person lists. It repeats several Action fields, but it names the
 * creator only by starter_id, without the nick, avatar or id string that Action carries.
 */
package com.renterix.earth.business.response.action;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

import org.joda.time.DateTime;

public class ResponseActionDetail extends ResponseBean {
    @Expose
    private List<Complaint> complaint;
    /**
     * Each entry is a Person, so it can be passed to code that takes an IUser.
     */
    @Expose
    private List<Person> participate_users;
    @Expose
    private String require_kind_name;
    @Expose
    private String title;
    /**
     * A user id that stays zero when the reply omits it, since Gson leaves an absent int at its
     * default.
     */
    @Expose
    private int chooser_id;
    @Expose
    private DateTime expire_at;
    @Expose
    private int id;
    @Expose
    private int require_kind;
    @Expose
    private int require_male;
    @Expose
    private int status;
    @Expose
    private int cost_flower_count;
    @Expose
    private int cost_heart_count;
    @Expose
    private int cost_ring_count;
    @Expose
    private int starter_id;

    public int getStatus() {
        return status;
    }

    public int getCost_heart_count() {
        return cost_heart_count;
    }

    public int getCost_ring_count() {
        return cost_ring_count;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<Complaint> getComplaint() {
        return complaint;
    }

    public int getStarter_id() {
        return starter_id;
    }

    public int getId() {
        return id;
    }

    public int getRequire_kind() {
        return require_kind;
    }

    public String getRequire_kind_name() {
        return require_kind_name;
    }

    public String getTitle() {
        return title;
    }

    public int getCost_flower_count() {
        return cost_flower_count;
    }

    public int getChooser_id() {
        return chooser_id;
    }

    public int getRequire_male() {
        return require_male;
    }

    public DateTime getExpire_at() {
        return expire_at;
    }

    public List<Person> getParticipate_users() {
        return participate_users;
    }
}
