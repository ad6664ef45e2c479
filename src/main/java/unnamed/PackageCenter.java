/*
 * Keeps a lazily created singleton registry of PluginPackage records by package name, with every
 * access locked on the map. Nothing parsed is cached: getPackageInfo reads the recorded APK again
 * on each call and sets the uid from the user id and app id, and getApplicationInfo takes its
 * applicationInfo. init must run first, because parse needs the stored Context; init also empties
 * the registry.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Process;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The container's package center: the parsed packages of the apps installed in the container.
public class PackageCenter extends Binder {

    private static PackageCenter sInstance;

    public static PackageCenter getInstance() {
        synchronized (PackageCenter.class) {
            if (sInstance == null) {
                sInstance = new PackageCenter();
            }
        }
        return sInstance;
    }

    private Context context;
    private final Map<String, PluginPackage> packages = new HashMap<>();

    public void init(Context context) {
        this.context = context;
        synchronized (packages) {
            packages.clear();
        }
    }

    // Parses an APK; null when it is missing or not a package.
    public PackageInfo parse(String apkPath, int flags) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, flags);
        if (info != null && info.applicationInfo != null) {
            // Points both source paths at the archive, so code or resources loaded through this
            // ApplicationInfo come from that file.
            info.applicationInfo.sourceDir = apkPath;
            info.applicationInfo.publicSourceDir = apkPath;
        }
        return info;
    }

    // Adds or replaces a package; a new package gets the first free app id.
    public void addPackage(PluginPackage ps) {
        synchronized (packages) {
            PluginPackage old = packages.get(ps.packageName);
            if (old != null) {
                // A replaced package keeps its old app id, so its uid stays the same.
                ps.appId = old.appId;
            } else {
                // Otherwise the new id is one above the highest id in use, never below
                // FIRST_APPLICATION_UID: with ids 10000 and 10003 present, the new package gets
                // 10004, and an empty registry gives 10000.
                int appId = Process.FIRST_APPLICATION_UID;
                for (PluginPackage p : packages.values()) {
                    appId = Math.max(appId, p.appId + 1);
                }
                ps.appId = appId;
            }
            packages.put(ps.packageName, ps);
        }
    }

    public PluginPackage removePackage(String packageName) {
        synchronized (packages) {
            return packages.remove(packageName);
        }
    }

    public PluginPackage getPackage(String packageName) {
        synchronized (packages) {
            return packages.get(packageName);
        }
    }

    public List<PluginPackage> getPackages() {
        synchronized (packages) {
            // Returns a copy, so callers can iterate without holding the lock.
            return new ArrayList<>(packages.values());
        }
    }

    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        PluginPackage ps = getPackage(packageName);
        if (ps == null) {
            return null;
        }
        // Parsed outside the lock; a package whose APK is missing or no longer parses returns
        // null.
        PackageInfo info = parse(ps.apkPath, flags);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.uid = UserIdHelper.getUid(userId, ps.appId);
        }
        return info;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) {
        PackageInfo info = getPackageInfo(packageName, flags, userId);
        return info != null ? info.applicationInfo : null;
    }
}
