/*
 * Turns beans, maps and lists into JSON, and JSON back into a bean, through one shared Gson with
 * default settings.
 */
package com.obterex.baselibrary.utils;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * JSON of request bodies and of stored or received beans.
 */
public class GsonUtil {
    /**
     * Gson instances are thread-safe, so one serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String parseBeanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    public static String parseMapToJson(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    public static String pareseListToJson(List<?> list) {
        return GSON.toJson(list);
    }

    /** The bean read from json, or null when json is empty. */
    public static <T> T parseJsonToBean(String json, Class<T> type) {
        // JSON that does not fit type throws Gson's JsonSyntaxException instead of returning null.
        return GSON.fromJson(json, type);
    }
}
