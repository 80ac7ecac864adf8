package com.oblarel.NewCloudApp.wxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Intent> registerBroadcastsAfterRefresh() {
        app.sendBroadcast(new Intent(ConstantsAPI.ACTION_REFRESH_WXAPP));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> ConstantsAPI.ACTION_HANDLE_APP_REGISTER.equals(intent.getAction()))
                .collect(Collectors.toList());
    }

    @Test
    public void refreshRegistersAppIdWithWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        String certificate = ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE");
        weChat.signatures = new Signature[] {new Signature(certificate)};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        List<Intent> sent = registerBroadcastsAfterRefresh();
        assertEquals(1, sent.size());
        assertEquals("weixin://registerapp?appid=wx0000000000000000",
                sent.get(0).getStringExtra(ConstantsAPI.CONTENT));
    }

    @Test
    public void refreshWithoutWeChatSendsNothing() {
        assertTrue(registerBroadcastsAfterRefresh().isEmpty());
    }
}
