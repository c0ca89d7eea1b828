/*
 * Input checks done by regular expression or by length. String.matches tests the whole string, so
 * any extra character anywhere makes a check fail.
 */
package com.lannerel.joinzs.utils;

public class PhoneUtils {

    public static boolean isMobile(String mobile) {
        // Eleven digits starting with 1; the other three mobile methods only delegate here.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static boolean isValidMobile(String mobile) {
        return isMobile(mobile);
    }

    public static boolean isValidPhone(String mobile) {
        return isMobile(mobile);
    }

    public static boolean isPhoneNumber(String mobile) {
        return isMobile(mobile);
    }

    // 固定电话，如 0512-66668888
    public static boolean isInvalidTelephone(String phone) {
        // A true result means the number is rejected: it is null or does not match 0 plus 2 or 3
        // digits, an optional hyphen, then 7 or 8 digits.
        return phone == null || !phone.matches("0\\d{2,3}-?\\d{7,8}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static boolean isPasswordValid(String password) {
        return password != null && password.length() >= 6 && password.length() <= 32;
    }
}
