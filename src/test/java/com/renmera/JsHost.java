/*
 * Builds both packages' modules in the constructor, AliCloud first. Every JS module lookup yields
 * an emitter that prints the event and queues it as key, space, data, which tests then poll.
 */
package com.renmera;

import android.content.Context;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.renmera.AliCloudPush.AliCloudPackage;
import com.renmera.tool.WeixinLoginPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Host stand-in that plays React Native's part, whose JS bridge can't run here: it hands both packages
 * its context as React Native does at start-up, and prints and queues each event emitted to JS.
 */
public class JsHost extends ReactApplicationContext {
    /**
     * A blocking queue, so tests can wait with a timeout for events that may be emitted off the
     * test thread.
     */
    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    public final List<NativeModule> modules = new ArrayList<>();

    public JsHost(Context context) {
        super(context);
        // The add order fixes the indexes tests cast by: 0 is AliCloudPush and 1 is WeixinLogin.
        modules.addAll(new AliCloudPackage().createNativeModules(this));
        modules.addAll(new WeixinLoginPackage().createNativeModules(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        // The requested interface is ignored; every caller gets a fresh emitter that writes to the
        // same queue.
        return (T) new DeviceEventManagerModule.RCTDeviceEventEmitter() {
            @Override
            public void emit(String key, Object data) {
                System.out.println("JS event " + key + " " + data);
                events.add(key + " " + data);
            }
        };
    }
}
