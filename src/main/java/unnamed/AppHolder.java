package unnamed;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.bean.LoginResponse;

public class AppHolder {
    private static final AppHolder instance = new AppHolder();

    private Context context;

    public static AppHolder getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public int getPluginVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // The package manager of the real system (the host's own, not a guest's view).
    public PackageManager getHostPackageManager() {
        return context.getPackageManager();
    }

    public Object getActivityThread() {
        return ActivityThread.currentActivityThread();
    }

    // Whether this process is one of the container's guest slots.
    public boolean isGuestProcess() {
        return ProcessSlots.getSlot(getPackageName(), ActivityThread.currentProcessName()) >= 0;
    }

    // The uid the container's process center gives the guest running in this process.
    public int getGuestUid() {
        return ProcessManager.getInstance().getProcessUid(Process.myPid());
    }

    // The signed-in user's token, or null.
    public String getToken() {
        LoginResponse account = BeautyDataCache.getAccount(context);
        return account != null ? account.getToken() : null;
    }
}
