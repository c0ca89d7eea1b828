package com.lannerel.joinzs.utils;

public class TimeUtils {

    /**
     * 获取当前时间
     *
     * @return now ms
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 比较当前时间与指定时间大小
     *
     * @param time 指定时间
     * @return 当前时间大于指定时间
     */
    public static boolean isPast(long time) {
        long now = System.currentTimeMillis();
        return now > time;
    }
}
