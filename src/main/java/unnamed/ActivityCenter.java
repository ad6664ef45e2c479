/*
 * Guest launches go through startActivity, which checks the target with ComponentResolver, wraps
 * it in a stub intent, marks it current in LaunchComponents and records it; onProcessDied later
 * prunes those records. init must run first, because startActivity uses the context it stores;
 * init also empties the record list.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import com.welnovia.lib.component.stub.StubActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// The container's activity center: starts an installed app's activity in the container's stub activity and
// keeps the activities it started until their process dies.
public class ActivityCenter extends Binder {

    private static ActivityCenter sInstance;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static ActivityCenter getInstance() {
        synchronized (ActivityCenter.class) {
            if (sInstance == null) {
                sInstance = new ActivityCenter();
            }
        }
        return sInstance;
    }

    private Context context;
    private final List<RedirectIntent> started = new ArrayList<>();

    public void init(Context context) {
        this.context = context;
        synchronized (started) {
            started.clear();
        }
    }

    // Starts the stub activity carrying the app's intent; 0 when started, -1 when the activity is not installed.
    public int startActivity(Intent intent, int userId) {
        ComponentName component = intent.getComponent();
        if (component == null || ComponentResolver.getInstance().getActivityInfo(component, 0, userId) == null) {
            return -1;
        }
        // The record's type is the same value the stub intent receives as EXTRA_TYPE, so the
        // record and the stub agree on it.
        RedirectIntent record = new RedirectIntent(intent, userId, 2);
        Intent stub = new Intent(context, StubActivity.class);
        stub.putExtra(RedirectIntent.EXTRA_INTENT, intent);
        stub.putExtra(RedirectIntent.EXTRA_USER_ID, userId);
        stub.putExtra(RedirectIntent.EXTRA_TYPE, record.type);
        // Needed because the stored context need not be an Activity, and Android requires a new
        // task when an activity is started from a non-Activity context.
        stub.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(stub);
        LaunchComponents.getInstance().setCurrentComponent(intent.getComponent());
        synchronized (started) {
            started.add(record);
        }
        return 0;
    }

    public void onProcessDied(ProcessRecord r) {
        synchronized (started) {
            for (Iterator<RedirectIntent> it = started.iterator(); it.hasNext(); ) {
                RedirectIntent record = it.next();
                // A record is dropped when its user matches and the dead process hosted the
                // intent's package. startActivity records only intents that had a component, and
                // this call relies on that.
                if (record.userId == r.userId && r.packages.containsKey(record.intent.getComponent().getPackageName())) {
                    it.remove();
                }
            }
        }
    }
}
