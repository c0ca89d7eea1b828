// Stand-in for zhy flowlayout's TagFlowLayout: tag views from a TagAdapter, click and select listeners (app:max_select read from XML).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<>();
    private int maxSelect = -1;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws on null attrs, where TagFlowLayout reads max_select through its styleable and
        // accepts null.
        for (int k = 0; k < attrs.getAttributeCount(); k++) {
            if ("max_select".equals(attrs.getAttributeName(k))) maxSelect = attrs.getAttributeIntValue(k, -1);
        }
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        a();
    }

    public void setOnTagClickListener(OnTagClickListener listener) { onTagClickListener = listener; }

    public void setOnSelectListener(OnSelectListener listener) { onSelectListener = listener; }

    /** Rebuilds the tag views from the adapter (onChanged). */
    public void a() {
        removeAllViews();
        selected.clear();
        for (int k = 0; k < adapter.getCount(); k++) {
            final int position = k;
            final View tag = adapter.getView(this, k, adapter.getItem(k));
            addView(tag);
            if (adapter.preselected.contains(k)) setChecked(k, tag, true);
            tag.setOnClickListener(v -> click(position, tag));
        }
    }

    private void setChecked(int position, View tag, boolean checked) {
        tag.setSelected(checked);
        if (checked) {
            selected.add(position);
            adapter.onSelected(position, tag);
        } else {
            selected.remove(position);
            adapter.unSelected(position, tag);
        }
    }

    private void click(int position, View tag) {
        if (selected.contains(position)) setChecked(position, tag, false);
        else if (maxSelect == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            setChecked(old, getChildAt(old), false);
            setChecked(position, tag, true);
        } else if (maxSelect <= 0 || selected.size() < maxSelect) setChecked(position, tag, true);
        // Fires even when the limit blocked the click and nothing changed, where TagFlowLayout
        // returns before telling the listener.
        if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
        if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, this);
    }
}
