/*
 * Collects the data a user submits to publish a project: location and shielded areas, company and
 * legal details, contacts, money figures, demand flags, issuance mode, validity term and
 * assignment. Every field goes through a plain getter and setter with no checks, so codes such as
 * factoryWay, validity and enterpriseStatus accept any int. An unset int or double reads 0, which
 * for several coded fields already selects a documented option. It is Serializable, so added
 * fields must be serializable as well.
 */
package com.lannerel.joinzs.model;

import java.io.Serializable;

/**
 * 项目
 */
public class ProjectUpload implements Serializable {
	/**
	 * 主键
	 */
	private String no;
	/**
	 * 区域编码
	 */
	private String districtCode;
	/**
	 * 厂房获取方式 0-购买 1-自建 2-租赁
	 */
	private int factoryWay;
	/**
	 * 放盘数量
	 */
	private int openQuantity;
	/**
	 * 用来定向发行的字段，0是定向，1是直接发行
	 */
	private int directionalIssuance;
	/**
	 * 屏蔽区域编码
	 */
	private String shieldAreaCode;
	/**
	 * 法人姓名
	 */
	private String frName;
	/**
	 * 统一信用代码
	 */
	private String creditCode;
	/**
	 * 企业的keyNo
	 */
	private String keyNo;
	/**
	 * 融资方式
	 */
	private int financedWay;
	/**
	 * 用户手机号
	 */
	private String userMobile;
	/**
	 * 用户名
	 */
	private String userName;
	/**
	 * 办公需求
	 */
	private int officeDemand;
	/**
	 * A free-text String with no comment; it is stored as given, and null stays null.
	 */
	private String supplement;

	/***
	 * 发布人所代表的企业
	 */
	private int contact;
	/**
	 * 企业名称
	 */
	private String enterpriseName;
	/**
	 * 企业状态 1 普通，2 认证
	 */
	private int enterpriseStatus;
	/**
	 * 屏蔽区域的详情
	 */
	private String shieldAreaAddress;
	/**
	 * 项目联系人手机号
	 */
	private String contactMobile;
	/**
	 * 地址
	 */
	private String address;
	/**
	 * 项目联系人
	 */
	private String contactName;
	/**
	 * 投资金额
	 */
	private double investment;
	/**
	 * 年营业额
	 */
	private double annualValue;
	/**
	 * 接洽人
	 */
	private int proxy;
	/**
	 * 实缴资本，融资金额
	 */
	private double financed;
	/**
	 * 用地需求
	 */
	private double landDemand;
	/**
	 * 厂房需求
	 */
	private int factoryDemand;
	/**
	 * 设备需求
	 */
	private int deviceDemand;

	/**
	 * Held as an int, so only whole values fit.
	 */
	private int equityRatio;

	/**
	 * 有效期限 0：长期有效，1：1个月有效，2：3个月有效，3：1年有效
	 */
	private int validity;
	/**
	 * 项目开始时间
	 */
	private String startDate;

	/**
	 * 是否进行项目分配
	 */
	private int assign;

	/**
	 * Accessors below store and return values unchanged; any range rules for the coded ints are
	 * not applied here.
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

	/**
	 * The key is a String here, while ProjectSharedInfo identifies a project with a long id.
	 */
	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	/**
	 * An unset value is 0, which by the field comment means purchase.
	 */
	public int getFactoryWay() {
		return factoryWay;
	}

	public void setFactoryWay(int factoryWay) {
		this.factoryWay = factoryWay;
	}

	public int getOpenQuantity() {
		return openQuantity;
	}

	public void setOpenQuantity(int openQuantity) {
		this.openQuantity = openQuantity;
	}

	/**
	 * Uses the same 0 and 1 meaning as the flag of the same name in ProjectDetail; an unset value
	 * is 0, meaning directional issuance.
	 */
	public int getDirectionalIssuance() {
		return directionalIssuance;
	}

	public void setDirectionalIssuance(int directionalIssuance) {
		this.directionalIssuance = directionalIssuance;
	}

	public String getShieldAreaCode() {
		return shieldAreaCode;
	}

	public void setShieldAreaCode(String shieldAreaCode) {
		this.shieldAreaCode = shieldAreaCode;
	}

	public String getFrName() {
		return frName;
	}

	public void setFrName(String frName) {
		this.frName = frName;
	}

	public String getCreditCode() {
		return creditCode;
	}

	public void setCreditCode(String creditCode) {
		this.creditCode = creditCode;
	}

	public String getKeyNo() {
		return keyNo;
	}

	public void setKeyNo(String keyNo) {
		this.keyNo = keyNo;
	}

	public int getFinancedWay() {
		return financedWay;
	}

	public void setFinancedWay(int financedWay) {
		this.financedWay = financedWay;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public int getOfficeDemand() {
		return officeDemand;
	}

	public void setOfficeDemand(int officeDemand) {
		this.officeDemand = officeDemand;
	}

	/**
	 * The publisher's company is held as an int code, not a name.
	 */
	public int getContact() {
		return contact;
	}

	public void setContact(int contact) {
		this.contact = contact;
	}

	/**
	 * An unset value is 0, which matches neither documented state, 1 or 2.
	 */
	public int getEnterpriseStatus() {
		return enterpriseStatus;
	}

	public void setEnterpriseStatus(int enterpriseStatus) {
		this.enterpriseStatus = enterpriseStatus;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getShieldAreaAddress() {
		return shieldAreaAddress;
	}

	public void setShieldAreaAddress(String shieldAreaAddress) {
		this.shieldAreaAddress = shieldAreaAddress;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	/**
	 * Annual turnover is a double here but an int in ProjectDetail, so fractional values exist
	 * only on this side.
	 */
	public double getAnnualValue() {
		return annualValue;
	}

	public void setAnnualValue(double annualValue) {
		this.annualValue = annualValue;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public double getFinanced() {
		return financed;
	}

	public void setFinanced(double financed) {
		this.financed = financed;
	}

	/**
	 * Land demand is a double here but an int in ProjectDetail.
	 */
	public double getLandDemand() {
		return landDemand;
	}

	public void setLandDemand(double landDemand) {
		this.landDemand = landDemand;
	}

	/**
	 * Like contact, this is an int code.
	 */
	public int getProxy() {
		return proxy;
	}

	public void setProxy(int proxy) {
		this.proxy = proxy;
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
	 * An unset value is 0, which by the field comment means valid long-term.
	 */
	public int getValidity() {
		return validity;
	}

	public void setValidity(int validity) {
		this.validity = validity;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * An int flag; an unset value reads 0.
	 */
	public int getAssign() {
		return assign;
	}

	public void setAssign(int assign) {
		this.assign = assign;
	}
}
