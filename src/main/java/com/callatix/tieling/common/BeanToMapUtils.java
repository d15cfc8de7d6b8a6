package com.callatix.tieling.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/** Beans as the string maps the rows use. */
public class BeanToMapUtils {
    public static HashMap<String, String> toMap(Object bean) {
        Gson gson = new Gson();
        // Uses a JSON round trip: null fields are left out, numbers and booleans become strings,
        // and nested objects make fromJson throw.
        return gson.fromJson(gson.toJson(bean), new TypeToken<HashMap<String, String>>() { }.getType());
    }

    /** The map's value for key, or "" when the map or the value is missing. */
    public static String getString(Map<String, String> map, String key) {
        return map == null || map.get(key) == null ? "" : map.get(key);
    }
}
