/*
 * Wraps a single labelName string; CompanyDetail holds a list of these.
 */
package com.lannerel.joinzs.model;

public class CompanyLable {
    private String labelName;

    public String getLabelName() { return labelName; }
}
