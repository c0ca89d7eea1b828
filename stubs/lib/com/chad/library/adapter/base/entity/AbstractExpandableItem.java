// Stand-in for BaseRecyclerViewAdapterHelper 2's AbstractExpandableItem: a row whose sub-items the adapter can expand.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    public boolean isExpanded() { return mExpandable; }

    public void setExpanded(boolean expanded) { mExpandable = expanded; }

    public List<T> getSubItems() { return mSubItems; }

    public void addSubItem(T subItem) {
        if (mSubItems == null) mSubItems = new ArrayList<>();
        mSubItems.add(subItem);
    }
}
