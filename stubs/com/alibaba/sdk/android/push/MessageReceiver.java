// Stand-in for the Alibaba Cloud push SDK (not served): turns a push intent, one action a kind, into its
// callback. Extras named like an argument go to it; the others form the extras map.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * onReceive reads title and summary from every intent and builds the extras map before switching
 * on the action. The opened and clicked callbacks get that map as a JSON string. A null action,
 * which becomes "null", or any action outside the six constants calls no callback. Every extras
 * value becomes text through String.valueOf.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.NOTIFICATION";
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.MESSAGE";
    public static final String ACTION_OPENED = "com.alibaba.sdk.android.push.OPENED";
    public static final String ACTION_CLICKED = "com.alibaba.sdk.android.push.CLICKED";
    public static final String ACTION_REMOVED = "com.alibaba.sdk.android.push.REMOVED";
    public static final String ACTION_IN_APP = "com.alibaba.sdk.android.push.IN_APP";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        Map<String, String> extras = extras(intent);
        switch (String.valueOf(intent.getAction())) {
            case ACTION_NOTIFICATION:
                onNotification(context, title, summary, extras);
                break;
            case ACTION_MESSAGE:
                onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title, intent.getStringExtra("content")));
                break;
            case ACTION_OPENED:
                onNotificationOpened(context, title, summary, new JSONObject(extras).toString());
                break;
            case ACTION_CLICKED:
                onNotificationClickedWithNoAction(context, title, summary, new JSONObject(extras).toString());
                break;
            case ACTION_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
            case ACTION_IN_APP:
                onNotificationReceivedInApp(context, title, summary, extras, intent.getIntExtra("openType", 0),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
                break;
        }
    }

    static Map<String, String> extras(Intent intent) {
        Map<String, String> map = new HashMap<>();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                if (!key.matches("title|summary|messageId|content|openType|openActivity|openUrl")) {
                    map.put(key, String.valueOf(bundle.get(key)));
                }
            }
        }
        return map;
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);
}
