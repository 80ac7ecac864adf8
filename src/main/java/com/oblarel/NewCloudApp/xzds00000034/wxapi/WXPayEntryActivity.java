/*
 * Receives the WeChat payment result and sends the user to a return page. On success it builds the
 * page URL from the static return URLs, order numbers and attach values held by AboutActivity and
 * NewAboutActivity. After a short delay it opens NewAboutActivity with that URL and clears the
 * order and attach fields. On failure it clears those fields and all pay flags, then closes.
 * Responses of other types are ignored.
 */
package com.oblarel.NewCloudApp.xzds00000034.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.xzds00000034.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    String WX_APP_ID;
    String webUrl = "";

    List<Map<String, String>> receiveData = new ArrayList<Map<String, String>>();//获取cache中返回的数据
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        WX_APP_ID = getResources().getString(R.string.WX_APP_ID);
        receiveData = Detail.getCache(null);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; any other type does nothing here.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The two classes' values are concatenated, so when only one is set the result is
                // that value; for example, "A123" + "" gives "A123".
                String wx_Outtradenobyme = AboutActivity.WX_Outtradeno + NewAboutActivity.WX_Outtradeno;
                String wx_attach = AboutActivity.WX_attach + NewAboutActivity.WX_attach;
                Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
                //如果支付成功
                //记录是新版本调用支付，且还是处于支付未完成页面的，回调页面改成支付后跳转的页面
                if (AboutActivity.iswxpaynew || NewAboutActivity.iswxpaynew) {
                    if (AboutActivity.iswxpaynew) {
                        webUrl = AboutActivity.returnurl;
                    } else {
                        webUrl = NewAboutActivity.returnurl;
                    }
                    if (webUrl.contains("?")) {
                        if (!wx_attach.equalsIgnoreCase("")) {
                            webUrl += "&attach=" + wx_attach;
                        }
                    } else {
                        if (!wx_attach.equalsIgnoreCase("")) {
                            webUrl += "?attach=" + wx_attach;
                        }
                    }
                    // Both new-style flags are cleared so a later payment does not reuse this
                    // return URL.
                    AboutActivity.iswxpaynew = false;
                    NewAboutActivity.iswxpaynew = false;
                } else {
                    // Default return page from resources, replaced below when an old-style flag is
                    // set.
                    webUrl = getResources().getString(R.string.WX_return_url);
                    // Old-style flow: the stored return URL is used as is, with no order number or
                    // attach appended.
                    if (AboutActivity.iswxpay || NewAboutActivity.iswxpay) {
                        if (AboutActivity.iswxpay) {
                            webUrl = AboutActivity.returnurl;
                        } else {
                            webUrl = NewAboutActivity.returnurl;
                        }
                        AboutActivity.iswxpay = false;
                        NewAboutActivity.iswxpay = false;
                    } else if (!wx_Outtradenobyme.equalsIgnoreCase("")) {
                        if (webUrl.contains("?")) {
                            webUrl = webUrl + "&outtradeno=" + wx_Outtradenobyme;
                            if (!wx_attach.equalsIgnoreCase("")) {
                                webUrl += "&attach=" + wx_attach;
                            }
                        } else {
                            webUrl = webUrl + "?outtradeno=" + wx_Outtradenobyme;
                            if (!wx_attach.equalsIgnoreCase("")) {
                                // After the order number has opened the query, attach always joins
                                // with '&'.
                                webUrl += "&attach=" + wx_attach;
                            }
                        }

                    } else {
                        if (webUrl.contains("?")) {
                            if (!wx_attach.equalsIgnoreCase("")) {
                                webUrl += "&attach=" + wx_attach;
                            }
                        } else {
                            if (!wx_attach.equalsIgnoreCase("")) {
                                webUrl += "?attach=" + wx_attach;
                            }
                        }
                    }
                }

                //回调之后将订单编号从预设成返回地址的链接上取下，恢复原始链接内容
                @SuppressLint("HandlerLeak") Handler backHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Opens NewAboutActivity with the built URL under the extra "weburl", then
                        // clears the shared order and attach fields.
                        Intent intent = new Intent();
                        intent.putExtra("weburl", webUrl);
                        intent.setClass(WXPayEntryActivity.this, NewAboutActivity.class);
                        startActivity(intent);
                        AboutActivity.WX_Outtradeno = "";
                        NewAboutActivity.WX_Outtradeno = "";
                        AboutActivity.WX_attach = "";
                        NewAboutActivity.WX_attach = "";
                        finish();
                    }
                };
                // Posts the navigation 500 ms after the toast; webUrl is read when the message
                // runs.
                backHandler.sendEmptyMessageDelayed(0, 500);
            } else {
                // Failure clears the order number, the attach value and all four pay flags so none
                // carries into the next payment.
                AboutActivity.WX_Outtradeno = "";
                NewAboutActivity.WX_Outtradeno = "";
                AboutActivity.WX_attach = "";
                NewAboutActivity.WX_attach = "";
                Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                AboutActivity.iswxpay = false;
                NewAboutActivity.iswxpay = false;
                AboutActivity.iswxpaynew = false;
                NewAboutActivity.iswxpaynew = false;
                finish();
            }
        }
    }

}
