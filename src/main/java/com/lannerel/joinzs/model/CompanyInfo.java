/*
 * One search reply: a list of Company entries plus a PageInfo.
 */
package com.lannerel.joinzs.model;

import java.util.List;

public class CompanyInfo {
    private List<Company> companyInfo;
    private PageInfo pageInfo;

    public List<Company> getCompanyInfo() { return companyInfo; }

    public PageInfo getPageInfo() { return pageInfo; }
}
