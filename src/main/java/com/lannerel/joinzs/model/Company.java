/*
 * Serializable holder of company details with plain getters and setters and no logic. Field names
 * mix lowerCamel and capitalised spellings, but every accessor uses the usual get/set form. For
 * example, getName reads the field Name and getKeyNo reads KeyNo.
 */
package com.lannerel.joinzs.model;

import java.io.Serializable;

public class Company implements Serializable {

    private long projectId;
    private String enterpriseType;
    /**
     * An int, so it is 0 when never set.
     */
    private int scale;

    private String logo;

    public String getKeyNo() {
        return KeyNo;
    }

    public void setKeyNo(String keyNo) {
        KeyNo = keyNo;
    }

    /**
     * Keeps its capitalised spelling; only the accessors above use KeyNo's camel-case form.
     */
    private String KeyNo;

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getCreditCode() {
        return CreditCode;
    }

    public void setCreditCode(String creditCode) {
        CreditCode = creditCode;
    }

    /**
     * StartDate and Status are kept as plain strings; nothing here parses them into dates or
     * codes.
     */
    private String StartDate;
    private String Status;
    private String No;
    private String CreditCode;

    public int getHasDataFlag() {
        return hasDataFlag;
    }

    public void setHasDataFlag(int hasDataFlag) {
        this.hasDataFlag = hasDataFlag;
    }

    /**
     * Stored as an int rather than a boolean; it is 0 until setHasDataFlag is called.
     */
    private int hasDataFlag;


    private String OperName;
    /**
     * A separate long from projectId; both are 0 until set.
     */
    private long id;
    private String Name;

    public String getOperName() {
        return OperName;
    }

    public void setOperName(String operName) {
        OperName = operName;
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getName() { return Name; }

    public void setName(String name) { Name = name; }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    private String industryName;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
