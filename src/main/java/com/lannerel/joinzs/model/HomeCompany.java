/*
 * The base company record, extended by CompanyDetail and EnterpriseReport, so a field added here
 * reaches both. id and projectId are separate longs, while scale and hasDataFlag are ints. With no
 * setters, unset values read as 0 or null.
 */
package com.lannerel.joinzs.model;

public class HomeCompany {
    private long id;
    private long projectId;
    private String logo;
    private String enterpriseName;
    private String enterpriseType;
    private int scale;
    private String industryName;
    private int hasDataFlag;

    public long getId() { return id; }

    public long getProjectId() { return projectId; }

    public String getLogo() { return logo; }

    public String getEnterpriseName() { return enterpriseName; }

    public String getEnterpriseType() { return enterpriseType; }

    public int getScale() { return scale; }

    public String getIndustryName() { return industryName; }

    public int getHasDataFlag() { return hasDataFlag; }
}
