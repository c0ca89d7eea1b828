/*
 * Null-tolerant string checks and display masking; each masker returns null unchanged, and
 * maskPhone also returns strings shorter than 11 characters unchanged.
 */
package com.lannerel.joinzs.utils;

public class StringUtils {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static boolean isEmpty(String str) {
        return !isNotEmpty(str);
    }

    // 138****1234
    public static String maskPhone(String phone) {
        // Keeps the first three characters and everything from index 7 onward, so a string longer
        // than 11 keeps a longer tail.
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    // 张** : only the first character stays visible
    public static String maskText(String text) {
        // "." does not match line terminators, so any newline after the first character is kept.
        return isEmpty(text) ? text : text.charAt(0) + text.substring(1).replaceAll(".", "*");
    }
}
