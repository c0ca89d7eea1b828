// Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with the custom layout over up to three linked wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.b.a;
import java.util.List;

/**
 * Unlike Android-PickerView, whose OptionsPickerView extends BasePickerView and by default lays
 * itself over the activity's decor view with its own wheel widgets, this stub is a plain Dialog
 * pinned to the bottom of the window, with platform NumberPickers as its wheels.
 */
public class OptionsPickerView<T> extends Dialog {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] picked = new int[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener custom) {
        super(context);
        this.listener = listener;
        LinearLayout root = new LinearLayout(context), row = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View v = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(v);
            if (custom != null) custom.customLayout(v);
        }
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                picked[level] = newVal;
                for (int j = level + 1; j < 3; j++) picked[j] = 0;
                refresh();
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(row);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(-1, -2);
    }

    public void setPicker(List<T> items1, List<List<T>> items2, List<List<List<T>>> items3) {
        this.items1 = items1;
        this.items2 = items2;
        this.items3 = items3;
        refresh();
    }

    /** Turns the wheels to these indices (also the test hook for picking). */
    public void setSelectOptions(int option1, int option2, int option3) {
        picked[0] = option1;
        picked[1] = option2;
        picked[2] = option3;
        refresh();
    }

    public void returnData() { listener.onOptionsSelect(picked[0], picked[1], picked[2], null); }

    private void refresh() {
        List<List<T>> l3 = items3 == null || picked[0] >= items3.size() ? null : items3.get(picked[0]);
        fill(0, items1);
        fill(1, items2 == null || picked[0] >= items2.size() ? null : items2.get(picked[0]));
        fill(2, l3 == null || picked[1] >= l3.size() ? null : l3.get(picked[1]));
    }

    private void fill(int level, List<?> items) {
        NumberPicker w = wheels[level];
        w.setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items == null || items.isEmpty()) return;
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            Object o = items.get(i);
            names[i] = o instanceof a ? ((a) o).getPickerViewText() : String.valueOf(o);
        }
        picked[level] = Math.min(picked[level], names.length - 1);
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(names.length - 1);
        w.setDisplayedValues(names);
        w.setValue(picked[level]);
    }
}
