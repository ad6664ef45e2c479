/*
 * Every query goes to the PackageCenter singleton. Package and application info pass straight
 * through. Component, intent and uid answers are built here by walking the center's packages and
 * filtering the component arrays that getPackageInfo fills when the matching GET_ flag is added.
 * The private components helper is the only path to those arrays; find and query narrow its output
 * by class name. Uids are matched by app id, the uid modulo UserIdHelper.PER_USER_RANGE, so a
 * package answers for its app under every user.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

// The guest side of the container's package center: package and component lookups for the container's apps.
// A parsed package carries no intent filters, so an intent finds an app's components through the component or
// package it names; other intents find none here (the system answers them).
public class ComponentResolver {

    /**
     * Built eagerly when the class loads, so every caller shares one resolver.
     */
    private static final ComponentResolver sInstance = new ComponentResolver();

    public static ComponentResolver getInstance() {
        return sInstance;
    }

    /**
     * Captured once, so all lookups go to the same PackageCenter instance.
     */
    private final PackageCenter center = PackageCenter.getInstance();

    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        return center.getPackageInfo(packageName, flags, userId);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) {
        return center.getApplicationInfo(packageName, flags, userId);
    }

    public List<PackageInfo> getInstalledPackages(int flags, int userId) {
        List<PackageInfo> list = new ArrayList<>();
        // A package whose info is null for these flags and this user is left out, so the list
        // holds no null entries.
        for (PluginPackage ps : center.getPackages()) {
            PackageInfo info = getPackageInfo(ps.packageName, flags, userId);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    public List<ApplicationInfo> getInstalledApplications(int flags, int userId) {
        List<ApplicationInfo> list = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages(flags, userId)) {
            list.add(info.applicationInfo);
        }
        return list;
    }

    // The package's components of one kind (GET_ACTIVITIES, GET_SERVICES or GET_PROVIDERS).
    private ComponentInfo[] components(String packageName, int kind, int flags, int userId) {
        // The kind flag is ORed in so that the returned PackageInfo fills the wanted array. A null
        // or unknown package gives an empty array, never null.
        PackageInfo info = packageName != null ? getPackageInfo(packageName, flags | kind, userId) : null;
        if (info == null) {
            return new ComponentInfo[0];
        }
        // Any kind other than activities or services selects providers.
        ComponentInfo[] list = kind == PackageManager.GET_ACTIVITIES ? info.activities
                : kind == PackageManager.GET_SERVICES ? info.services : info.providers;
        return list != null ? list : new ComponentInfo[0];
    }

    private ComponentInfo find(ComponentName component, int kind, int flags, int userId) {
        for (ComponentInfo info : components(component.getPackageName(), kind, flags, userId)) {
            // Only the class name is compared, because the lookup already fixed the package.
            if (info.name.equals(component.getClassName())) {
                return info;
            }
        }
        return null;
    }

    public ActivityInfo getActivityInfo(ComponentName component, int flags, int userId) {
        // The cast holds because GET_ACTIVITIES selects info.activities; the services and
        // providers getters below work the same way for their kinds.
        return (ActivityInfo) find(component, PackageManager.GET_ACTIVITIES, flags, userId);
    }

    public ServiceInfo getServiceInfo(ComponentName component, int flags, int userId) {
        return (ServiceInfo) find(component, PackageManager.GET_SERVICES, flags, userId);
    }

    public ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) {
        return (ProviderInfo) find(component, PackageManager.GET_PROVIDERS, flags, userId);
    }

    // The components of one kind that the intent names: its component, or every one of the package it names.
    private List<ResolveInfo> query(Intent intent, int kind, int flags, int userId) {
        ComponentName component = intent.getComponent();
        // An explicit component's package takes precedence over intent.getPackage(). With neither
        // set, packageName is null and the result is empty.
        String packageName = component != null ? component.getPackageName() : intent.getPackage();
        List<ResolveInfo> list = new ArrayList<>();
        for (ComponentInfo info : components(packageName, kind, flags, userId)) {
            // Without a component, every component of the kind in the package matches. Example: an
            // intent naming only package p gets all of p's services.
            if (component == null || info.name.equals(component.getClassName())) {
                ResolveInfo resolveInfo = new ResolveInfo();
                // Only the ResolveInfo field for the component's runtime class is set; the other
                // two stay null.
                if (info instanceof ActivityInfo) {
                    resolveInfo.activityInfo = (ActivityInfo) info;
                } else if (info instanceof ServiceInfo) {
                    resolveInfo.serviceInfo = (ServiceInfo) info;
                } else {
                    resolveInfo.providerInfo = (ProviderInfo) info;
                }
                list.add(resolveInfo);
            }
        }
        return list;
    }

    public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) {
        // resolvedType is not used; only the intent's component and package decide the result.
        return query(intent, PackageManager.GET_ACTIVITIES, flags, userId);
    }

    public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) {
        return query(intent, PackageManager.GET_SERVICES, flags, userId);
    }

    public List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flags, int userId) {
        return query(intent, PackageManager.GET_PROVIDERS, flags, userId);
    }

    public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> list = queryIntentActivities(intent, resolvedType, flags, userId);
        // Returns the first match. For an explicit component, that is the one with its class name.
        return list.isEmpty() ? null : list.get(0);
    }

    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> list = queryIntentServices(intent, resolvedType, flags, userId);
        return list.isEmpty() ? null : list.get(0);
    }

    public ResolveInfo resolveActivity(Intent intent, int userId) {
        // Uses flags 0 and no resolved type.
        return resolveIntent(intent, null, 0, userId);
    }

    public ResolveInfo resolveService(Intent intent, int userId) {
        return resolveService(intent, null, 0, userId);
    }

    // Whether the activity is installed and is one the intent finds.
    public boolean activitySupportsIntent(ComponentName component, Intent intent, String resolvedType) {
        // The lookup uses flags 0 and the current user. Both the class and the package of the
        // given component must equal a result's.
        for (ResolveInfo info : queryIntentActivities(intent, resolvedType, 0, UserIdHelper.myUserId())) {
            if (info.activityInfo.name.equals(component.getClassName()) && info.activityInfo.packageName.equals(component.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    // The installed provider with the authority.
    public ProviderInfo resolveContentProvider(String authority, int flags, int userId) {
        for (PluginPackage ps : center.getPackages()) {
            for (ComponentInfo info : components(ps.packageName, PackageManager.GET_PROVIDERS, flags, userId)) {
                String authorities = ((ProviderInfo) info).authority;
                // Authorities are separated by semicolons, and wrapping both sides in semicolons
                // matches whole names only. Example: "com" is not found in ";com.x;com.y;", but
                // "com.y" is.
                if (authorities != null && (";" + authorities + ";").contains(";" + authority + ";")) {
                    // When authorities overlap, the first package and provider in the center's
                    // order wins.
                    return (ProviderInfo) info;
                }
            }
        }
        return null;
    }

    // The providers of the uid's packages running in the process (any process when it is null).
    public List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
        List<ProviderInfo> list = new ArrayList<>();
        // A uid with no installed package gives null, and the loop then adds nothing.
        String[] packages = getPackagesForUid(uid);
        for (int i = 0; packages != null && i < packages.length; i++) {
            // The user for the lookup is derived from the uid itself.
            for (ComponentInfo info : components(packages[i], PackageManager.GET_PROVIDERS, flags, UserIdHelper.getUserId(uid))) {
                if (processName == null || processName.equals(info.processName)) {
                    list.add((ProviderInfo) info);
                }
            }
        }
        return list;
    }

    // The container keeps no permission groups of its own apps (a parsed package lists none): the system answers.
    public PermissionGroupInfo getPermissionGroupInfo(String name, int flags) {
        return null;
    }

    // The installed packages with the uid's app id, or null.
    public String[] getPackagesForUid(int uid) {
        List<String> list = new ArrayList<>();
        for (PluginPackage ps : center.getPackages()) {
            // A uid of u * PER_USER_RANGE + a matches app id a for any user u.
            if (ps.appId == uid % UserIdHelper.PER_USER_RANGE) {
                list.add(ps.packageName);
            }
        }
        // No match gives null rather than an empty array, so callers must check for null.
        return list.isEmpty() ? null : list.toArray(new String[0]);
    }

    public String getNameForUid(int uid) {
        String[] packages = getPackagesForUid(uid);
        // With shared app ids, this is the first package in the center's order.
        return packages != null ? packages[0] : null;
    }

    // The package's app id, or -1 when it is not installed.
    public int getPackageAppId(String packageName, int flags) {
        PluginPackage ps = center.getPackage(packageName);
        // flags is not used.
        return ps != null ? ps.appId : -1;
    }

    // The package's uid for this user, or -1 when it is not installed.
    public int getPackageUid(String packageName) {
        int appId = getPackageAppId(packageName, 0);
        // A negative app id returns -1 before any uid conversion.
        return appId < 0 ? -1 : UserIdHelper.getUid(appId);
    }
}
