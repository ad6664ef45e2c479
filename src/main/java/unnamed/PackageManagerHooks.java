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
        String key = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx = context;
        Boolean trueValue = true;
        map.put(key, new ContextFlagHook(ctx, trueValue));
        String key1 = AppRegistrar.decode("");
        Context ctx1 = context;
        map.put(key1, new ContextFlagHook(ctx1, trueValue));
        String key2 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx2 = context;
        map.put(key2, new ContextFlagHook(ctx2, trueValue));
        String key3 = AppRegistrar.decode("");
        Context ctx3 = context;
        Boolean falseValue = false;
        Integer zero = 0;
        map.put(key3, new ContextFlagHook(ctx3, falseValue));
        String key4 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx4 = context;
        map.put(key4, new ContextFlagHook(ctx4, trueValue));
        String key5 = AppRegistrar.decode("");
        Context ctx5 = context;
        map.put(key5, new ContextFlagHook(ctx5, zero));
        String key6 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx6 = context;
        map.put(key6, new ContextFlagHook(ctx6, zero));
        if (Build.VERSION.SDK_INT >= 24) {
            String key7 = AppRegistrar.decode("");
            Context ctx7 = context;
            map.put(key7, new ContextFlagHook(ctx7, zero));
        }
        if (BuildChecker.hasExtendedApi()) {
            String key7 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx7 = context;
            map.put(key7, new ContextFlagHook(ctx7, zero));
            String key8 = AppRegistrar.decode("");
            Context ctx8 = context;
            map.put(key8, new ContextFlagHook(ctx8, zero));
            String key9 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx9 = context;
            map.put(key9, new ContextFlagHook(ctx9, falseValue));
            String key10 = AppRegistrar.decode("");
            Context ctx10 = context;
            map.put(key10, new ContextFlagHook(ctx10, falseValue));
        }
        if (AppHolder.getInstance().isGuestProcess()) {
            String key7 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx7 = context;
            map.put(key7, new PackageExistsHook(ctx7));
            String key8 = AppRegistrar.decode("");
            Context ctx8 = context;
            map.put(key8, new ConstantStringHook(ctx8));
            String key9 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx9 = context;
            map.put(key9, new ServiceInfoHook(ctx9));
            String key10 = AppRegistrar.decode("");
            Context ctx10 = context;
            map.put(key10, new PackageUidCheckHook(ctx10));
            String key11 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx11 = context;
            map.put(key11, new ActivityInfoLookupHook(ctx11));
            String key12 = AppRegistrar.decode("");
            Context ctx12 = context;
            map.put(key12, new PackageUidLookupHook(ctx12));
            String key13 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx13 = context;
            map.put(key13, new ProxyHandler(ctx13, -1));
            String key14 = AppRegistrar.decode("");
            Context ctx14 = context;
            map.put(key14, new ProxyHandler(ctx14, -1));
            String key15 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx15 = context;
            map.put(key15, new QueryServicesHook(ctx15));
            String key16 = AppRegistrar.decode("");
            Context ctx16 = context;
            map.put(key16, new FalseResultHook(ctx16));
            String key17 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx17 = context;
            map.put(key17, new ProxyHandler(ctx17, -1));
            String key18 = AppRegistrar.decode("");
            Context ctx18 = context;
            map.put(key18, new QueryIntentActivityHook(ctx18));
            String key19 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx19 = context;
            map.put(key19, new PermissionGroupHook(ctx19));
            String key20 = AppRegistrar.decode("");
            Context ctx20 = context;
            map.put(key20, new ProxyHandler(ctx20, -1));
            String key21 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx21 = context;
            map.put(key21, new PackageUidHook(ctx21));
            String key22 = AppRegistrar.decode("");
            Context ctx22 = context;
            map.put(key22, new SharedPackagesHook(ctx22));
            String key23 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx23 = context;
            map.put(key23, new ProxyHandler(ctx23, -1));
            String key24 = AppRegistrar.decode("");
            Context ctx24 = context;
            map.put(key24, new ApplicationInfoHook(ctx24));
            String key25 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx25 = context;
            map.put(key25, new ZeroResultHook(ctx25));
            String key26 = AppRegistrar.decode("");
            Context ctx26 = context;
            map.put(key26, new ActivityInfoHook(ctx26));
            String key27 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
            Context ctx27 = context;
            map.put(key27, new ProxyHandler(ctx27, -1));
            String key28 = AppRegistrar.decode("");
            Context ctx28 = context;
            map.put(key28, new QueryReceiversHook(ctx28));
        }
        String key7 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx7 = context;
        map.put(key7, new ProxyHandler(ctx7, -2));
        String key8 = AppRegistrar.decode("");
        Context ctx8 = context;
        map.put(key8, new ComponentPresenceHook(ctx8));
        String key9 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx9 = context;
        map.put(key9, new ProxyHandler(ctx9, -1));
        String key10 = AppRegistrar.decode("");
        Context ctx10 = context;
        map.put(key10, new ClearDataHook(ctx10));
        String key11 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx11 = context;
        map.put(key11, new ProxyHandler(ctx11, -1));
        String key12 = AppRegistrar.decode("");
        Context ctx12 = context;
        map.put(key12, new ProviderByNameHook(ctx12));
        String key13 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx13 = context;
        map.put(key13, new NoopFilterHook(ctx13));
        String key14 = AppRegistrar.decode("");
        Context ctx14 = context;
        map.put(key14, new ResolveIntentFlagsHook(ctx14));
        String key15 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx15 = context;
        map.put(key15, new ProxyHandler(ctx15, -1));
        String key16 = AppRegistrar.decode("");
        Context ctx16 = context;
        map.put(key16, new PackageInfoHook(ctx16));
        String key17 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx17 = context;
        map.put(key17, new EmptyHook(ctx17));
        String key18 = AppRegistrar.decode("");
        Context ctx18 = context;
        map.put(key18, new ProxyHandler(ctx18, -1));
        String key19 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx19 = context;
        map.put(key19, new ZeroCodeHook(ctx19));
        String key20 = AppRegistrar.decode("");
        Context ctx20 = context;
        map.put(key20, new QueryProvidersHook(ctx20));
        String key21 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx21 = context;
        map.put(key21, new CompareSignaturesHook(ctx21));
        String key22 = AppRegistrar.decode("");
        Context ctx22 = context;
        map.put(key22, new ZeroIntPairHook(ctx22));
        String key23 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx23 = context;
        map.put(key23, new PackageNameForUidHook(ctx23));
        String key24 = AppRegistrar.decode("");
        Context ctx24 = context;
        map.put(key24, new DeletePackageHook(ctx24));
        String key25 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx25 = context;
        map.put(key25, new ComponentEnabledHook(ctx25));
        String key26 = AppRegistrar.decode("");
        Context ctx26 = context;
        map.put(key26, new ResolveIntentHook(ctx26));
        String key27 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx27 = context;
        map.put(key27, new ProviderInfoHook(ctx27));
        String key28 = AppRegistrar.decode("");
        Context ctx28 = context;
        map.put(key28, new InstalledApplicationsHook(ctx28));
        String key29 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx29 = context;
        map.put(key29, new InstalledPackagesHook(ctx29));
        String key30 = AppRegistrar.decode("");
        Context ctx30 = context;
        map.put(key30, new QueryActivitiesHook(ctx30));
        String key31 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx31 = context;
        map.put(key31, new NoOpHook(ctx31));
        String key32 = AppRegistrar.decode("");
        Context ctx32 = context;
        map.put(key32, new ProxyHandler(ctx32, -1));
        String key33 = com.welnovia.lib.utils.StringDecoder.decode((Object) "");
        Context ctx33 = context;
        map.put(key33, new PackageVisibilityHook(ctx33));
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

    static class QueryReceiversHook extends HookBase {
        public QueryReceiversHook(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            boolean isWrapped = com.welnovia.lib.utils.ListSliceHelper.isListSlice(method);
            int currentUserId = UserIdHelper.getCallingUserId();
            int flags = getIntArg(args, 2);
            List customReceivers = ComponentResolver.getInstance().queryIntentProviders((Intent) args[0], (String) args[1], flags, currentUserId);
            Object result = method.invoke(who, args);
            if (isWrapped) {
                result = ClassRegistry.listSlice.getList(result);
            }
            List systemReceivers = (List) result;
            if (systemReceivers != null) {
                Iterator iterator = systemReceivers.iterator();
                while (iterator.hasNext()) {
                    ResolveInfo info = (ResolveInfo) iterator.next();
                    if (info == null || info.providerInfo == null || !isAllowedPackage(info.providerInfo.applicationInfo)) {
                        iterator.remove();
                    }
                }
                customReceivers.addAll(systemReceivers);
            }
            if (com.welnovia.lib.utils.ListSliceHelper.isListSlice(method)) {
                setResult(com.welnovia.lib.utils.ListSliceHelper.wrap(customReceivers));
                return true;
            } else {
                setResult(customReceivers);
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
            if (getPackageName2().equals(componentName.getPackageName())) {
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
                result = ClassRegistry.listSlice.getList(result);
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
            if (getPackageName2().equals(componentName.getPackageName())) {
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
            if (getPackageName2().equals(packageName)) {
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

    static class ComponentEnabledHook extends HookBase {
        public ComponentEnabledHook(Context context) {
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
                    observer.onPackageDeleted(packageName, 0, com.welnovia.lib.utils.StringDecoder.decode((Object) ""));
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
                PackageInfo pkgInfo1 = packageManager.getPackageInfo(packageName1, 64);
                PackageInfo pkgInfo2 = packageManager.getPackageInfo(packageName2, 64);
                Signature[] sig1 = pkgInfo1.signatures;
                Signature[] sig2 = pkgInfo2.signatures;
                if (isEmptyArgs(sig1)) {
                    if (isEmptyArgs(sig2)) {
                        setResult(1);
                        return true;
                    } else {
                        setResult(-1);
                        return true;
                    }
                } else if (isEmptyArgs(sig2)) {
                    setResult(-2);
                    return true;
                } else {
                    if (Arrays.equals(sig1, sig2)) {
                        setResult(0);
                        return true;
                    }
                    setResult(-3);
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
            for (Object obj : args) {
            }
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
            if (requestedUid == getAppId()) {
                targetUid = getSdkVersion();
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
                // clears the lowest flag bit where required
                if (BuildChecker.dropsActivitiesFlag() && (flags & 1) != 0) {
                    flags &= -2;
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

    static class ResolveIntentFlagsHook extends HookBase {
        public ResolveIntentFlagsHook(Context context) {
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
                    result = ClassRegistry.listSlice.getList(result);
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
                    result = ClassRegistry.listSlice.getList(result);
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
            String processName = (String) args[0];
            int flags = getIntArg(args, 1);
            int currentUserId = UserIdHelper.getCallingUserId();
            ProviderInfo cachedInfo = ComponentResolver.getInstance().resolveContentProvider(processName, flags, currentUserId);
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
            if (getPackageName2().equals(targetComponent.getPackageName())) {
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
            if (packageName.equals(getPackageName2())) {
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
