/*
 * Carries one project appointment: the project name, the requested dates and time slots, the head
 * count, a message and a status. It only stores and returns values through plain getters and
 * setters, with no checks.
 */
package com.lannerel.joinzs.model;

import java.io.Serializable;

/**
 * 项目预约
 */
public class ProjectOrder implements Serializable {
    /**
     * 预约数量
     */
    private int headCount;
    /***
     * 预约时间段
     */
    private String appointmentTimes;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 预约时间
     */
    private String appointmentDates;
    /**
     * 留言
     */
    private String message;
    /**
     * 状态
     */
    private int status;

    public int getHeadCount() {
        return headCount;
    }

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    /**
     * Dates and time slots are kept as plain Strings, so this class does not parse them.
     */
    public String getAppointmentTimes() {
        return appointmentTimes;
    }

    public void setAppointmentTimes(String appointmentTimes) {
        this.appointmentTimes = appointmentTimes;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAppointmentDates() {
        return appointmentDates;
    }

    public void setAppointmentDates(String appointmentDates) {
        this.appointmentDates = appointmentDates;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The setter accepts any int; an unset status reads 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
