/*
 * Exposes a React Native module that starts a WeChat sign-in. Construction builds and registers
 * the WeChat API object and stores it, with the React context, in static fields of Constants.
 * weixinLogin later reads that shared object to send an authorization request.
 */
package com.renmera.tool;

import android.content.Context;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.annotation.Nonnull;

public class WeixinLogin extends ReactContextBaseJavaModule {
    private Context context;
    private IWXAPI api;

    public WeixinLogin(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
        // The API object lives in Constants, so weixinLogin depends on this constructor having run
        // first.
        Constants.wxApi = WXAPIFactory.createWXAPI(this.getReactApplicationContext(), Constants.WX_APPID, false);
        Constants.wxApi.registerApp(Constants.WX_APPID);
        Constants.reactApplicationContext = reactContext;
    }


    @ReactMethod
    public void weixinLogin(String visitor) {
        if (!Constants.wxApi.isWXAppInstalled()) {// 判断是否安装了微信客户端
            // 提醒用户没有安装微信客户端
            Toast.makeText(context, "您还未安装微信客户端！", Toast.LENGTH_SHORT).show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The caller's visitor string is sent as the request state.
            req.state = visitor;
            Constants.wxApi.sendReq(req);
        }
    }

    @Nonnull
    @Override
    public String getName() {
        return "WeixinLogin";
    }
}
