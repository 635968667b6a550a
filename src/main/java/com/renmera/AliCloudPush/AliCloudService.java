/*
 * Handles the same push callbacks as AliCloudReceiver, for delivery through the SDK's intent
 * service, and relays notifications, messages and opened notifications to JavaScript under the
 * same three event keys. It does not set Constants.context. So when no synthesizer exists yet,
 * speech uses whatever context an earlier receiver call stored, if any.
 */
package com.renmera.AliCloudPush;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

import org.json.JSONObject;

// 消息接收处理
public class AliCloudService extends AliyunMessageIntentService {

  private static final String TAG = "AliCloudService";

  @Override
  protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    JSONObject json = new JSONObject();
    try {
      // A missing or malformed extras entry is ignored, which leaves {} as the payload that is
      // emitted.
      JSONObject customParamsJson = new JSONObject(extraMap.get("extras"));
      json.put("extras", customParamsJson);
    } catch (Exception ignored) {
    }

    Log.i("receiver", "收到一条推送通知 ： " + context + title + ", content:" + summary);

    AliCloudPush.sendEventToRn("KAliCloudPush", json.toString());
  }

  @Override
  protected void onMessage(Context context, CPushMessage cPushMessage) {
    Log.i("receiver", "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    // The content is passed unchanged; content that is not JSON only skips speech.
    AliCloudPush.sendEventToRn("KAliCloudMessage", cPushMessage.getContent());
  }

  @Override
  protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    Log.i("receiver", "onNotificationOpened ： " + " : " + title + " : " +summary   + " : " + extraMap);
    // Forwards the raw extras string, not a {"extras":...} wrapper.
    AliCloudPush.sendEventToRn("KAliCloudPushOpen",extraMap);
  }



  @Override
  protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    Log.i("receiver", "onNotificationClickedWithNoAction ： " + " : " + title + " : " +summary   + " : " + extraMap);
  }

  @Override
  protected void onNotificationRemoved(Context context, String messageId) {
    Log.i("receiver", "onNotificationRemoved ： " + messageId);
  }

  @Override
  protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    Log.i("receiver", "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
  }
}
