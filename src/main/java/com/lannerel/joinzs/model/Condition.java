/*
 * A name and integer code pair. The one-argument constructor leaves code at 0, so such entries
 * look the same as ones built with code 0.
 */
package com.lannerel.joinzs.model;

public class Condition {
    private String name;
    private int code;

    public Condition(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public Condition(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public int getCode() { return code; }
}
