/*
 * Parses JSON from a JsonReader through one shared Gson instance. That instance is created when
 * GsonHolder is first initialised, which happens on the first gson() call.
 */
package com.lannerel.joinzs.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class GsonUtils {
    private static Gson gson() {
        return GsonUtils.GsonHolder.gson;
    }

    public GsonUtils() {
    }

    // 从 JsonReader 读取并转成对象
    public static <T> T fromJson(JsonReader json, Type type) {
        return gson().fromJson(json, type);
    }

    private static class GsonHolder {
        /**
         * Assigned once by the static initialiser below and never reassigned.
         */
        private static Gson gson;

        private GsonHolder() {
        }

        static {
            gson = new Gson();
        }
    }
}
