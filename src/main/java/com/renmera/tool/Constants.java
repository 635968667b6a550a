/*
 * Static fields start null and are written by whichever code runs last, so every reader shares one
 * WeChat API, one React context and one Context for the whole process.
 */
package com.renmera.tool;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * State shared by the native modules and the push receivers, which have no module instance.
 */
public class Constants {
    // Replace with the app's own WeChat AppID.
    public static final String WX_APPID = "wx0000000000000000";
    // The context of the last push receiver, for the speech synthesizer.
    public static Context context;
    // Set by WeixinLogin; push events reach JS through it.
    public static ReactApplicationContext reactApplicationContext;
    public static IWXAPI wxApi;
}
