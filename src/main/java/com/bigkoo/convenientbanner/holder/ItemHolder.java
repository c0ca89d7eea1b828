/*
 * Base recycler view holder: the constructor passes the item view to initView once, and bindData
 * fills the holder with one item of type T.
 */
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemHolder<T> extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindData(T data);
}
