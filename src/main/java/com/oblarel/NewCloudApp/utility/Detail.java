package com.oblarel.NewCloudApp.utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存的详情数据
 */
public class Detail {
    private static final Map<String, List<Map<String, String>>> cache = new HashMap<String, List<Map<String, String>>>();

    public static List<Map<String, String>> getCache(String key) {
        List<Map<String, String>> data = cache.get(key);
        return data != null ? data : new ArrayList<Map<String, String>>();
    }
}
