/*
 * A generic wrapper around a list of T with totalPage and totalCount ints. CommentDeatil holds its
 * replies in one of these.
 */
package com.lannerel.joinzs.model;

import java.util.List;

public class ListData<T> {
    private List<T> list;
    private int totalPage;
    private int totalCount;

    public List<T> getList() { return list; }

    public int getTotalPage() { return totalPage; }

    public int getTotalCount() { return totalCount; }
}
