package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 显示 weburl 页面，并保存微信登录、分享与支付回调读写的状态
 */
public class NewAboutActivity extends Activity {
    public static boolean isWXLogin, iswxpay, iswxpaynew;
    public static String WX_CODE, returnurl, sharecallbacks;
    public static String WX_Outtradeno = "", WX_attach = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
