/*
 * Passes the badge count to the launcher's settings provider through ContentResolver.call, naming
 * the app's package and the class of its launch activity.
 */
package com.renmera.AliCloudPush;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Launcher badges of the vendor channels.
 */
public class ManufacturerChannel {

    // Sets the app's badge on Huawei's launcher; elsewhere nothing happens.
    public static void setHuaweiBadge(Context context, int num) {
        try {
            Bundle extras = new Bundle();
            extras.putString("package", context.getPackageName());
            // getLaunchIntentForPackage gives null when no activity handles the launcher intent,
            // so this line then throws, and the empty catch means no call is made.
            extras.putString("class", context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
            extras.putInt("badgenumber", num);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extras);
        } catch (Exception ignored) {
        }
    }
}
