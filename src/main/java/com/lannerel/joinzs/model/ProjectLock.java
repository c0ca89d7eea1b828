/*
 * A read-only lock record: an int status with message, projectName and updateTime strings. An
 * unset status reads as 0.
 */
package com.lannerel.joinzs.model;

public class ProjectLock {
    private int status;
    private String message;
    private String projectName;
    private String updateTime;

    public int getStatus() { return status; }

    public String getMessage() { return message; }

    public String getProjectName() { return projectName; }

    public String getUpdateTime() { return updateTime; }
}
