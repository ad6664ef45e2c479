/*
 * Builds a device record from several identifiers and a creation time, stamps it with an Adler32
 * checksum, and keeps the first record built in a static cache. getInfo returns the cached record
 * if there is one. Otherwise it calls createInfo, which reads the identifiers under a shared lock,
 * and stores the result in the cache, even when it is null. A failed build is therefore retried on
 * the next call.
 */
package unnamed;

import android.content.Context;

import java.util.zip.Adler32;

public class DeviceInfoHelper {
    public static DeviceInfo cachedInfo;
    public static final Object lock = new Object();

    // Adler32 checksum over the identifying fields of the given info
    public static long computeChecksum( DeviceInfo info) {
        if (info == null) {
            return 0L;
        }
        String checkSumStr = String.format("", info.getDeviceId(), info.getTertiaryId(), Long.valueOf(info.getFirstSeenTime()), info.getSecondaryId(), info.getUniqueId());
        // An empty formatted string yields checksum 0, the same value returned for a null info.
        if (StringChecks.isEmpty(checkSumStr)) {
            return 0L;
        }
        Adler32 adler32 = new Adler32();
        adler32.reset();
        adler32.update(checkSumStr.getBytes());
        return adler32.getValue();
    }

    public static DeviceInfo createInfo( Context context) {
        if (context == null) {
            return null;
        }
        synchronized (lock) {
            String deviceId = DeviceIdProvider.get(context).getDeviceId();
            if (StringChecks.isEmpty(deviceId)) {
                return null;
            }
            // Only one trailing newline is removed, so an id ending in two newlines keeps one.
            if (deviceId.endsWith("\n")) {
                deviceId = deviceId.substring(0, deviceId.length() - 1);
            }
            DeviceInfo deviceInfo = new DeviceInfo();
            long currentTimeMillis = System.currentTimeMillis();
            String primaryId = DeviceIds.getPrimaryId(context);
            String secondaryId = DeviceIds.getSecondaryId(context);
            // The primary id fills both the tertiary and the unique slot.
            deviceInfo.setTertiaryId(primaryId);
            deviceInfo.setUniqueId(primaryId);
            deviceInfo.setFirstSeenTime(currentTimeMillis);
            deviceInfo.setSecondaryId(secondaryId);
            deviceInfo.setDeviceId(deviceId);
            // The checksum is set last, after every field it reads has been filled in.
            deviceInfo.setChecksum(computeChecksum(deviceInfo));
            return deviceInfo;
        }
    }

    /**
     * Holds both the method monitor and the class monitor, which are the same object for a static
     * synchronized method. Concurrent callers therefore cannot build two records at once.
     */
    public static synchronized DeviceInfo getInfo( Context context) {
        synchronized (DeviceInfoHelper.class) {
            DeviceInfo deviceInfo = cachedInfo;
            if (deviceInfo != null) {
                return deviceInfo;
            }
            if (context == null) {
                return null;
            }
            DeviceInfo createInfo = createInfo(context);
            cachedInfo = createInfo;
            return createInfo;
        }
    }
}
