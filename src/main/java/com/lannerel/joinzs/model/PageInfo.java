/*
 * Serializable holder of paging figures: page size, total record count and page index. Each is an
 * int that is 0 until set. The fields keep capitalised names while the accessors use get/set.
 */
package com.lannerel.joinzs.model;

import java.io.Serializable;

public class PageInfo implements Serializable {

    private int PageSize;
    private int TotalRecords;
    private int PageIndex;

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }

    public void setTotalRecords(int TotalRecords) {
        this.TotalRecords = TotalRecords;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }
}
