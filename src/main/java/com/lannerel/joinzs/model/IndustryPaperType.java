/*
 * A category pair of an int id and a name string.
 */
package com.lannerel.joinzs.model;

public class IndustryPaperType {
    private int id;
    private String name;

    public int getId() { return id; }

    public String getName() { return name; }
}
