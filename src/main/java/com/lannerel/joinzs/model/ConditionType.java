/*
 * A mutable group of a name plus its Condition children. Both fields have setters, so callers can
 * build groups in code rather than only read them.
 */
package com.lannerel.joinzs.model;

import java.util.List;

public class ConditionType {
    private String name;
    private List<Condition> children;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public List<Condition> getChildren() { return children; }

    public void setChildren(List<Condition> children) { this.children = children; }
}
