/*
 * Registers the app's WeChat id, read from resources, with the WeChat API whenever this receiver
 * gets a broadcast.
 */
package com.oblarel.NewCloudApp.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.oblarel.NewCloudApp.appbywta.R;

/**
 * 注册到微信
 */
public class AppRegister extends BroadcastReceiver {
    String WX_APP_ID;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The API is created with a null id, and the id is supplied only through registerApp
        // below.
        final IWXAPI msgApi = WXAPIFactory
                .createWXAPI(context, null);
        WX_APP_ID = context.getResources().getString(R.string.WX_APP_ID);
        msgApi.registerApp(WX_APP_ID);
    }
}
