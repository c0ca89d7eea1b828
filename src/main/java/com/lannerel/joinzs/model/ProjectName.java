/*
 * A read-only triple of a long id, a name and an int type.
 */
package com.lannerel.joinzs.model;

public class ProjectName {
    private long id;
    private String name;
    private int type;

    public long getId() { return id; }

    public String getName() { return name; }

    public int getType() { return type; }
}
