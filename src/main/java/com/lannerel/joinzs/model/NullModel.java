/*
 * Holds only a url string, read through getUrl.
 */
package com.lannerel.joinzs.model;

public class NullModel {
    private String url;

    public String getUrl() { return url; }
}
