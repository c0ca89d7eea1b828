package com.lannerel.joinzs.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtils {

    public static NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * 保留两位小数
     *
     * @param d 数值
     * @return 按照中国地区格式 格式化后的数值
     */
    public static String formatTwoDecimals(double d) {
        return String.format(Locale.CHINA, "%.2f", d);
    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字按round指定的方式舍入。
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    表示表示需要精确到小数点以后几位。
     * @param round    舍入策略：1 为 HALF_UP，2 为 HALF_DOWN，其他为 HALF_UP
     * @return 两个参数的商
     */
    public static double divide(double dividend, double divisor, int scale, int round) {
        BigDecimal bDividend = new BigDecimal(Double.toString(dividend));
        BigDecimal bDivisor = new BigDecimal(Double.toString(divisor));
        BigDecimal bQuotient;

        switch (round) {
            case 1:
                bQuotient = bDividend.divide(bDivisor, scale, RoundingMode.HALF_UP);
                break;
            case 2:
                bQuotient = bDividend.divide(bDivisor, scale, RoundingMode.HALF_DOWN);
                break;
            default:
                bQuotient = bDividend.divide(bDivisor, scale, RoundingMode.HALF_UP);
        }

        return bQuotient.doubleValue();
    }


    /**
     * 数值格式化成不带逗号的字符串
     * @param d 数值
     * @return 转换后的字符串
     */
    public static String formatPlain(double d) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(d);
    }
}
