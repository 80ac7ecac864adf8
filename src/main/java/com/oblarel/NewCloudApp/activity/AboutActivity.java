package com.oblarel.NewCloudApp.activity;

import android.app.Activity;

/**
 * 微信登录、分享与支付回调读写的状态
 */
public class AboutActivity extends Activity {
    public static boolean isWXLogin, iswxpay, iswxpaynew;
    public static String WX_CODE, returnurl, sharecallbacks;
    public static String WX_Outtradeno = "", WX_attach = "";
}
