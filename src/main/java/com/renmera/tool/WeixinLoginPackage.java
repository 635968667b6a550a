/*
 * React Native calls createNativeModules with its context at start-up; the one WeixinLogin built
 * there is the module JS sees, and no native views are offered.
 */
package com.renmera.tool;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Registers the WeixinLogin native module and exports no views.
 */
public class WeixinLoginPackage implements ReactPackage {

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // A new WeixinLogin is made per call, and the list is immutable, so callers copy it rather
        // than add to it.
        return Collections.singletonList(new WeixinLogin(reactContext));
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
