/*
 * Holds one shared default Gson for local JSON such as caches and request bodies. Gson instances
 * are thread-safe, so all callers use the same one.
 */
package com.quavoza.base.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 本地（缓存、请求体）使用的 Gson
 */
public class GsonUtils {

    private static final Gson LOCAL_GSON = new Gson();

    public static Gson getLocalGson() {
        return LOCAL_GSON;
    }

    public static String toJson(Object object) {
        return LOCAL_GSON.toJson(object);
    }

    public static <T> T fromLocalJson(String json, Class<T> clazz) {
        return LOCAL_GSON.fromJson(json, clazz);
    }

    /**
     * The Type overload handles generic targets, for example a TypeToken for List<User>, which a
     * Class cannot express.
     */
    public static <T> T fromLocalJson(String json, Type type) {
        return LOCAL_GSON.fromJson(json, type);
    }
}
