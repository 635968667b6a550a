// Stand-in for the Alibaba Cloud push SDK (not served): hands out the one push service of this device.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    /**
     * Works with no prior PushServiceFactory.init(context), which the real SDK needs first.
     */
    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
