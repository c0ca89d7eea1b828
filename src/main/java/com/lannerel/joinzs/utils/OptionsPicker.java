/*
 * Wraps the pickerview library's OptionsPickerView as a one-, two- or three-level picker. Both
 * constructors store the item lists and starting indexes and then build the view at once, so all
 * data must be set before createPickerView runs. Tapping the custom layout's finish button makes
 * the view return the current selection, which reaches OnOptionsSelectedListener.onOptionsSelect2
 * as three indexes, and then closes it.
 */
package com.lannerel.joinzs.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lannerel.joinzs.R;

import java.util.List;

public class OptionsPicker<T> {
    private Activity activity;
    private OnOptionsSelectedListener listener;

    /**
     * The nested lists hold the next level's items for each parent option. The single-list
     * constructor leaves items2 and items3 null.
     */
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    /**
     * These are the starting selection indexes, and they stay 0 when a constructor does not set
     * them.
     */
    private int option1Index;
    private int option2Index;
    private int option3Index;

    private OptionsPickerView pickerView;

    /**
     * 三级联动选择器
     *
     * @param activity    窗口对象
     * @param option1     选项1
     * @param option2     选项2
     * @param option3     选项3
     * @param items1      选项1值列表
     * @param items2      选项2值列表
     * @param items3      选项3值列表
     * @param lstener     选项选择监听器
     */
    public OptionsPicker(Activity activity, int option1, int option2, int option3,
                         List<T> items1, List items2, List items3, OnOptionsSelectedListener lstener) {
        this.activity = activity;
        this.listener = lstener;

        this.option1Index = option1;
        this.option2Index = option2;
        this.option3Index = option3;

        this.items1 = items1;
        this.items2 = items2;
        this.items3 = items3;

        this.createPickerView();
    }

    public OptionsPicker(Activity activity, String option, List<T> items, OnOptionsSelectedListener lstener) {
        this.activity = activity;
        this.listener = lstener;
        this.items1 = items;
        boolean searching = true;
        // The loop stops at the first item whose picker text equals option; if nothing matches,
        // option1Index stays 0. option must not be null, because equals is called on it.
        for (int i = 0; i < items.size() && searching; i++) {
            T item = items.get(i);
            // Each item is cast to the library type to read getPickerViewText, so items of any
            // other type throw ClassCastException.
            if (option.equals(((com.contrarywind.b.a) item).getPickerViewText())) {
                option1Index = i;
                searching = false;
            }
        }
        this.createPickerView();
    }

    /**
     * 创建选择器
     */
    private OptionsPickerView createPickerView() {
        // The builder copies the indexes here, so changing the option fields after construction
        // does not move the initial selection.
        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A null listener is allowed; the selection is then dropped.
                if (OptionsPicker.this.listener != null) {
                    OptionsPicker.this.listener.onOptionsSelect2(options1, options2, options3, v);
                }
            }
        })
                .setDividerColor(Color.parseColor("#BBBBBB"))
                .setBgColor(Color.parseColor("#F5F5F5"))
                .setLineSpacingMultiplier(1.8f)
                .setTextColorCenter(Color.parseColor("#333333"))
                .isCenterLabel(true)
                .setLabels("", "", "")
                .setTitleText("")
                .setSelectOptions(option1Index, option2Index, option3Index)
                .setLayoutRes(R.layout.item_picker_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView finishTv = (TextView) v.findViewById(R.id.tv_finish);
                        finishTv.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // returnData must come before dismiss: it makes the view call the
                                // OnOptionsSelectListener above with the current indexes, and
                                // dismiss then closes the picker.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        // The lists are bound after build, and the single-list constructor passes null for the two
        // lower levels.
        pickerView.setPicker(items1, items2, items3);
        return pickerView;
    }

    /**
     * 显示选择器
     */
    public void showPicker() {
        // The check skips show when the picker is already visible, so repeated calls do not show
        // it twice.
        if (pickerView != null && !pickerView.isShowing()) {
            pickerView.show();
        }
    }

    /**
     * This interface receives the chosen index at each of the three levels.
     */
    public interface OnOptionsSelectedListener {
        void onOptionsSelect2(int options1, int options2, int option3, View v);
    }
}
