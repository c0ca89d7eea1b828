/*
 * A read-only pair of a long id and a name string.
 */
package com.lannerel.joinzs.model;

public class Lable {
    private long id;
    private String name;

    public long getId() { return id; }

    public String getName() { return name; }
}
