package com.oblarel.NewCloudApp.xzds00000034.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private static final String RETURN_URL = "http://api.backend.example:8181/WebJson.aspx";

    private static WXPayEntryActivity pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        WXPayEntryActivity activity = WeChatAnswer.deliver(WXPayEntryActivity.class, resp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    private static String paidUrl() {
        Intent opened = shadowOf(pay(0)).getNextStartedActivity();
        assertEquals(NewAboutActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("weburl");
    }

    @Test
    public void paidOrderOpensReturnPageWithOrderNumber() {
        AboutActivity.WX_Outtradeno = "";
        NewAboutActivity.WX_Outtradeno = "20261212001";
        NewAboutActivity.WX_attach = "shop";
        WXPayEntryActivity activity = pay(0);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        NewAboutActivity page = Robolectric.buildActivity(NewAboutActivity.class, opened).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(RETURN_URL + "?outtradeno=20261212001&attach=shop", shadowOf(webView).getLastLoadedUrl());
        assertEquals("", NewAboutActivity.WX_Outtradeno);
        assertEquals("", NewAboutActivity.WX_attach);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paySuccessVariantsChooseTheReturnPage() {
        AboutActivity.iswxpay = true;
        AboutActivity.returnurl = "http://shop.example/done";
        AboutActivity.WX_attach = "a1";
        assertEquals("http://shop.example/done", paidUrl());
        assertFalse(AboutActivity.iswxpay);

        NewAboutActivity.iswxpaynew = true;
        NewAboutActivity.returnurl = "http://shop.example/order?id=7";
        NewAboutActivity.WX_attach = "a2";
        assertEquals("http://shop.example/order?id=7&attach=a2", paidUrl());
        assertFalse(NewAboutActivity.iswxpaynew);

        AboutActivity.WX_attach = "a3";
        assertEquals(RETURN_URL + "?attach=a3", paidUrl());
    }

    @Test
    public void payFailureClearsOrderAndOpensNothing() {
        AboutActivity.WX_Outtradeno = "20261212002";
        NewAboutActivity.WX_attach = "shop";
        AboutActivity.iswxpay = true;
        NewAboutActivity.iswxpaynew = true;
        WXPayEntryActivity activity = pay(-1);

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", AboutActivity.WX_Outtradeno);
        assertEquals("", NewAboutActivity.WX_attach);
        assertFalse(AboutActivity.iswxpay || NewAboutActivity.iswxpaynew);
        assertTrue(activity.isFinishing());
    }
}
