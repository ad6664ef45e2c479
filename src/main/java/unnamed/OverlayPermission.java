package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class OverlayPermission {
    public static final int REQUEST_CODE = 9999;

    public enum State {
        REQUIRED, GRANTED, NOT_NEEDED
    }

    // Below M the overlay permission is granted at install time
    public static State getState() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return State.NOT_NEEDED;
        }
        return Settings.canDrawOverlays(AppHolder.getInstance().getContext()) ? State.GRANTED : State.REQUIRED;
    }

    // Opens the system's overlay settings for this app; the answer comes back as onActivityResult(9999)
    public static void request(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
