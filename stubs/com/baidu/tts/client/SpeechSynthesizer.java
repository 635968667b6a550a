// Stand-in for the Baidu online speech service (not served): it keeps its settings and logs the text
// it would say; no sound, no network.
package com.baidu.tts.client;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * initTts ignores its mode and the context, and only checks that all three credentials are
 * non-null. speak returns -1 until that check succeeds.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private Context context;
    private String appId;
    private String apiKey;
    private String secretKey;
    private final Map<String, String> params = new HashMap<>();
    private boolean ready;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        ready = appId != null && apiKey != null && secretKey != null;
        return ready ? 0 : -1;
    }

    public int speak(String text) {
        if (!ready) {
            return -1;
        }
        Log.i("SpeechSynthesizer", "speak(" + params + "): " + text);
        return 0;
    }
}
