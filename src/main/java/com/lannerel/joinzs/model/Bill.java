/*
 * A read-only record pairing the projectName and createTime strings with the integers type and
 * amount. With no setters, the numbers read as 0 until set.
 */
package com.lannerel.joinzs.model;

public class Bill {
    private String projectName;
    private int type;
    private String createTime;
    private int amount;

    public String getProjectName() { return projectName; }

    public int getType() { return type; }

    public String getCreateTime() { return createTime; }

    public int getAmount() { return amount; }
}
