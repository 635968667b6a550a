/*
 * Calls each module method once, then sends a notification, a message and an opened push. It
 * prints callback arguments, JS events and log lines instead of asserting, so its output shows
 * what each step yields.
 */
package com.renmera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.facebook.react.bridge.Callback;
import com.renmera.AliCloudPush.AliCloudPush;
import com.renmera.tool.WeixinLogin;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: JsHost plays React Native's part, each module method is called as JS would call it, and
 * pushes arrive as the push channel sends them. Run: mvn -q surefire:test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private static Callback print(String method) {
        // Prints the method name and every callback argument, nulls included.
        return args -> System.out.println(method + " -> " + Arrays.toString(args));
    }

    @Test
    public void run() {
        // Routes ShadowLog to standard out, so the synthesizer's speak line and the alias logs
        // print too.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        JsHost host = new JsHost(app);
        AliCloudPush push = (AliCloudPush) host.modules.get(0);
        WeixinLogin weixin = (WeixinLogin) host.modules.get(1);

        push.getDeviceId(print("getDeviceId"));
        push.setPushAlias("visitor-1");
        push.removePushAliasWithCallback(print("removePushAliasWithCallback"));
        push.deleteTag("vip", print("deleteTag"));
        push.setBadgeNum(3);
        weixin.weixinLogin("visitor-1");
        // No WeChat package is installed, so the latest toast is the not-installed message.
        System.out.println("weixinLogin -> toast " + ShadowToast.getTextOfLatestToast());

        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION).putExtra("title", "Order")
                .putExtra("extras", "{\"orderId\":7,\"voiceText\":\"You have a new order\",\"voiceAppId\":\"1\",\"voiceApiKey\":\"k\",\"voiceApiSecret\":\"s\"}"));
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_MESSAGE).putExtra("content", "{\"type\":\"chat\"}"));
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_OPENED).putExtra("title", "Order").putExtra("extras", "{\"orderId\":7}"));
        // The three broadcasts are delivered only here, so their events print after all method
        // output, in the order they were sent.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
