/*
 * Receives push callbacks from the SDK and relays three of them to JavaScript through
 * AliCloudPush.sendEventToRn: a shown notification as KAliCloudPush, a data message as
 * KAliCloudMessage and an opened notification as KAliCloudPushOpen. The other callbacks only log.
 * Before relaying a notification, it stores the callback's context in Constants.context, which
 * sendEventToRn uses when no synthesizer exists yet.
 */
package com.renmera.AliCloudPush;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.renmera.tool.Constants;

import java.util.Map;

import org.json.JSONObject;

public class AliCloudReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        JSONObject json = new JSONObject();
        try {
          // Only the extras entry is forwarded; title and summary are logged but dropped. If that
          // entry is missing or is not valid JSON, the exception is ignored and the payload sent
          // is {}.
          JSONObject customParamsJson = new JSONObject(extraMap.get("extras"));
          json.put("extras", customParamsJson);
        } catch (Exception ignored) {
        }
        // Must run before sendEventToRn, so that its synthesizer fallback has a context.
        Constants.context = context;
        Log.e("AliCloudPush", "阿里推送 Receive notification, title: " + title + ", content: " + summary + ", 收到自定义参数: " + json.toString());
        AliCloudPush.sendEventToRn("KAliCloudPush", json.toString());
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e("AliCloudPush",
                "阿里消息 onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        // The message content is passed as it is; if it is not JSON with voice extras, speech is
        // skipped but the event is still emitted.
        AliCloudPush.sendEventToRn("KAliCloudMessage", cPushMessage.getContent());
    }


    /**
     * 打开了通知， 可以在此进行扩展处理
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e("AliCloudPush", "阿里推送 onNotificationOpened, title: " + title + ", content: " + summary + ", 打开自定义参数:" + extraMap);
        
        // Unlike onNotification, this forwards the extras string without the {"extras":...}
        // wrapper, so listeners get a different shape for this key.
        AliCloudPush.sendEventToRn("KAliCloudPushOpen", extraMap);
    }


    /**
     * 通知移除
     * @param context
     * @param messageId
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e("AliCloudPush", "阿里推送 onNotificationRemoved");
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e("AliCloudPush", "阿里推送 onNotificationClickedWithNoAction, title: " + title + ", content: " + summary + ", 自定义参数:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.e("AliCloudPush", "阿里推送 onNotificationReceivedInApp, title: " + title + ", content: " + summary
                + ", 自定义参数:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }
}
