// Stand-in for cydeep flowlibrarylib's FlowLayout: a text view per Tag; tapping selects it, or in edit mode deletes it.
package com.cydeep.flowlibrarylib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydeep.flowlibrarylib.listener.OnTagClickListener;

import java.util.List;

public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {
    private OnTagClickListener listener;
    private TextView selectButton;
    private boolean editing;

    public FlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnTagClickListener(OnTagClickListener listener) { this.listener = listener; }

    public void setTags(List<Tag> tags) {
        removeAllViews();
        selectButton = null;
        for (Tag tag : tags) addTag(tag, editing);
    }

    public void addTag(final Tag tag, boolean editing) {
        this.editing = editing;
        final TextView view = new TextView(getContext());
        int pad = (int) (getResources().getDisplayMetrics().density * 6);
        view.setPadding(2 * pad, pad, 2 * pad, pad);
        MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, pad, pad, pad);
        view.setTag(tag);
        view.setOnClickListener(v -> {
            if (this.editing) {
                removeView(view);
                if (selectButton == view) selectButton = null;
                if (listener != null) listener.onTagDelete(tag);
            } else {
                if (selectButton != null) selectButton.setSelected(false);
                selectButton = view;
                view.setSelected(true);
                if (listener != null) listener.onTagClick(tag);
            }
        });
        addView(view, lp);
        show();
    }

    public void startEditing() { setIsEdit(true); }

    public void stopEditing() { setIsEdit(false); }

    /** In edit mode each tag shows a delete mark. */
    public void setIsEdit(boolean edit) {
        editing = edit;
        show();
    }

    private void show() {
        for (int k = 0; k < getChildCount(); k++) {
            TextView view = (TextView) getChildAt(k);
            view.setText(((Tag) view.getTag()).text + (editing ? " ×" : ""));
        }
    }

    public TextView getSelectButton() { return selectButton; }
}
