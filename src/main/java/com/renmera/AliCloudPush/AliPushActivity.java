/*
 * Opens system notifications delivered through the SDK's auxiliary channel and passes their extras
 * to JavaScript.
 */
package com.renmera.AliCloudPush;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

import org.json.JSONObject;

public class AliPushActivity extends AndroidPopupActivity {

  static final String TAG = "PopupPushActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
  }
  
  @Override
  protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
    JSONObject json = new JSONObject();
    try {
      // Builds the same {"extras":...} payload as the receiver and emits it as KAliCloudPush, the
      // key used for received notifications, not KAliCloudPushOpen; missing or malformed extras
      // give {}.
      JSONObject customParamsJson = new JSONObject(extraMap.get("extras"));
      json.put("extras", customParamsJson);
    } catch (Exception ignored) {
    }
    Log.e("AliCloudPush", "阿里推送 onSysNoticeOpened, title: " + title + ", content: " + summary + ", 辅助通道收到自定义参数: " + json.toString());
    AliCloudPush.sendEventToRn("KAliCloudPush", json.toString());
  }
}
