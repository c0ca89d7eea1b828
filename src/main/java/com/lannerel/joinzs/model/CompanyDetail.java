/*
 * Adds address, introduction, projectName and a list of CompanyLable tags to every HomeCompany
 * field. Each label here is an object that carries its own labelName string.
 */
package com.lannerel.joinzs.model;

import java.util.List;

public class CompanyDetail extends HomeCompany {
    private String address;
    private String introduction;
    private String projectName;
    private List<CompanyLable> labelName;

    public String getAddress() { return address; }

    public String getIntroduction() { return introduction; }

    public String getProjectName() { return projectName; }

    public List<CompanyLable> getLabelName() { return labelName; }
}
