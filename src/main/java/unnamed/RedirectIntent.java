/*
 * Carries an Intent, a user id and a component type inside another intent's extras aimed at a
 * placeholder activity, service or receiver, and reads them back on the receiving side. The
 * three-argument constructor prepares a wrapper to send. The Intent constructor unpacks the four
 * extras, and buildRedirectIntent packs them into the outgoing intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.welnovia.lib.component.PlacePendingActivity;
import com.welnovia.lib.component.PlacePendingReceiver;
import com.welnovia.lib.component.PlacePendingService;

public class RedirectIntent {

    public static final String EXTRA_INTENT = "mult_intent";
    public static final String EXTRA_FROM_SENDER = "mult_fromintentsender";
    public static final String EXTRA_TYPE = "mult_type";
    public static final String EXTRA_USER_ID = "mult_userid";

    public Intent intent;
    public boolean fromIntentSender = false;
    public int userId;
    public int type;

    public RedirectIntent(Intent intent, int userId, int type) {
        this.intent = intent;
        this.userId = userId;
        this.type = type;
        // Wrappers built this way are always marked as coming from an intent sender.
        this.fromIntentSender = true;
    }

    public RedirectIntent(Intent intent) {
        // Missing extras default to user -1 and type 0. Type 0 makes buildRedirectIntent return
        // null.
        this.intent = intent.getParcelableExtra(EXTRA_INTENT);
        this.fromIntentSender = intent.getBooleanExtra(EXTRA_FROM_SENDER, false);
        this.userId = intent.getIntExtra(EXTRA_USER_ID, -1);
        this.type = intent.getIntExtra(EXTRA_TYPE, 0);
    }

    public Intent buildRedirectIntent() {
        // cloneFilter copies the wrapped intent's filter fields but not its extras, so only the
        // extras added below travel with it.
        Intent redirectIntent = this.intent.cloneFilter();
        Context context = AppHolder.getInstance().getContext();
        // Component types: 1 receiver, 2 activity, 4 service
        switch (type) {
            case 4:
                // If the service does not resolve, the class cloned from the wrapped intent is
                // kept, and the extras are still added.
                if (canResolveService(intent)) {
                    redirectIntent.setClass(context, PlacePendingService.class);
                }
                break;
            case 2:
                if (canResolveActivity(intent)) {
                    redirectIntent.setClass(context, PlacePendingActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not
                    // an activity.
                    redirectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case 1:
                // Receivers get the placeholder without a resolve check.
                redirectIntent.setClass(context, PlacePendingReceiver.class);
                break;
            default:
                return null;
        }
        // The whole wrapped intent, with its own extras, rides along so the placeholder can
        // rebuild this object through the Intent constructor.
        redirectIntent.putExtra(EXTRA_INTENT, this.intent);
        redirectIntent.putExtra(EXTRA_FROM_SENDER, this.fromIntentSender);
        redirectIntent.putExtra(EXTRA_USER_ID, this.userId);
        redirectIntent.putExtra(EXTRA_TYPE, this.type);
        return redirectIntent;
    }

    private boolean canResolveService(Intent intent) {
        // Resolution uses the current process's user id, not the userId field.
        return ComponentResolver.getInstance().resolveService(intent, UserIdHelper.myUserId()) != null;
    }

    private boolean canResolveActivity(Intent intent) {
        return ComponentResolver.getInstance().resolveActivity(intent, UserIdHelper.myUserId()) != null;
    }

}
