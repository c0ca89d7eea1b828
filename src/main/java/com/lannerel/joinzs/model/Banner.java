/*
 * A read-only carrier of title, content, imageUrl and href strings. Each getter returns null
 * unless the field was set reflectively.
 */
package com.lannerel.joinzs.model;

public class Banner {
    private String title;
    private String content;
    private String imageUrl;
    private String href;

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getImageUrl() { return imageUrl; }

    public String getHref() { return href; }
}
