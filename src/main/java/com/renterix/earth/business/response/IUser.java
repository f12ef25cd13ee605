/*
 * Read-only view of a user's profile and gift counts; Person implements it for participant rows.
 */
package com.renterix.earth.business.response;

public interface IUser {

    public int getUserId();

    public String getNick();

    public String getAvatarUrl();

    public int getSex();

    public int getAge();

    public int getRingCount();

    public int getFlowerCount();

    public int getHeartCount();
}
