/*
 * Holds nickname, createTime, address and headPic as read-only strings. With no setters or
 * constructor, only reflection can fill them; otherwise each stays null.
 */
package com.lannerel.joinzs.model;

public class Attention {
    private String nickname;
    private String createTime;
    private String address;
    private String headPic;

    public String getNickname() { return nickname; }

    public String getCreateTime() { return createTime; }

    public String getAddress() { return address; }

    public String getHeadPic() { return headPic; }
}
