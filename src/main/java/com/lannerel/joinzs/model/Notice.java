/*
 * Read-only notice text split into createTime, title, head, content and inscribe strings. Each is
 * null unless set reflectively.
 */
package com.lannerel.joinzs.model;

public class Notice {
    private String createTime;
    private String title;
    private String head;
    private String content;
    private String inscribe;

    public String getCreateTime() { return createTime; }

    public String getTitle() { return title; }

    public String getHead() { return head; }

    public String getContent() { return content; }

    public String getInscribe() { return inscribe; }
}
