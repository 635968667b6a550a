/*
 * Bridges the push SDK to JavaScript and speaks text carried in push payloads. The receiver, the
 * intent service and the popup activity all call the static sendEventToRn. It first tries to read
 * speech settings and voiceText from the payload's extras and speak them, then emits the raw
 * payload as a device event named by the key. The instance methods let JavaScript read the device
 * id, manage aliases and tags, and set the launcher badge.
 */
package com.renmera.AliCloudPush;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.renmera.tool.Constants;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class AliCloudPush extends ReactContextBaseJavaModule {
    /**
     * Static copy of the context, so the static sendEventToRn can include it in its log;
     * mReactContext below serves the instance methods.
     */
    private static ReactContext mContext = null;
    private ReactContext  mReactContext = null;
    // 实例化语音合成接口
    private static SpeechSynthesizer mSpeechSynthesizer = null;
    
    public AliCloudPush(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
        mContext = reactContext;
        // Sets up the shared synthesizer early; sendEventToRn falls back to Constants.context if
        // it runs before any module has been built.
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(reactContext);
    }

    // 向RN发送通知
    @ReactMethod
    public static void sendEventToRn(String key, String message) {
        Log.i("阿里","通知有自定义数据" + key + message);
        // 在消息中调用语音合成播放语音功能
        try {
          JSONObject msg = new JSONObject(message);
          // The extras value is a nested object; getString yields its JSON text, which is parsed
          // again so the voice fields can be read. A payload without extras or voiceText throws
          // here and goes straight to emitting.
          JSONObject ext = new JSONObject(msg.getString("extras"));
          // 获取自定义参数中的语音播报数据
          Log.i("原生语音播放","通知原生语音播放" + mContext + mSpeechSynthesizer +  ext.getString("voiceText"));
          if (mSpeechSynthesizer == null) {
            mSpeechSynthesizer = SpeechSynthesizer.getInstance();
            mSpeechSynthesizer.setContext(Constants.context);
            Log.i("appId", ext.getString("voiceAppId"));
          }
          // The credentials come from each payload, and the engine is set up again in online mode
          // before every speak call, so successive pushes can use different app ids.
          mSpeechSynthesizer.setAppId(ext.getString("voiceAppId"));
          mSpeechSynthesizer.setApiKey(ext.getString("voiceApiKey"), ext.getString("voiceApiSecret"));
          mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
          mSpeechSynthesizer.initTts(TtsMode.ONLINE);

          if (mSpeechSynthesizer != null) {
            int ret = mSpeechSynthesizer.speak(ext.getString("voiceText"));
            Log.i("播放结果",ret + "");
          }
        } catch (Exception e) {
        }

        // Any parse or speech failure above is swallowed, so the event is still emitted when the
        // push has no voice data, once React has started.
        if (Constants.reactApplicationContext == null) return;
        // Delivers the message string unchanged, so listeners on the key get exactly what the
        // caller passed, such as the rebuilt {"extras":{...}} text for KAliCloudPush.
        Constants.reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(key, message);
    }
    
    // 获得deviceId
    @ReactMethod
    public void getDeviceId(Callback sucCallback) {
        // Invokes the callback once, with the device id as its only argument.
        sucCallback.invoke(PushServiceFactory.getCloudPushService().getDeviceId());
    }
    

    // 设置阿里云推送别名
    @ReactMethod
    public void setPushAlias(final String alias) {
        PushServiceFactory.getCloudPushService().addAlias(alias, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("阿里","设置别名成功" + alias);
                // On success the alias list is queried, and that query only logs its result.
                getListPushAlias();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.i("阿里","设置别名失败" + alias);
            }
        });
    }
    // 获得推送别名列表
    @ReactMethod
    public void getListPushAlias() {
        PushServiceFactory.getCloudPushService().listAliases(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("阿里", "查询别名成功" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("阿里", "查询别名失败");
            }
        });
    }

    /*
     *  Callback(error, result)
     *  result 0:失败 1:成功
     */
    @ReactMethod
    public void removePushAliasWithCallback(final Callback callback) {
        PushServiceFactory.getCloudPushService().removeAlias(null,new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("阿里", "别名删除成功");
                // The error slot is null in both outcomes, so JavaScript can tell them apart only
                // by the second argument.
                callback.invoke(null, 1);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("阿里", "别名删除失败");
                callback.invoke(null, 0);
            }
        });
    }

    @ReactMethod
    public void setBadgeNum(int num){
        // Passes the application context, not the React context, along with the raw count.
        ManufacturerChannel.setHuaweiBadge(mReactContext.getApplicationContext(),num);
        Log.i("阿里","设置安卓角标 --- " + num);
    }

    @ReactMethod
    public void deleteTag(String tag,Callback callback){
        PushServiceFactory.getCloudPushService().unbindTag(1, new String[]{tag}, null, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // Both outcomes invoke the callback with a single message string, so JavaScript
                // can tell them apart only by its text.
                callback.invoke("delete tag success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                callback.invoke("delete tag failed. errorCode:" + errorCode + ", errorMsg:" + errorMessage);
            }
        });
    }


    @Nonnull
    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.AliCloudPush.
        return "AliCloudPush";
    }

}
