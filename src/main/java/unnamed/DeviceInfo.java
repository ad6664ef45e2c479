/*
 * A plain mutable holder with a getter and a setter per field. It does no validation, so the long
 * fields start at zero and the strings at null until set.
 */
package unnamed;

// The device-id record built by DeviceInfoHelper (not com.solrolor.lib.DeviceInfo)
public class DeviceInfo {
    private String deviceId;
    private String tertiaryId;
    private long firstSeenTime;
    private String secondaryId;
    private String uniqueId;
    /**
     * The checksum is only stored; nothing in this class computes it or checks it against the
     * other fields.
     */
    private long checksum;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTertiaryId() {
        return tertiaryId;
    }

    public void setTertiaryId(String tertiaryId) {
        this.tertiaryId = tertiaryId;
    }

    public long getFirstSeenTime() {
        return firstSeenTime;
    }

    public void setFirstSeenTime(long firstSeenTime) {
        this.firstSeenTime = firstSeenTime;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public long getChecksum() {
        return checksum;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }
}
