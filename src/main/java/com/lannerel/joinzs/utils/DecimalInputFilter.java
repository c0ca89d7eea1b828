/*
 * An InputFilter that keeps an edit field to a plain decimal number. filter receives each edit as
 * source text replacing dest's range [dstart, dend). It returns what to insert: an empty string
 * rejects the edit, and other text replaces it. The filter checks characters against a
 * digits-and-dots pattern, allows a single dot, limits the digits after the dot and rejects any
 * edit whose resulting value exceeds maxValue.
 */
package com.lannerel.joinzs.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 限制输入框只能输入数字和小数点，并限制最大值和小数位数
 */
public class DecimalInputFilter implements InputFilter {

    //正则表达式
    Pattern pattern;

    //输入的的最大值
    private long maxValue;

    //小数点后的数字位数
    private int maxDecimalPlaces;

    public DecimalInputFilter(long maxValue, int maxDecimalPlaces) {
        this.maxValue = maxValue;
        this.maxDecimalPlaces = maxDecimalPlaces;
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    /**
     * maxDecimalPlaces stays 0 here. Once a dot exists, length minus the dot's index is at least
     * 1, so no character can be inserted after the dot.
     */
    public DecimalInputFilter() {
        this.maxValue = Long.MAX_VALUE;
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();
        // An empty source is a deletion. If it starts at 0 while the dot sits at index 1, as when
        // deleting the 5 of "5.3", "0" is inserted so the text reads "0.3".
        if (TextUtils.isEmpty(sourceText)) {
            if (dstart == 0 && destText.indexOf(".") == 1) {
                return "0";
            } else {
                return "";
            }
        }

        Matcher matcher = pattern.matcher(source);

        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(".")) {

            //只允许输入数字
            if (!matcher.matches()) {
                return "";
            } else {
                //不允许再输入小数点
                if (".".equals(sourceText)) {
                    return "";
                }
            }

            int index = destText.indexOf(".");

            //小数点后最多只能输入maxDecimalPlaces位数
            if (destText.trim().length() - index > maxDecimalPlaces && dstart > index) {
                return "";
            }
        }
        //没有输入小数点的情况下，只能输入小数点和数字
        else {
            if (!matcher.matches()) {
                return "";
            } else {
                //首位输入小数点时前面补0
                if (".".equals(sourceText) && dstart == 0) {
                    return "0.";
                }

                //不能在0后面再输入0
                if ("0".equals(destText) && "0".equals(sourceText)) {
                    return "";
                }
            }
        }

        // Builds the text as if source were inserted at dstart, without removing the [dstart,
        // dend) span, and parses it as a double.
        double sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dstart, destText.length()));

        if (sumText > maxValue) {
            // Over the limit, the replaced span is returned unchanged, so dest keeps its old text.
            return dest.subSequence(dstart, dend);
        }
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
