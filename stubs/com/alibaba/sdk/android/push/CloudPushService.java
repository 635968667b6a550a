// Stand-in for the Alibaba Cloud push SDK (not served): the device's side of the push channel, kept in
// memory. Callbacks are called on the calling thread; an empty or null alias or tag is refused.
package com.alibaba.sdk.android.push;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class CloudPushService {
    /**
     * A new random id each time this class loads, whereas the real SDK keeps one device id for the
     * app on the device.
     */
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> aliases = new LinkedHashSet<>();

    public String getDeviceId() {
        return deviceId;
    }

    private static boolean refused(String value, CommonCallback callback) {
        if (value == null || value.isEmpty()) {
            callback.onFailed("-1", "empty alias or tag");
            return true;
        }
        return false;
    }

    public synchronized void addAlias(String alias, CommonCallback callback) {
        if (!refused(alias, callback)) {
            aliases.add(alias);
            callback.onSuccess(alias);
        }
    }

    public synchronized void listAliases(CommonCallback callback) {
        callback.onSuccess(String.join(",", aliases));
    }

    /** Removes one alias, or every alias when it is null. */
    public synchronized void removeAlias(String alias, CommonCallback callback) {
        if (alias == null) {
            aliases.clear();
            callback.onSuccess(null);
        } else if (!refused(alias, callback)) {
            aliases.remove(alias);
            callback.onSuccess(alias);
        }
    }

    /** This device binds no tags here, so unbinding only checks them. */
    public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        for (String tag : tags) {
            if (refused(tag, callback)) {
                return;
            }
        }
        callback.onSuccess(String.join(",", tags));
    }
}
