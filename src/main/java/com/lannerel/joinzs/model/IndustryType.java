/*
 * A named group of Industry children. Unlike ConditionType, it has no setters.
 */
package com.lannerel.joinzs.model;

import java.util.List;

public class IndustryType {
    private String name;
    private List<Industry> children;

    public String getName() { return name; }

    public List<Industry> getChildren() { return children; }
}
