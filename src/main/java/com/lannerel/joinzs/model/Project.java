/*
 * Serializable holder for one project entry with getters and setters and no logic; ChainData
 * carries a ListData page of these. The id is a long and the names are strings. Status, the
 * exchange and financing flags and several type fields are plain ints whose meanings are not
 * defined here.
 */
package com.lannerel.joinzs.model;

import java.io.Serializable;

public class Project implements Serializable{

    /**
     * 0 until setId is called.
     */
    private long id;
    private String projectName;
    private String enterpriseName;
    private int status;
    /**
     * An int, not a boolean; 0 when never set.
     */
    private int isExchange;

    private String logo;
    private String enterpriseType;
    /**
     * Stored as a double, so amounts are subject to binary floating-point rounding.
     */
    private double investment;
    /**
     * demandType is an int while demandValue is free text; nothing in this class ties the two
     * together.
     */
    private int demandType;
    private String demandValue;
    /**
     * Spelled isfinanced, so its accessors are getIsfinanced and setIsfinanced.
     */
    private int isfinanced;
    private int scale;
    /**
     * A separate int from demandType and status; all three default to 0.
     */
    private int projectType;
    private String industryName;

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getDemandValue() {
        return demandValue;
    }

    public void setDemandValue(String demandValue) {
        this.demandValue = demandValue;
    }

    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public double getInvestment() {
        return investment;
    }

    public void setInvestment(double investment) {
        this.investment = investment;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getDemandType() {
        return demandType;
    }

    public void setDemandType(int demandType) {
        this.demandType = demandType;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public int getIsfinanced() {
        return isfinanced;
    }

    public void setIsfinanced(int isfinanced) {
        this.isfinanced = isfinanced;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }
}
