package com.oblarel.NewCloudApp.xzds00000034.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void loginAnswerStoresCodeInBothPages() {
        NewAboutActivity.isWXLogin = true;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-42";
        WXEntryActivity activity = WeChatAnswer.deliver(WXEntryActivity.class, resp);

        assertEquals("code-42", AboutActivity.WX_CODE);
        assertEquals("code-42", NewAboutActivity.WX_CODE);
        assertEquals("成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private static String shareState(int errCode) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("filename", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        WeChatAnswer.deliver(WXEntryActivity.class, resp);
        return prefs.getString("sharestate", null);
    }

    @Test
    public void shareResultsAreSaved() {
        AboutActivity.isWXLogin = false;
        NewAboutActivity.isWXLogin = false;
        AboutActivity.sharecallbacks = "onShared";
        assertEquals("success", shareState(BaseResp.ErrCode.ERR_OK));
        assertEquals("cancel", shareState(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("fail", shareState(BaseResp.ErrCode.ERR_SENT_FAILED));
        assertEquals("fail", shareState(BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertEquals("被拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void miniProgramAnswerLogsItsMessage() {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "page=home";
        WeChatAnswer.deliver(WXEntryActivity.class, resp);

        assertTrue(ShadowLog.getLogsForTag("wxentry").stream().anyMatch(log -> log.msg.equals("extraDatapage=home")));
    }
}
