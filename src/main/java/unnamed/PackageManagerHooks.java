package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver2;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Build;
import android.os.RemoteException;
import android.util.ArraySet;

import com.solrolor.lib.ContextUtils;
import com.welnovia.lib.utils.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PackageManagerHooks {

    private Context context;

    public PackageManagerHooks(Context context) {
        this.context = context;
    }

    // XOR-decodes a string, alternating two keys from the end towards the start
    public static String decodeString(Object obj) {
        String s = (String) obj;
        char[] chars = new char[s.length()];
        int i = s.length() - 1;
        while (i >= 0) {
            int i2 = i - 1;
            chars[i] = (char) (s.charAt(i) ^ ';');
            if (i2 >= 0) {
                i = i2 - 1;
                chars[i2] = (char) (s.charAt(i2) ^ 'i');
            } else {
                break;
            }
        }
        return new String(chars);
    }

    // Reads an int argument that may arrive boxed as a Long
    private static int getIntArg(Object[] args, int index) {
        if (BuildChecker.usesLongFlags()) {
            return (int) (long) ((Long) args[index]);
        }
        return (Integer) args[index];
    }

    public Map<String, HookBase> createHookMap() {
        Map<String, HookBase> map = new HashMap<String, HookBase>();
        map.put(StringDecoder.decode(""), new FixedResultHook(context, true));
        map.put(AppRegistrar.decode(""), new FixedResultHook(context, true));
        map.put(StringDecoder.decode(""), new FixedResultHook(context, true));
        map.put(AppRegistrar.decode(""), new FixedResultHook(context, false));
        map.put(StringDecoder.decode(""), new FixedResultHook(context, true));
        map.put(AppRegistrar.decode(""), new FixedResultHook(context, 0));
        map.put(StringDecoder.decode(""), new FixedResultHook(context, 0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            map.put(AppRegistrar.decode(""), new FixedResultHook(context, 0));
        }
        if (BuildChecker.hasExtendedApi()) {
            map.put(StringDecoder.decode(""), new FixedResultHook(context, 0));
            map.put(AppRegistrar.decode(""), new FixedResultHook(context, 0));
            map.put(StringDecoder.decode(""), new FixedResultHook(context, false));
            map.put(AppRegistrar.decode(""), new FixedResultHook(context, false));
        }
        if (AppHolder.getInstance().isGuestProcess()) {
            map.put(StringDecoder.decode(""), new PackageExistsHook(context));
            map.put(AppRegistrar.decode(""), new ConstantStringHook(context));
            map.put(StringDecoder.decode(""), new ServiceInfoHook(context));
            map.put(AppRegistrar.decode(""), new PackageUidCheckHook(context));
            map.put(StringDecoder.decode(""), new ActivityInfoLookupHook(context));
            map.put(AppRegistrar.decode(""), new PackageUidLookupHook(context));
            map.put(StringDecoder.decode(""), new HostPackageArgHook(context, -1));
            map.put(AppRegistrar.decode(""), new HostPackageArgHook(context, -1));
            map.put(StringDecoder.decode(""), new QueryServicesHook(context));
            map.put(AppRegistrar.decode(""), new FalseResultHook(context));
            map.put(StringDecoder.decode(""), new HostPackageArgHook(context, -1));
            map.put(AppRegistrar.decode(""), new QueryIntentActivityHook(context));
            map.put(StringDecoder.decode(""), new PermissionGroupHook(context));
            map.put(AppRegistrar.decode(""), new HostPackageArgHook(context, -1));
            map.put(StringDecoder.decode(""), new PackageUidHook(context));
            map.put(AppRegistrar.decode(""), new SharedPackagesHook(context));
            map.put(StringDecoder.decode(""), new HostPackageArgHook(context, -1));
            map.put(AppRegistrar.decode(""), new ApplicationInfoHook(context));
            map.put(StringDecoder.decode(""), new ZeroResultHook(context));
            map.put(AppRegistrar.decode(""), new ActivityInfoHook(context));
            map.put(StringDecoder.decode(""), new HostPackageArgHook(context, -1));
            map.put(AppRegistrar.decode(""), new QueryIntentProvidersHook(context));
        }
        map.put(StringDecoder.decode(""), new HostPackageArgHook(context, -2));
        map.put(AppRegistrar.decode(""), new ComponentPresenceHook(context));
        map.put(StringDecoder.decode(""), new HostPackageArgHook(context, -1));
        map.put(AppRegistrar.decode(""), new ClearDataHook(context));
        map.put(StringDecoder.decode(""), new HostPackageArgHook(context, -1));
        map.put(AppRegistrar.decode(""), new ProviderByNameHook(context));
        map.put(StringDecoder.decode(""), new NoopFilterHook(context));
        map.put(AppRegistrar.decode(""), new ResolveServiceHook(context));
        map.put(StringDecoder.decode(""), new HostPackageArgHook(context, -1));
        map.put(AppRegistrar.decode(""), new PackageInfoHook(context));
        map.put(StringDecoder.decode(""), new EmptyHook(context));
        map.put(AppRegistrar.decode(""), new HostPackageArgHook(context, -1));
        map.put(StringDecoder.decode(""), new ZeroCodeHook(context));
        map.put(AppRegistrar.decode(""), new QueryProvidersHook(context));
        map.put(StringDecoder.decode(""), new CompareSignaturesHook(context));
        map.put(AppRegistrar.decode(""), new ZeroIntPairHook(context));
        map.put(StringDecoder.decode(""), new PackageNameForUidHook(context));
        map.put(AppRegistrar.decode(""), new DeletePackageHook(context));
        map.put(StringDecoder.decode(""), new ActivitySupportsIntentHook(context));
        map.put(AppRegistrar.decode(""), new ResolveIntentHook(context));
        map.put(StringDecoder.decode(""), new ProviderInfoHook(context));
        map.put(AppRegistrar.decode(""), new InstalledApplicationsHook(context));
        map.put(StringDecoder.decode(""), new InstalledPackagesHook(context));
        map.put(AppRegistrar.decode(""), new QueryActivitiesHook(context));
        map.put(StringDecoder.decode(""), new NoOpHook(context));
        map.put(AppRegistrar.decode(""), new HostPackageArgHook(context, -1));
        map.put(StringDecoder.decode(""), new PackageVisibilityHook(context));
        return map;
    }

    static class PackageVisibilityHook extends HookBase {
        public PackageVisibilityHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            try {
                String packageName = (String) args[0];
                if (packageName.equals(NameDecoder.decode("")) || packageName.equals(ContextUtils.unscrambleString("")) || packageName.equals(NameDecoder.decode(""))) {
                    setResult(false);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    static class QueryIntentProvidersHook extends HookBase {
        public QueryIntentProvidersHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            boolean isWrapped = com.welnovia.lib.utils.ListSliceHelper.isListSlice(method);
            int currentUserId = UserIdHelper.getCallingUserId();
            int flags = getIntArg(args, 2);
            List customProviders = ComponentResolver.getInstance().queryIntentProviders((Intent) args[0], (String) args[1], flags, currentUserId);
            Object result = method.invoke(who, args);
            if (isWrapped) {
                result = ((ParceledListSlice) result).getList();
            }
            List systemProviders = (List) result;
            if (systemProviders != null) {
                Iterator iterator = systemProviders.iterator();
                while (iterator.hasNext()) {
                    ResolveInfo info = (ResolveInfo) iterator.next();
                    if (info == null || info.providerInfo == null || !isAllowedPackage(info.providerInfo.applicationInfo)) {
                        iterator.remove();
                    }
                }
                customProviders.addAll(systemProviders);
            }
            if (com.welnovia.lib.utils.ListSliceHelper.isListSlice(method)) {
                setResult(com.welnovia.lib.utils.ListSliceHelper.wrap(customProviders));
                return true;
            } else {
                setResult(customProviders);
                return true;
            }
        }
    }

    static class NoOpHook extends HookBase {
        public NoOpHook(Context context) {
            super(context);
        }
    }

    static class ActivityInfoHook extends HookBase {
        public ActivityInfoHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            ComponentName componentName = (ComponentName) args[0];
            if (getHostPackageName().equals(componentName.getPackageName())) {
                return super.beforeInvoke(who, method, args);
            }
            int flags = getIntArg(args, 1);
            ActivityInfo activityInfo = ComponentResolver.getInstance().getActivityInfo(componentName, flags, 0);
            if (activityInfo == null) {
                activityInfo = (ActivityInfo) method.invoke(who, args);
                if (activityInfo == null || !isAllowedPackage(activityInfo.applicationInfo)) {
                    setResult(null);
                    return true;
                }
            }
            setResult(activityInfo);
            return true;
        }
    }

    static class QueryActivitiesHook extends HookBase {
        public QueryActivitiesHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            boolean isWrapped = com.welnovia.lib.utils.ListSliceHelper.isListSlice(method);
            int currentUserId = UserIdHelper.getCallingUserId();
            List customActivities = ComponentResolver.getInstance().queryIntentActivities((Intent) args[0], (String) args[1], getIntArg(args, 2), currentUserId);
            Object result = method.invoke(who, args);
            if (isWrapped) {
                result = ((ParceledListSlice) result).getList();
            }
            List systemActivities = (List) result;
            if (systemActivities != null) {
                Iterator iterator = systemActivities.iterator();
                while (iterator.hasNext()) {
                    ResolveInfo info = (ResolveInfo) iterator.next();
                    if (info == null || info.activityInfo == null || !isAllowedPackage(info.activityInfo.applicationInfo)) {
                        iterator.remove();
                    }
                }
                customActivities.addAll(systemActivities);
            }
            if (isWrapped) {
                setResult(com.welnovia.lib.utils.ListSliceHelper.wrap(customActivities));
                return true;
            } else {
                setResult(customActivities);
                return true;
            }
        }
    }

    static class InstalledPackagesHook extends HookBase {
        public InstalledPackagesHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            int flags = getIntArg(args, 0);
            int currentUserId = UserIdHelper.getCallingUserId();
            List systemPackages;
            if (!AppHolder.getInstance().isGuestProcess()) {
                systemPackages = AppHolder.getInstance().getHostPackageManager().getInstalledPackages(flags);
            } else {
                systemPackages = new ArrayList();
            }
            systemPackages.addAll(ComponentResolver.getInstance().getInstalledPackages(flags, currentUserId));
            if (com.welnovia.lib.utils.ListSliceHelper.isListSlice(method)) {
                setResult(com.welnovia.lib.utils.ListSliceHelper.wrap(systemPackages));
                return true;
            } else {
                setResult(systemPackages);
                return true;
            }
        }
    }

    static class InstalledApplicationsHook extends HookBase {
        public InstalledApplicationsHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            int flags = getIntArg(args, 0);
            int currentUserId = UserIdHelper.getCallingUserId();
            List customApplications = ComponentResolver.getInstance().getInstalledApplications(flags, currentUserId);
            if (com.welnovia.lib.utils.ListSliceHelper.isListSlice(method)) {
                setResult(com.welnovia.lib.utils.ListSliceHelper.wrap(customApplications));
                return true;
            } else {
                setResult(customApplications);
                return true;
            }
        }
    }

    static class ZeroResultHook extends HookBase {
        public ZeroResultHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            setResult(0);
            return true;
        }
    }

    static class ProviderInfoHook extends HookBase {
        public ProviderInfoHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            ComponentName componentName = (ComponentName) args[0];
            int flags = getIntArg(args, 1);
            if (getHostPackageName().equals(componentName.getPackageName())) {
                return super.beforeInvoke(who, method, args);
            }
            int currentUserId = UserIdHelper.getCallingUserId();
            ProviderInfo providerInfo = ComponentResolver.getInstance().getProviderInfo(componentName, flags, currentUserId);
            if (providerInfo == null) {
                providerInfo = (ProviderInfo) method.invoke(who, args);
                if (providerInfo == null || !isAllowedPackage(providerInfo.applicationInfo)) {
                    setResult(null);
                    return true;
                }
            }
            setResult(providerInfo);
            return true;
        }
    }

    static class ApplicationInfoHook extends HookBase {
        public ApplicationInfoHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            String packageName = (String) args[0];
            int flags = getIntArg(args, 1);
            if (getHostPackageName().equals(packageName)) {
                return super.beforeInvoke(who, method, args);
            }
            int currentUserId = UserIdHelper.getCallingUserId();
            ApplicationInfo cachedInfo = ComponentResolver.getInstance().getApplicationInfo(packageName, flags, currentUserId);
            if (cachedInfo != null) {
                setResult(cachedInfo);
                return true;
            }
            ApplicationInfo result = (ApplicationInfo) method.invoke(who, args);
            if (result != null && isAllowedPackage(result)) {
                setResult(result);
                return true;
            }
            setResult(null);
            return true;
        }
    }

    static class ResolveIntentHook extends HookBase {
        public ResolveIntentHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            Intent intent = (Intent) args[0];
            String resolvedType = (String) args[1];
            int flags = getIntArg(args, 2);
            int currentUserId = UserIdHelper.getCallingUserId();
            ResolveInfo customResolve = ComponentResolver.getInstance().resolveIntent(intent, resolvedType, flags, currentUserId);
            if (customResolve == null) {
                customResolve = (ResolveInfo) method.invoke(who, args);
            }
            setResult(customResolve);
            return true;
        }
    }

    static class ActivitySupportsIntentHook extends HookBase {
        public ActivitySupportsIntentHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            ComponentName componentName = (ComponentName) args[0];
            Intent intent = (Intent) args[1];
            String resolvedType = (String) args[2];
            setResult(ComponentResolver.getInstance().activitySupportsIntent(componentName, intent, resolvedType));
            return true;
        }
    }

    static class DeletePackageHook extends HookBase {
        public DeletePackageHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            String packageName = (String) args[0];
            try {
                AppManager.getInstance().uninstallPackage(packageName);
                IPackageDeleteObserver2 observer = (IPackageDeleteObserver2) args[1];
                if (observer != null) {
                    observer.onPackageDeleted(packageName, 0, StringDecoder.decode(""));
                }
            } catch (Throwable e) {
                // failures while deleting are ignored; success is reported anyway
            }
            setResult(0);
            return true;
        }
    }

    static class PackageNameForUidHook extends HookBase {
        public PackageNameForUidHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            int uid = (Integer) args[0];
            setResult(ComponentResolver.getInstance().getNameForUid(uid));
            return true;
        }
    }

    static class ZeroIntPairHook extends HookBase {
        public ZeroIntPairHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            int first = (Integer) args[0];
            int second = (Integer) args[1];
            setResult(0);
            return true;
        }
    }

    static class CompareSignaturesHook extends HookBase {
        public CompareSignaturesHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            if (args.length != 2 || !(args[0] instanceof String) || !(args[1] instanceof String)) {
                return super.beforeInvoke(who, method, args);
            }
            PackageManager packageManager = AppHolder.getInstance().getPackageManager();
            String packageName1 = (String) args[0];
            String packageName2 = (String) args[1];
            try {
                PackageInfo pkgInfo1 = packageManager.getPackageInfo(packageName1, PackageManager.GET_SIGNATURES);
                PackageInfo pkgInfo2 = packageManager.getPackageInfo(packageName2, PackageManager.GET_SIGNATURES);
                Signature[] sig1 = pkgInfo1.signatures;
                Signature[] sig2 = pkgInfo2.signatures;
                if (isEmptyArgs(sig1)) {
                    if (isEmptyArgs(sig2)) {
                        setResult(PackageManager.SIGNATURE_NEITHER_SIGNED);
                        return true;
                    } else {
                        setResult(PackageManager.SIGNATURE_FIRST_NOT_SIGNED);
                        return true;
                    }
                } else if (isEmptyArgs(sig2)) {
                    setResult(PackageManager.SIGNATURE_SECOND_NOT_SIGNED);
                    return true;
                } else {
                    if (Arrays.equals(sig1, sig2)) {
                        setResult(PackageManager.SIGNATURE_MATCH);
                        return true;
                    }
                    setResult(PackageManager.SIGNATURE_NO_MATCH);
                    return true;
                }
            } catch (Throwable e) {
                return super.beforeInvoke(who, method, args);
            }
        }
    }

    static class QueryProvidersHook extends HookBase {
        public QueryProvidersHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            String processName = (String) args[0];
            int uid = (Integer) args[1];
            int flags = getIntArg(args, 2);
            List providers = ComponentResolver.getInstance().queryContentProviders(processName, uid, flags);
            if (com.welnovia.lib.utils.ListSliceHelper.isListSlice(method)) {
                setResult(com.welnovia.lib.utils.ListSliceHelper.wrap(providers));
                return true;
            } else {
                setResult(providers);
                return true;
            }
        }
    }

    static class SharedPackagesHook extends HookBase {
        public SharedPackagesHook(Context context) {
            super(context);
        }

        @Override
        @SuppressLint({"NewApi"})
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            int requestedUid = (Integer) args[0];
            int callingUid = Binder.getCallingUid();
            int targetUid = requestedUid;
            if (requestedUid == getHostUid()) {
                targetUid = getGuestUid();
            }
            String[] callingPackages = ComponentResolver.getInstance().getPackagesForUid(callingUid);
            String[] targetPackages = ComponentResolver.getInstance().getPackagesForUid(targetUid);
            String[] selfPackages = ComponentResolver.getInstance().getPackagesForUid(android.os.Process.myUid());
            Set<String> packageSet = new ArraySet<>(2);
            if (!BuildChecker.isRestrictedMode() || LaunchComponents.getInstance().getCurrentComponent() != null) {
                if (callingPackages != null && callingPackages.length > 0) {
                    packageSet.addAll(Arrays.asList(callingPackages));
                }
                if (targetPackages != null && targetPackages.length > 0) {
                    packageSet.addAll(Arrays.asList(targetPackages));
                }
                if (selfPackages != null && selfPackages.length > 0) {
                    packageSet.addAll(Arrays.asList(selfPackages));
                }
            } else {
                packageSet.add(AppHolder.getInstance().getPackageName());
            }
            setResult(packageSet.toArray(new String[packageSet.size()]));
            return true;
        }
    }

    static class PackageUidHook extends HookBase {
        public PackageUidHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            if (((String) args[1]).equals(AppHolder.getInstance().getPackageName())) {
                return false;
            }
            String packageName = (String) args[0];
            int uid = ComponentResolver.getInstance().getPackageUid(packageName);
            setResult(uid);
            return true;
        }
    }

    static class ZeroCodeHook extends HookBase {
        public ZeroCodeHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            setResult(0);
            return true;
        }
    }

    static class EmptyHook extends HookBase {
        public EmptyHook(Context context) {
            super(context);
        }
    }

    static class PackageInfoHook extends HookBase {
        public PackageInfoHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            if (!AppHolder.getInstance().isGuestProcess()) {
                return super.beforeInvoke(who, method, args);
            } else if (args == null || args[0] == null) {
                setResult(null);
                return true;
            } else {
                String packageName = (String) args[0];
                int flags = getIntArg(args, 1);
                // drops GET_ACTIVITIES where required
                if (BuildChecker.dropsActivitiesFlag() && (flags & PackageManager.GET_ACTIVITIES) != 0) {
                    flags &= ~PackageManager.GET_ACTIVITIES;
                }
                int currentUserId = UserIdHelper.getCallingUserId();
                PackageInfo packageInfo = ComponentResolver.getInstance().getPackageInfo(packageName, flags, currentUserId);
                if (packageInfo != null) {
                    setResult(packageInfo);
                    return true;
                }
                PackageInfo systemPackage = (PackageInfo) method.invoke(who, args);
                if (systemPackage == null || !isAllowedPackage(systemPackage.applicationInfo)) {
                    setResult(null);
                    return true;
                }
                setResult(systemPackage);
                return true;
            }
        }
    }

    static class PermissionGroupHook extends HookBase {
        public PermissionGroupHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            String permissionName = (String) args[0];
            int flags = (Integer) args[1];
            PermissionGroupInfo permissionInfo = ComponentResolver.getInstance().getPermissionGroupInfo(permissionName, flags);
            if (permissionInfo != null) {
                setResult(permissionInfo);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    static class ResolveServiceHook extends HookBase {
        public ResolveServiceHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            Intent intent = (Intent) args[0];
            String resolvedType = (String) args[1];
            int flags = getIntArg(args, 2);
            int currentUserId = UserIdHelper.getCallingUserId();
            ResolveInfo cachedResolve = ComponentResolver.getInstance().resolveService(intent, resolvedType, flags, currentUserId);
            if (cachedResolve == null) {
                cachedResolve = (ResolveInfo) method.invoke(who, args);
            }
            setResult(cachedResolve);
            return true;
        }
    }

    static class QueryIntentActivityHook extends HookBase {
        public QueryIntentActivityHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            boolean isWrapped = com.welnovia.lib.utils.ListSliceHelper.isListSlice(method);
            int currentUserId = UserIdHelper.getCallingUserId();
            int flags = getIntArg(args, 2);
            List customActivities = ComponentResolver.getInstance().queryIntentActivities((Intent) args[0], (String) args[1], flags, currentUserId);
            Object result = method.invoke(who, args);
            if (result != null) {
                if (isWrapped) {
                    result = ((ParceledListSlice) result).getList();
                }
                List systemActivities = (List) result;
                if (systemActivities != null) {
                    Iterator iterator = systemActivities.iterator();
                    while (iterator.hasNext()) {
                        ResolveInfo info = (ResolveInfo) iterator.next();
                        if (info == null || info.activityInfo == null || !isAllowedPackage(info.activityInfo.applicationInfo)) {
                            iterator.remove();
                        }
                    }
                    customActivities.addAll(systemActivities);
                }
            }
            if (isWrapped) {
                setResult(com.welnovia.lib.utils.ListSliceHelper.wrap(customActivities));
                return true;
            } else {
                setResult(customActivities);
                return true;
            }
        }
    }

    static class FalseResultHook extends HookBase {
        public FalseResultHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            setResult(false);
            return true;
        }
    }

    static class NoopFilterHook extends HookBase {
        public NoopFilterHook(Context context) {
            super(context);
        }
    }

    static class QueryServicesHook extends HookBase {
        public QueryServicesHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            boolean isWrapped = com.welnovia.lib.utils.ListSliceHelper.isListSlice(method);
            int currentUserId = UserIdHelper.getCallingUserId();
            List customServices = ComponentResolver.getInstance().queryIntentServices((Intent) args[0], (String) args[1], getIntArg(args, 2), currentUserId);
            Object result = method.invoke(who, args);
            if (result != null) {
                if (isWrapped) {
                    result = ((ParceledListSlice) result).getList();
                }
                List systemServices = (List) result;
                if (systemServices != null) {
                    Iterator iterator = systemServices.iterator();
                    while (iterator.hasNext()) {
                        ResolveInfo info = (ResolveInfo) iterator.next();
                        if (info == null || info.serviceInfo == null || !isAllowedPackage(info.serviceInfo.applicationInfo)) {
                            iterator.remove();
                        }
                    }
                    customServices.addAll(systemServices);
                }
            }
            if (isWrapped) {
                setResult(com.welnovia.lib.utils.ListSliceHelper.wrap(customServices));
                return true;
            } else {
                setResult(customServices);
                return true;
            }
        }
    }

    static class ProviderByNameHook extends HookBase {
        public ProviderByNameHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            String authority = (String) args[0];
            int flags = getIntArg(args, 1);
            int currentUserId = UserIdHelper.getCallingUserId();
            ProviderInfo cachedInfo = ComponentResolver.getInstance().resolveContentProvider(authority, flags, currentUserId);
            if (cachedInfo == null) {
                cachedInfo = (ProviderInfo) method.invoke(who, args);
                if (cachedInfo == null || !isAllowedPackage(cachedInfo.applicationInfo)) {
                    setResult(null);
                    return true;
                }
            }
            setResult(cachedInfo);
            return true;
        }
    }

    static class ClearDataHook extends HookBase {
        public ClearDataHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException {
            if (args[args.length - 1] instanceof IPackageDataObserver) {
                ((IPackageDataObserver) args[args.length - 1]).onRemoveCompleted(null, true);
            }
            setResult(0);
            return true;
        }
    }

    static class PackageUidLookupHook extends PackageUidCheckHook {
        public PackageUidLookupHook(Context context) {
            super(context);
        }
    }

    static class ActivityInfoLookupHook extends HookBase {
        public ActivityInfoLookupHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            ComponentName targetComponent = (ComponentName) args[0];
            if (getHostPackageName().equals(targetComponent.getPackageName())) {
                return super.beforeInvoke(who, method, args);
            }
            int currentUserId = UserIdHelper.getCallingUserId();
            int flags = getIntArg(args, 1);
            ActivityInfo activityInfo = ComponentResolver.getInstance().getActivityInfo(targetComponent, flags, currentUserId);
            if (activityInfo == null) {
                activityInfo = (ActivityInfo) method.invoke(who, args);
                if (activityInfo == null || !isAllowedPackage(activityInfo.applicationInfo)) {
                    setResult(null);
                    return true;
                }
            }
            setResult(activityInfo);
            return true;
        }
    }

    static class PackageUidCheckHook extends HookBase {
        public PackageUidCheckHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            String packageName = (String) args[0];
            if (packageName.equals(getHostPackageName())) {
                return super.beforeInvoke(who, method, args);
            }
            int uid = ComponentResolver.getInstance().getPackageAppId(packageName, 0);
            setResult(UserIdHelper.getUid(uid));
            return true;
        }
    }

    static class ServiceInfoHook extends HookBase {
        public ServiceInfoHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            ComponentName componentName = (ComponentName) args[0];
            int flags = getIntArg(args, 1);
            int currentUserId = UserIdHelper.getCallingUserId();
            ServiceInfo cachedInfo = ComponentResolver.getInstance().getServiceInfo(componentName, flags, currentUserId);
            if (cachedInfo != null) {
                setResult(cachedInfo);
                return true;
            }
            ServiceInfo result = (ServiceInfo) method.invoke(who, args);
            if (result == null || !isAllowedPackage(result.applicationInfo)) {
                setResult(null);
                return true;
            }
            setResult(result);
            return true;
        }
    }

    static class ComponentPresenceHook extends HookBase {
        public ComponentPresenceHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            ComponentName component = (ComponentName) args[0];
            if (component != null) {
                setResult(1);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    static class ConstantStringHook extends HookBase {
        public ConstantStringHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            setResult(com.welnovia.lib.utils.TextDecoder.decode(""));
            return true;
        }
    }

    static class PackageExistsHook extends HookBase {
        public PackageExistsHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
            String key = (String) args[0];
            if (AppManager.getInstance().isAppInstalled(key)) {
                setResult(true);
                return true;
            }
            return super.beforeInvoke(who, method, args);
        }
    }
}
