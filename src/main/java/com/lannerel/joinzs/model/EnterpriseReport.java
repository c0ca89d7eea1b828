package com.lannerel.joinzs.model;

/**
 * A company with an enterprise report: the same fields as HomeCompany.
 */
public class EnterpriseReport extends HomeCompany {
}
