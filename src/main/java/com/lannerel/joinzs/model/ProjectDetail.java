/*
 * Holds the full detail of one project for display: company and contact data, money figures,
 * demand flags, counters, issuance and visibility flags, comments and detail images. Every field
 * is private and reachable only through its plain getter and setter, which store and return values
 * unchanged, with no checks and no derived state. Nothing here enforces an order of calls: an
 * unset int or double reads 0, an unset long reads 0, and an unset String, List or ListData reads
 * null. The class is Serializable, so every field must also stay serializable for the object to be
 * written out.
 */
package com.lannerel.joinzs.model;

import java.io.Serializable;
import java.util.List;

/**
 * project's detail
 */
public class ProjectDetail implements Serializable {

	private String projectName;
	/**
	 * 项目logo
	 */
	private String logo;
	/**
	 * 企业名称
	 */
	private String enterpriseName;
	/**
	 * 年营业额
	 */
	private int businessAmount;
	/**
	 * 项目简介
	 */
	private String introduction;
	/**
	 * 行业
	 */
	private String industryName;
	/**
	 * 联系人手机号码
	 */
	private String contactMobile;
	/**
	 * 联系评论
	 */
	private ListData<ProjectComment> comments;
	/**
	 * 联系人
	 */
	private String contactName;
	/**
	 * 投资金额
	 */
	private double investment;
	/**
	 * 关注数
	 */
	private int projectAttentionCount;
	/**
	 * 评论数
	 */
	private int projectCommentCount;
	/**
	 * 融资金额
	 */
	private double financed;
	/**
	 * 是否融资
	 */
	private int isfinanced;
	/**
	 * 企业类型
	 */
	private String enterpriseType;
	/**
	 * 用地需求
	 */
	private int landDemand;
	/**
	 * 设备
	 */
	private int deviceDemand;
	/**
	 * 是否已关注
	 */
	private int isAttention;
	/**
	 * 查看数
	 */
	private int projectViewCount;
	/**
	 * 后续完善需求的信息
	 */
	private String supplement;
	/**
	 * 厂房需求
	 */
	private int factoryDemand;
	/**
	 * 项目详情图片
	 */
	private List<String> detailImages;

	/**
	 * 当前用户所属的企业
	 */
	private long enterpriseId;

	/**
	 * Held as int, so it can only carry whole numbers; it has no comment on its units or range.
	 */
	private int equityRatio;
	/**
	 * 用来定向发放的标志，表示是否可见，0：不可见，1：可见
	 */
	private int isExchange;
	/**
	 * These int codes have no documented values here; the setters take any int and an unset field
	 * reads 0.
	 */
	private int status;
	private int projectType;
	private int officeDemand;
	private int scale;
	
	private int financedWay;
	
	
	//直接发放的意向额，如果是0，显示全部可见
	private int needAmount;
	/**
	 * 用来表示是否发放，如果 0 是定向发放，1全部发放
	 */
	private int directionalIssuance;

	/**
	 * Accessors below are plain pass-throughs, so any validation or unit conversion has to happen
	 * in the code that fills or reads this object.
	 */
	public int getEquityRatio() {
		return equityRatio;
	}

	public void setEquityRatio(int equityRatio) {
		this.equityRatio = equityRatio;
	}

	public int getDeviceDemand() {
		return deviceDemand;
	}

	public void setDeviceDemand(int deviceDemand) {
		this.deviceDemand = deviceDemand;
	}

	public int getProjectCommentCount() {
		return projectCommentCount;
	}

	public void setProjectCommentCount(int projectCommentCount) {
		this.projectCommentCount = projectCommentCount;
	}

	public int getProjectType() {
		return projectType;
	}

	public void setProjectType(int projectType) {
		this.projectType = projectType;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	/**
	 * An unset value is 0, which by the field comment means directional issuance, not issuance to
	 * all.
	 */
	public int getDirectionalIssuance() {
		return directionalIssuance;
	}

	public void setDirectionalIssuance(int directionalIssuance) {
		this.directionalIssuance = directionalIssuance;
	}

	public int getFinancedWay() {
		return financedWay;
	}

	public void setFinancedWay(int financedWay) {
		this.financedWay = financedWay;
	}

	public int getOfficeDemand() {
		return officeDemand;
	}

	public void setOfficeDemand(int officeDemand) {
		this.officeDemand = officeDemand;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	/**
	 * The annual turnover is an int here while the money amounts investment and financed are
	 * doubles, so it cannot carry a fractional amount.
	 */
	public int getBusinessAmount() {
		return businessAmount;
	}

	public void setBusinessAmount(int businessAmount) {
		this.businessAmount = businessAmount;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	/**
	 * Returns the stored ListData reference itself, or null if setComments was never called.
	 */
	public ListData<ProjectComment> getComments() {
		return comments;
	}

	public void setComments(ListData<ProjectComment> comments) {
		this.comments = comments;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public double getInvestment() {
		return investment;
	}

	public void setInvestment(double investment) {
		this.investment = investment;
	}

	public int getProjectAttentionCount() {
		return projectAttentionCount;
	}

	public void setProjectAttentionCount(int projectAttentionCount) {
		this.projectAttentionCount = projectAttentionCount;
	}

	public double getFinanced() {
		return financed;
	}

	public void setFinanced(double financed) {
		this.financed = financed;
	}

	/**
	 * The accessor name keeps the field's lowercase spelling, so renaming the field means renaming
	 * this pair too.
	 */
	public int getIsfinanced() {
		return isfinanced;
	}

	public void setIsfinanced(int isfinanced) {
		this.isfinanced = isfinanced;
	}

	public String getEnterpriseType() {
		return enterpriseType;
	}

	public void setEnterpriseType(String enterpriseType) {
		this.enterpriseType = enterpriseType;
	}

	public int getLandDemand() {
		return landDemand;
	}

	public void setLandDemand(int landDemand) {
		this.landDemand = landDemand;
	}

	public int getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}

	public int getProjectViewCount() {
		return projectViewCount;
	}

	public void setProjectViewCount(int projectViewCount) {
		this.projectViewCount = projectViewCount;
	}

	public String getSupplement() {
		return supplement;
	}

	public void setSupplement(String supplement) {
		this.supplement = supplement;
	}

	public int getFactoryDemand() {
		return factoryDemand;
	}

	public void setFactoryDemand(int factoryDemand) {
		this.factoryDemand = factoryDemand;
	}

	/**
	 * Returns the very List held by this object, so a caller that adds or removes images changes
	 * this detail; it is null until set.
	 */
	public List<String> getDetailImages() {
		return detailImages;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
	 * that list show up here.
	 */
	public void setDetailImages(List<String> detailImages) {
		this.detailImages = detailImages;
	}

	/**
	 * A long that reads 0 until set.
	 */
	public long getEnterpriseId() {
		return enterpriseId;
	}

	public void setEnterpriseId(long enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * An unset value is 0, which by the field comment means not visible.
	 */
	public int getIsExchange() {
		return isExchange;
	}

	public void setIsExchange(int isExchange) {
		this.isExchange = isExchange;
	}

	/**
	 * An unset value is 0, which by the field comment means visible to all.
	 */
	public int getNeedAmount() {
		return needAmount;
	}

	public void setNeedAmount(int needAmount) {
		this.needAmount = needAmount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
