/*
 * Reads two device identifiers: the secure-settings Android ID and the Build.SERIAL field.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceIds {

    public static String getPrimaryId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSecondaryId(Context context) {
        return Build.SERIAL;
    }
}
