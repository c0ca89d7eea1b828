/*
 * Parses a JSON array string into a typed list by converting each array element to clazz with
 * Gson.
 */
package com.lannerel.joinzs.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    private static Gson gson = null;

    public static <T> List<T> parseJsonList(String json, Class<T> clazz) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        //先转化为JsonArray
        JsonParser parser = new JsonParser();
        // getAsJsonArray throws if the top-level value is not an array, and an empty array yields
        // an empty list.
        JsonArray jsonArray = parser.parse(json).getAsJsonArray();
        //遍历JsonArray对象并转化为实体对象
        for (JsonElement obj : jsonArray) {
            list.add(gson.fromJson(obj, clazz));
        }
        return list;
    }

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }
}
