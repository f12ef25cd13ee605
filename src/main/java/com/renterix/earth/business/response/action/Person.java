/*
 * A participant row from an action detail reply, usable anywhere an IUser is expected. Each IUser
 * method reads the same field as the snake_case getter beside it, so getAvatarUrl and
 * getAvatar_url, getUserId and getUser_id, and the three count pairs return equal values. The
 * setters write those same fields, letting a caller build or patch a Person by hand.
 */
package com.renterix.earth.business.response.action;

import com.renterix.earth.business.response.IUser;
import com.google.gson.annotations.Expose;

public class Person implements IUser {

    @Expose
    private String nick;
    @Expose
    private String avatar_url;
    @Expose
    private int user_id;
    /**
     * participant_id is distinct from user_id and has no IUser counterpart.
     */
    @Expose
    private int participant_id;
    @Expose
    private int ring_count;
    @Expose
    private int flower_count;
    @Expose
    private int age;
    @Expose
    private int heart_count;
    @Expose
    private int sex;

    /**
     * The IM id, which the row's photo opens the profile with.
     */
    @Expose
    private String applier_idencode_3party;

    @Override
    public int getUserId() {
        return user_id;
    }

    /**
     * Returns applier_idencode_3party; the field and accessor names differ, so search for both
     * when tracing this value.
     */
    public String getIdencode_3party() {
        return applier_idencode_3party;
    }

    @Override
    public String getNick() {
        return nick;
    }

    @Override
    public String getAvatarUrl() {
        return avatar_url;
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
     * Reads the same field as getAvatarUrl; if either body changes, change the other too, or the
     * two getters will disagree.
     */
    public String getAvatar_url() {
        return avatar_url;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getParticipant_id() {
        return participant_id;
    }

    public int getRing_count() {
        return ring_count;
    }

    public int getFlower_count() {
        return flower_count;
    }

    @Override
    public int getAge() {
        return age;
    }

    public int getHeart_count() {
        return heart_count;
    }

    @Override
    public int getSex() {
        return sex;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Writes applier_idencode_3party, following the getter's name rather than the field's.
     */
    public void setIdencode_3party(String idencode_3party) {
        this.applier_idencode_3party = idencode_3party;
    }

    public void setParticipant_id(int participant_id) {
        this.participant_id = participant_id;
    }

    public void setRing_count(int ring_count) {
        this.ring_count = ring_count;
    }

    public void setFlower_count(int flower_count) {
        this.flower_count = flower_count;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeart_count(int heart_count) {
        this.heart_count = heart_count;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
