package unnamed;

import android.app.Activity;
import android.content.Context;

// Asks for the overlay permission, naming this app: the listener gets 2 to open the settings, 1 to go on
public class OverlayDialog extends PopupDialog {

    public OverlayDialog(Context context, Activity activity) {
        super(context, activity, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }

    public void setListener(ResultCallback listener) {
        setCallback(listener);
    }
}
