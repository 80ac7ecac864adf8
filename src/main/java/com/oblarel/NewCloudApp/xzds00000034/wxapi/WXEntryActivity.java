/*
 * Receives WeChat callback intents and routes each result back to the app through static fields
 * and shared preferences. onCreate and onNewIntent hand each intent to the API, which calls
 * onResp. A mini-program launch response only logs its extra message. For other responses, if
 * either AboutActivity or NewAboutActivity has its login flag set, the auth code is passed to
 * both; otherwise, if either holds share callbacks, the share outcome is recorded under
 * "sharestate" in the "filename" preferences. The activity then closes.
 */
package com.oblarel.NewCloudApp.xzds00000034.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.oblarel.NewCloudApp.xzds00000034.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    String WX_APP_ID;
    String WX_APP_SECRET;
    EditText result_tv;
    String WX_CODE;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WX_APP_ID = getResources().getString(R.string.WX_APP_ID);
        WX_APP_SECRET = getResources().getString(R.string.WX_SECRET);
        result_tv = findViewById(R.id.result_tv);
        // handleIntent dispatches the WeChat result in this intent to onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
            Log.i("wxentry", "extraData" + extraData);
        } else {
            // Share outcomes go to this private preferences file under the key "sharestate".
            SharedPreferences uidSharedPreferences = getSharedPreferences("filename", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = uidSharedPreferences.edit();
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //用户同意
                    if (AboutActivity.isWXLogin || NewAboutActivity.isWXLogin) {
                        SendAuth.Resp authResp = (SendAuth.Resp) resp;
                        WX_CODE = authResp.code;
                        // Both activities get the same code, since either may have started the
                        // login.
                        AboutActivity.WX_CODE = WX_CODE;
                        NewAboutActivity.WX_CODE = WX_CODE;

                        Toast.makeText(this, "成功!", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        // Callbacks being set on either activity is enough to record the outcome.
                        if (AboutActivity.sharecallbacks != null || NewAboutActivity.sharecallbacks != null) {
                            editor.putString("sharestate", "success");
                            // commit writes synchronously, so the value is stored before finish
                            // runs.
                            editor.commit();
                        }
                        finish();
                    }

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消
                    if (!AboutActivity.isWXLogin && !NewAboutActivity.isWXLogin) {
                        if (AboutActivity.sharecallbacks != null || NewAboutActivity.sharecallbacks != null) {
                            editor.putString("sharestate", "cancel");
                            editor.commit();
                        }
                    }
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //用户拒绝
                    if (!AboutActivity.isWXLogin && !NewAboutActivity.isWXLogin) {
                        if (AboutActivity.sharecallbacks != null || NewAboutActivity.sharecallbacks != null) {
                            editor.putString("sharestate", "fail");
                            editor.commit();
                        }
                    }
                    // The toast shows in both login and share modes.
                    Toast.makeText(this, "被拒绝", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                // Send failures and any unlisted error code all record "fail" in share mode.
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                default:
                    //发送失败及其他错误
                    if (!AboutActivity.isWXLogin && !NewAboutActivity.isWXLogin) {
                        if (AboutActivity.sharecallbacks != null || NewAboutActivity.sharecallbacks != null) {
                            editor.putString("sharestate", "fail");
                            editor.commit();
                        }
                    }
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the latest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
