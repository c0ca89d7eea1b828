/*
 * A read-only reply record that ProjectComment and CommentDeatil extend, so a field added here
 * appears in both. isUploadUser is an int flag rather than a boolean, and id is a long; when
 * unset, both read as 0.
 */
package com.lannerel.joinzs.model;

public class ChildComment {
    private long id;
    private String headPic;
    private String nickname;
    private String createTime;
    private int isUploadUser;
    private String address;
    private String receiverName;
    private String content;

    public long getId() { return id; }

    public String getHeadPic() { return headPic; }

    public String getNickname() { return nickname; }

    public String getCreateTime() { return createTime; }

    public int getIsUploadUser() { return isUploadUser; }

    public String getAddress() { return address; }

    public String getReceiverName() { return receiverName; }

    public String getContent() { return content; }
}
