package com.oblarel.NewCloudApp.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 缓存的详情数据
 */
public class Detail {
    private static final List<Map<String, String>> cache = new ArrayList<Map<String, String>>();

    public static List<Map<String, String>> getCache(String key) {
        return cache;
    }
}
