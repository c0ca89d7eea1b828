/*
 * A read-only report entry: a long id plus reportName, createTime and url strings. No setter
 * exists, so only reflection fills them.
 */
package com.lannerel.joinzs.model;

public class IndustryPaper {
    private long id;
    private String reportName;
    private String createTime;
    private String url;

    public long getId() { return id; }

    public String getReportName() { return reportName; }

    public String getCreateTime() { return createTime; }

    public String getUrl() { return url; }
}
