// Stand-in for the Alibaba Cloud push SDK (not served): the push intents of MessageReceiver, handled by
// an IntentService on its worker thread.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * Each intent is handled on the IntentService worker thread by passing it to a throwaway
 * MessageReceiver. That receiver's six callbacks each forward to the abstract method of the same
 * name here, so the action decoding lives only in MessageReceiver.
 */
public abstract class AliyunMessageIntentService extends IntentService {
    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final AliyunMessageIntentService service = this;
        new MessageReceiver() {
            // Each kind of push goes on to the service's method of the same name.
            @Override protected void onNotification(Context c, String t, String s, Map<String, String> e) { service.onNotification(c, t, s, e); }
            @Override protected void onMessage(Context c, CPushMessage m) { service.onMessage(c, m); }
            @Override protected void onNotificationOpened(Context c, String t, String s, String e) { service.onNotificationOpened(c, t, s, e); }
            @Override protected void onNotificationClickedWithNoAction(Context c, String t, String s, String e) { service.onNotificationClickedWithNoAction(c, t, s, e); }
            @Override protected void onNotificationRemoved(Context c, String id) { service.onNotificationRemoved(c, id); }
            @Override protected void onNotificationReceivedInApp(Context c, String t, String s, Map<String, String> e, int type, String activity, String url) {
                service.onNotificationReceivedInApp(c, t, s, e, type, activity, url);
            }
        }.onReceive(this, intent);
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);
}
