/*
 * Checks both branches of weixinLogin. With no WeChat package installed, a toast is shown; once a
 * signed com.tencent.mm package is installed, the auth request starts an activity carrying its
 * scope and the given state.
 */
package com.renmera.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.renmera.JsHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeixinLoginTest {

    @Test
    public void loginAsksWeChatOrSaysItIsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        WeixinLogin login = (WeixinLogin) new JsHost(app).modules.get(1);
        login.weixinLogin("visitor-1");
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")};
        // A package named com.tencent.mm with one signature is enough here for the API to treat
        // WeChat as installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        login.weixinLogin("visitor-2");
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));
        // The state extra echoes weixinLogin's argument, visitor-2.
        assertEquals("visitor-2", request.getStringExtra("_wxapi_sendauth_req_state"));
    }
}
