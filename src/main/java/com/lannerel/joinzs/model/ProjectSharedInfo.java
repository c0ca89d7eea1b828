/*
 * Summarizes one project the user has published, with its review state, its timestamps and its
 * view, comment and follow counters. All values pass unchanged through plain getters and setters.
 * Times are kept as Strings and are not parsed or compared here.
 */
package com.lannerel.joinzs.model;

import java.io.Serializable;

/**
 * 我发布的项目信息（包括审核状态）
 */
public class ProjectSharedInfo implements Serializable {
	/**
	 * A long id that reads 0 until setId is called.
	 */
	private long id;
	private String projectName;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 审核时间
	 */
	private String verifyTime;
	/**
	 * 项目状态 0：待审核，1 有效，2 驳回， 3 失效
	 */
	private int status;
	/**
	 *评论数
	 */
	private int projectCommentCount;
	/**
	 *关注数
	 */
	private int projectAttentionCount;
	/**
	 *查看数
	 */
	private int projectViewCount;

	/**
	 * 有效日期
	 */
	private String validityTime;

	/**
	 * Validity is a String like the other times, so nothing here checks whether it has passed.
	 */
	public String getValidityTime() {
		return validityTime;
	}

	public void setValidityTime(String validityTime) {
		this.validityTime = validityTime;
	}

	public int getProjectViewCount() {
		return projectViewCount;
	}

	public void setProjectViewCount(int projectViewCount) {
		this.projectViewCount = projectViewCount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getProjectCommentCount() {
		return projectCommentCount;
	}

	public void setProjectCommentCount(int projectCommentCount) {
		this.projectCommentCount = projectCommentCount;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getVerifyTime() {
		return verifyTime;
	}

	public void setVerifyTime(String verifyTime) {
		this.verifyTime = verifyTime;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public int getProjectAttentionCount() {
		return projectAttentionCount;
	}

	public void setProjectAttentionCount(int projectAttentionCount) {
		this.projectAttentionCount = projectAttentionCount;
	}

	/**
	 * An unset status reads 0, which by the field comment means pending review.
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Stores any int; values outside the four documented codes are not rejected.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

}
