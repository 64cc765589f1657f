package com.blankj.utilcode.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Stand-in for an outside utility library's JSON helper; hands on to Gson. */
public final class GsonUtils {

    public static <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
