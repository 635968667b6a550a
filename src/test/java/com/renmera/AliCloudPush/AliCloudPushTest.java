/*
 * Pushes arrive here as broadcasts, service starts or a popup activity, and module methods are
 * called with lambda callbacks; each result is read back from the JsHost event queue or from
 * ShadowLog. Each event is taken from the queue once, in emit order, so each assertEquals on
 * nextEvent matches the next push sent. Speech and alias calls leave traces only in the log.
 */
package com.renmera.AliCloudPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SearchRecentSuggestionsProvider;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.renmera.JsHost;
import com.renmera.tool.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AliCloudPushTest {
    /**
     * Carries every voice field, so the synthesizer logs ': new order'; notifications whose extras
     * lack these fields log no speak line.
     */
    private static final String VOICE = "{\"id\":7,\"voiceText\":\"new order\",\"voiceAppId\":\"1\",\"voiceApiKey\":\"k\",\"voiceApiSecret\":\"s\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private JsHost host;
    private AliCloudPush push;

    @Before
    public void start() {
        host = new JsHost(app);
        // Index 0 is the AliCloudPush module because JsHost adds its package first.
        push = (AliCloudPush) host.modules.get(0);
    }

    private String nextEvent() throws InterruptedException {
        // Returns null after five seconds with no event, so a missing event fails an assertEquals
        // instead of hanging the test.
        return host.events.poll(5, TimeUnit.SECONDS);
    }

    private void broadcast(String action, String extras) {
        app.sendBroadcast(new Intent(action).putExtra("title", "t").putExtra("content", "{\"c\":1}").putExtra("extras", extras));
        // sendBroadcast only queues delivery on the main looper; idling it runs the receiver
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void notificationReachesJsAndSpeaksItsVoiceText() throws Exception {
        broadcast(MessageReceiver.ACTION_NOTIFICATION, VOICE);
        // The notification event nests the extras as a JSON object under the extras key.
        assertEquals("KAliCloudPush {\"extras\":" + VOICE + "}", nextEvent());
        assertTrue(logged(": new order"));

        // Clears the log so the assertFalse below sees only the id-only and the null-extras
        // notifications.
        ShadowLog.clear();
        broadcast(MessageReceiver.ACTION_NOTIFICATION, "{\"id\":8}");
        assertEquals("KAliCloudPush {\"extras\":{\"id\":8}}", nextEvent());
        broadcast(MessageReceiver.ACTION_NOTIFICATION, null);
        assertEquals("KAliCloudPush {}", nextEvent());
        assertFalse(logged("speak"));

        // With the shared React context cleared, the voice text is still spoken, so speech does
        // not depend on it.
        Constants.reactApplicationContext = null;
        broadcast(MessageReceiver.ACTION_NOTIFICATION, VOICE);
        assertTrue(logged(": new order"));
    }

    @Test
    public void otherPushesReachJsOrTheLog() throws Exception {
        broadcast(MessageReceiver.ACTION_MESSAGE, null);
        assertEquals("KAliCloudMessage {\"c\":1}", nextEvent());
        broadcast(MessageReceiver.ACTION_OPENED, "{\"id\":9}");
        // Opened extras arrive as a JSON string, so the event shows them quoted and escaped,
        // unlike a notification's object.
        assertEquals("KAliCloudPushOpen {\"extras\":\"{\\\"id\\\":9}\"}", nextEvent());
        broadcast(MessageReceiver.ACTION_REMOVED, null);
        broadcast(MessageReceiver.ACTION_CLICKED, null);
        broadcast(MessageReceiver.ACTION_IN_APP, null);
        assertTrue(logged("onNotificationRemoved") && logged("onNotificationClickedWithNoAction") && logged("onNotificationReceivedInApp"));
        // Removed, clicked and in-app pushes only log their callback names; the queue stays empty
        // once the two events above have been taken.
        assertEquals(0, host.events.size());
    }

    @Test
    public void serviceAndPopupForwardPushes() throws Exception {
        // The service receives the same intents as the broadcast receiver and emits the same event
        // forms, as the two assertions show.
        Robolectric.buildService(AliCloudService.class, new Intent(MessageReceiver.ACTION_NOTIFICATION).putExtra("extras", "{\"id\":1}")).create().startCommand(0, 1);
        assertEquals("KAliCloudPush {\"extras\":{\"id\":1}}", nextEvent());
        Robolectric.buildService(AliCloudService.class, new Intent(MessageReceiver.ACTION_MESSAGE).putExtra("content", "hi")).create().startCommand(0, 2);
        assertEquals("KAliCloudMessage hi", nextEvent());

        // Creating the popup activity is enough: its extras produce a notification event too.
        Robolectric.buildActivity(AliPushActivity.class, new Intent().putExtra("title", "t").putExtra("extras", "{\"id\":2}")).create();
        assertEquals("KAliCloudPush {\"extras\":{\"id\":2}}", nextEvent());
    }

    @Test
    public void methodsReachThePushService() {
        List<Object> results = new ArrayList<>();
        push.getDeviceId(args -> results.add(args[0]));
        push.getDeviceId(args -> results.add(args[0]));
        // The push service keeps one device id, so both calls agree.
        assertEquals(results.get(0), results.get(1));

        push.setPushAlias("shop-1");
        assertTrue(logged("查询别名成功shop-1"));
        push.setPushAlias("");
        assertTrue(logged("设置别名失败"));

        push.removePushAliasWithCallback(args -> results.add(args[0] + "," + args[1]));
        // Removing every alias calls back with two arguments, which print as null and 1.
        assertEquals("null,1", results.get(2));
        ShadowLog.clear();
        push.getListPushAlias();
        // With every alias removed the list is empty, so the message is the success text alone.
        assertEquals("查询别名成功", ShadowLog.getLogsForTag("阿里").get(0).msg);

        push.deleteTag("vip", args -> results.add(args[0]));
        push.deleteTag("", args -> results.add(args[0]));
        assertEquals("delete tag success", results.get(3));
        // An empty tag fails with the service's code -1 and its message, which deleteTag joins
        // into one string.
        assertEquals("delete tag failed. errorCode:-1, errorMsg:empty alias or tag", results.get(4));
    }

    @Test
    public void badgeReachesHuaweiLauncher() throws Exception {
        // No launcher activity exists yet, so this call must finish without throwing and without
        // reaching any provider.
        push.setBadgeNum(1);

        ComponentName main = new ComponentName(app, "com.renmera.MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        // MainActivity becomes the launcher entry, so the badge code can find its class name.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // The provider is registered under the authority of the badge Uri, so ContentResolver.call
        // reaches it.
        HuaweiLauncher provider = Robolectric.setupContentProvider(HuaweiLauncher.class, "com.huawei.android.launcher.settings");

        push.setBadgeNum(5);
        assertEquals("change_badge com.renmera com.renmera.MainActivity 5", provider.call);
    }

    /** Plays Huawei's launcher: a provider that takes the badge call and needs no other method. */
    public static class HuaweiLauncher extends SearchRecentSuggestionsProvider {
        String call;

        public HuaweiLauncher() {
            // The onCreate of SearchRecentSuggestionsProvider throws unless an authority and a
            // mode are set up, hence this constructor.
            setupSuggestions("com.huawei.android.launcher.settings", DATABASE_MODE_QUERIES);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // A missing string extra shows as null and a missing count as 0.
            call = method + " " + extras.getString("package") + " " + extras.getString("class") + " " + extras.getInt("badgenumber");
            return null;
        }
    }
}
