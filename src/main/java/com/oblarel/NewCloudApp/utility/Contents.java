/*
 * Holds the fixed endpoint URLs that the app's network calls start from. Most end in '?' or '=',
 * so callers append query parameters directly.
 */
package com.oblarel.NewCloudApp.utility;

public class Contents {
    public static final String JSONDATA = "http://api.backend.example:8181/Default.aspx?";
    public static final String RE_DISCUSS_ADS = "http://api.backend.example:8181/Default.aspx?";
    public static final String ORDERSITE = "http://api.backend.example:8181/WebJson.aspx?";
    public static final String WebJson = "http://api.backend.example:8181/WebJson.aspx?";
    public static final String DownLoad = "http://downloads.backend.example/DownLoad/";
    public static final String DISCUSS_ADS = "http://api.backend.example:8282/163/DiscussMs.aspx?";
    //新闻广告
    public static final String News_ADS = "http://api.backend.example:8282/163/NewsDetail.aspx?";

    //启动广告
    public static final String Welcome_ADS = "http://ads.backend.example/Default.aspx?";
    public static final String Products_ADS = "http://api.backend.example:8282/163/ProductsDetial.aspx?";
    //物流信息
    public static final String TRACK = "http://api.backend.example:8282/163/ExpressDeliveryInfo.htm?";
    //关于我们
    public static final String About_US = "http://api.backend.example:8282/163/OnePages.aspx?apps_id=";
}
