package unnamed;

import android.content.Context;

import java.io.File;
import java.util.UUID;

// Keeps this install's device id in a file, one line; it is made from a random UUID the first time
public class DeviceIdProvider {
    private static DeviceIdProvider instance;
    private final File idFile;

    private DeviceIdProvider(Context context) {
        idFile = new File(context.getFilesDir(), "device_id");
    }

    public static synchronized DeviceIdProvider get(Context context) {
        if (instance == null) {
            instance = new DeviceIdProvider(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized String getDeviceId() {
        byte[] data = idFile.exists() ? FileHelper.readBytes(idFile.getPath()) : null;
        if (data != null && data.length > 0) {
            return new String(data);
        }
        String deviceId = UUID.randomUUID().toString() + "\n";
        idFile.getParentFile().mkdirs();
        FileHelper.writeBytes(idFile.getPath(), deviceId.getBytes());
        return deviceId;
    }
}
