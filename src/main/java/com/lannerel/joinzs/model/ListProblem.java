/*
 * A generic wrapper around T records with a pages count, using different field names from
 * ListData.
 */
package com.lannerel.joinzs.model;

import java.util.List;

public class ListProblem<T> {
    private List<T> records;
    private int pages;

    public List<T> getRecords() { return records; }

    public int getPages() { return pages; }
}
