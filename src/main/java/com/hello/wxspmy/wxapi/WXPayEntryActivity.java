/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the intent to an IWXAPI registered
 * under ApiConfig.wxAppId, and the SDK calls back onReq or onResp. A pay response reports success
 * or failure to SessionManager and then closes the activity, while onDestroy unregisters the API.
 */
package com.hello.wxspmy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ApiConfig;
import unnamed.ResourceIds;
import unnamed.SessionManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.pay_result);
        wxApi = WXAPIFactory.createWXAPI(this, ApiConfig.wxAppId);
        wxApi.registerApp(ApiConfig.wxAppId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // wxApi stays null if onCreate did not reach its assignment, so it is checked before
        // unregistering.
        IWXAPI api = wxApi;
        if (api != null) {
            api.unregisterApp();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0: paid, -1: error, -2: cancelled by the user
            if (resp.errCode == 0) {
                SessionManager.getInstance().finish(true);
            } else if (resp.errCode == -1) {
                SessionManager.getInstance().finish(false);
            } else if (resp.errCode == -2) {
                SessionManager.getInstance().finish(false);
            }
            // finish runs for every pay response, but codes other than 0, -1 and -2 report nothing
            // to SessionManager.
            finish();
        }
    }

}
