/*
 * Read-only view of the signed-in user, with getters for uid, mobile number, user type and avatar
 * and no setters in this class.
 */
package com.callatix.tieling.memberCenter.beans;

/** The signed-in user as stored on the device. */
public class Account {
    private long uid;
    private String mobile;
    private int uType;
    private String avatar;

    public long getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public int getuType() {
        return uType;
    }

    public String getAvatar() {
        return avatar;
    }
}
