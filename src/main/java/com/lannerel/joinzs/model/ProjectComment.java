/*
 * Extends ChildComment with a reply list and the project the comment belongs to. childCommentCount
 * is stored apart from the childComment list, so this class never keeps the two equal. investment
 * is a double, unlike the integer amounts elsewhere.
 */
package com.lannerel.joinzs.model;

import java.util.List;

/**
 * A top-level comment on a project, with its replies.
 */
public class ProjectComment extends ChildComment {
    private int childCommentCount;
    private List<ChildComment> childComment;
    private long projectId;
    private String projectName;
    private double investment;
    private String enterpriseName;

    public int getChildCommentCount() { return childCommentCount; }

    public List<ChildComment> getChildComment() { return childComment; }

    public long getProjectId() { return projectId; }

    public String getProjectName() { return projectName; }

    public double getInvestment() { return investment; }

    public String getEnterpriseName() { return enterpriseName; }
}
