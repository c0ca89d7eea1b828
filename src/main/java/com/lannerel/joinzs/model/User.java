/*
 * A read-only login profile: a token with a long expire value, contact and profile strings, and
 * int counters for firstLogin, appointmentLockCount, attentionCount and viewCount. No setters
 * exist, so each field is set only by reflection and otherwise stays null or 0.
 */
package com.lannerel.joinzs.model;

public class User {
    private String token;
    private long expire;
    private String mobile;
    private String nickname;
    private String headPic;
    private String email;
    private String address;
    private int firstLogin;
    private int appointmentLockCount;
    private int attentionCount;
    private int viewCount;

    public String getToken() { return token; }

    public long getExpire() { return expire; }

    public String getMobile() { return mobile; }

    public String getNickname() { return nickname; }

    public String getHeadPic() { return headPic; }

    public String getEmail() { return email; }

    public String getAddress() { return address; }

    public int getFirstLogin() { return firstLogin; }

    public int getAppointmentLockCount() { return appointmentLockCount; }

    public int getAttentionCount() { return attentionCount; }

    public int getViewCount() { return viewCount; }
}
