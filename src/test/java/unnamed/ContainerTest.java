package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountManager;
import android.accounts.IAccountManagerResponse;
import android.app.job.IJobScheduler;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.ParceledListSlice;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Process;
import android.os.ServiceManager;

import com.solrolor.lib.GuestApk;
import com.welnovia.lib.component.MultClientManager;
import com.welnovia.lib.component.stub.ChooserActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ContainerTest {

    private static final String GUEST = "com.example.guest";
    private final Context context = RuntimeEnvironment.getApplication();

    // Packages a small app with aapt and installs it in the container through the client's app registry.
    private void installGuest() throws Exception {
        File apk = GuestApk.make(GUEST, "Guest");
        assertEquals(0, AppManager.getInstance().installPackage(apk.getPath(), 2));
    }

    @SuppressWarnings("unchecked")
    private static <T> T inject(BaseHookHandler handler, IInterface service) {
        handler.service = service;
        handler.inject();
        return (T) handler.getProxy();
    }

    @Test
    public void providerStartsTheServerAndTheClientGetsEachCenterFromIt() throws Exception {
        MultClientManager client = MultClientManager.getInstance();
        client.init(context);
        IServerManager server = client.getMultServerManagerWithProvider();
        assertSame(ProcessManager.getInstance(), server.getProcessCenter());
        assertSame(PackageCenter.getInstance(), server.getPackageCenter());
        assertSame(ActivityCenter.getInstance(), server.getActivityCenter());
        assertSame(UserCenter.getInstance(), server.getUserCenter());
        assertSame(NotificationCenter.getInstance(), server.getNotificationCenter());
        assertSame(JobSchedulerCenter.getInstance(), server.getJobCenter());
        assertSame(ServiceCenter.getInstance(), server.getServiceCenter());
        assertSame(PendingIntentCenter.getInstance(), server.getPendingIntentCenter());
        assertSame(AccountCenter.getInstance(), server.getAccountCenter());
        assertSame(AppCenter.getInstance(), server.getAppCenter());
        assertSame(OtherCenter.getInstance(), server.getOtherCenter());
    }

    @Test
    public void packageHooksAnswerAGuestFromTheContainersRegistry() throws Exception {
        installGuest();
        ShadowApplication.setProcessName(ProcessLimits.forSlot(0));
        BaseHookHandler handler = new BaseHookHandler(context) {
            @Override
            protected void registerHooks() {
                // the hook's method name is hidden: the test gives the platform's
                addHook("getPackageInfo", new PackageManagerHooks.PackageInfoHook(context));
            }
        };
        // Robolectric registers no package service: a bare binder stands for it and answers nothing
        IPackageManager pm = inject(handler, IPackageManager.Stub.asInterface(new Binder()));
        PackageInfo info = pm.getPackageInfo(GUEST, 0L, 0);
        assertEquals(3, info.versionCode);
        assertEquals(UserIdHelper.getUid(0, PackageCenter.getInstance().getPackage(GUEST).appId), info.applicationInfo.uid);
        assertNull(pm.getPackageInfo("com.example.absent", 0L, 0));
    }

    @Test
    public void argumentHooksPassTheCallOnWithTheHostInPlaceOfTheGuest() throws Exception {
        installGuest();
        MultiRequestTask task = new MultiRequestTask(context);
        task.addHook("isAppInstalled", new GuestPackageArgHook(context));
        task.addHook("getInstalledApp", new HostPackageArgHook(context, -1));
        // the container's app registry serves as the service: it knows the guest and not the host
        IAppCenter apps = inject(task, AppCenter.getInstance());
        assertFalse(apps.isAppInstalled(GUEST));
        assertNull(apps.getInstalledApp(GUEST));
        assertTrue(AppCenter.getInstance().isAppInstalled(GUEST));
    }

    @Test
    public void accountHooksAnswerFromTheAccountCenter() throws Exception {
        AccountManagerHooks stub = new AccountManagerHooks(context);
        stub.addHook("getPassword", stub.new GetPasswordMethod(context));
        stub.addHook("getAccountsAsUser", stub.new GetAccountsByTypeMethod(context));
        IAccountManager am = inject(stub, IAccountManager.Stub.asInterface(ServiceManager.getService(Context.ACCOUNT_SERVICE)));
        Account account = new Account("ann", GUEST);
        AccountCenter.getInstance().addAccountExplicitly(UserIdHelper.myUserId(), account, "secret", null);
        assertEquals("secret", am.getPassword(account));
        assertEquals(account, am.getAccountsAsUser(GUEST, 0, GUEST)[0]);
        assertEquals(0, am.getAccountsAsUser("other.type", 0, GUEST).length);
    }

    @Test
    public void accountHooksTakeThePlatformsArguments() throws Exception {
        AccountManagerHooks stub = new AccountManagerHooks(context);
        stub.addHook("getPassword", stub.new GetPasswordMethod(context));
        stub.addHook("setPassword", stub.new SetPasswordMethod(context));
        stub.addHook("clearPassword", stub.new ClearPasswordMethod(context));
        stub.addHook("getAuthenticatorTypes", stub.new GetAuthenticatorTypesMethod(context));
        stub.addHook("updateCredentials", stub.new UpdateCredentialsMethod(context));
        IAccountManager am = inject(stub, IAccountManager.Stub.asInterface(ServiceManager.getService(Context.ACCOUNT_SERVICE)));
        Account account = new Account("bob", GUEST);
        Account namesake = new Account("bob", "other.type");
        AccountCenter.getInstance().addAccountExplicitly(UserIdHelper.myUserId(), account, "old", null);
        AccountCenter.getInstance().addAccountExplicitly(UserIdHelper.myUserId(), namesake, "kept", null);
        am.setPassword(account, "new");
        assertEquals("new", am.getPassword(account));
        assertEquals("kept", am.getPassword(namesake));
        am.clearPassword(account);
        assertNull(am.getPassword(account));
        assertEquals(0, am.getAuthenticatorTypes(0).length);
        int[] error = {0};
        am.updateCredentials(new IAccountManagerResponse.Stub() {
            @Override
            public void onResult(Bundle result) {
            }

            @Override
            public void onError(int code, String message) {
                error[0] = code;
            }
        }, account, "token", false, null);
        assertEquals(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, error[0]);
    }

    @Test
    public void packageHooksTakeLongFlagsAndHideOtherAppsProviders() throws Exception {
        installGuest();
        BaseHookHandler handler = new BaseHookHandler(context) {
            @Override
            protected void registerHooks() {
                addHook("queryIntentActivities", new PackageManagerHooks.QueryActivitiesHook(context));
                addHook("getInstalledApplications", new PackageManagerHooks.InstalledApplicationsHook(context));
                addHook("resolveService", new PackageManagerHooks.ResolveServiceHook(context));
                addHook("queryIntentServices", new PackageManagerHooks.QueryServicesHook(context));
                addHook("resolveContentProvider", new PackageManagerHooks.ProviderByNameHook(context));
            }
        };
        // the system knows no activity or service of the guest, and a provider of an app that is neither system nor host
        IPackageManager pm = inject(handler, new IPackageManager.Default() {
            @Override
            public ParceledListSlice queryIntentActivities(Intent intent, String resolvedType, long containerJobId, int userId) {
                return ParceledListSlice.emptyList();
            }

            @Override
            public ParceledListSlice queryIntentServices(Intent intent, String resolvedType, long containerJobId, int userId) {
                return ParceledListSlice.emptyList();
            }

            @Override
            public ProviderInfo resolveContentProvider(String name, long containerJobId, int userId) {
                ProviderInfo info = new ProviderInfo();
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = "com.example.other";
                return info;
            }
        });
        Intent forGuest = new Intent().setPackage(GUEST);
        assertEquals(GUEST + ".Main", ((ResolveInfo) pm.queryIntentActivities(forGuest, null, 0L, 0).getList().get(0)).activityInfo.name);
        assertEquals(GUEST, ((ApplicationInfo) pm.getInstalledApplications(0L, 0).getList().get(0)).packageName);
        assertEquals(GUEST + ".Work", pm.resolveService(forGuest, null, 0L, 0).serviceInfo.name);
        assertEquals(GUEST + ".Work", ((ResolveInfo) pm.queryIntentServices(forGuest, null, 0L, 0).getList().get(0)).serviceInfo.name);
        assertNull(pm.resolveContentProvider("other.provider", 0L, 0));
    }

    @Test
    public void processCenterStartsAGuestProcessOnlyWhenItsSlotAnswersAndKillsItByNameForItsUser() throws Exception {
        installGuest();
        ProcessManager processes = ProcessManager.getInstance();
        assertEquals(-1, processes.getProcessPid(GUEST, GUEST, 0));
        // the slot's provider answers as the slot's process would: its pid, application thread and process service
        ShadowContentResolver.registerProviderInternal(ProcessLimits.forSlot(0).replace(':', '.'), new ContentProvider() {
            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                Bundle answer = new Bundle();
                answer.putInt("pid", 4321);
                answer.putBinder("client", new Binder());
                answer.putBinder("service", new Binder());
                return answer;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }
        });
        assertEquals(0, processes.getProcessPid(GUEST, GUEST, 0));
        processes.killProcessByName(GUEST, 0);
        assertTrue(ShadowProcess.wasKilled(4321));
    }

    @Test
    public void waitingForTheServiceEndsWhenItConnectsBetweenTheCheckAndTheWait() throws Exception {
        MultClientManager client = new MultClientManager() {
            private boolean checked;

            @Override
            public boolean isConnected() {
                if (checked) {
                    return super.isConnected();
                }
                checked = true;
                // the service connects, and the client's thread wakes the waiters, after this check answers no
                Object lock = ReflectionHelpers.getField(this, "mWaitLock");
                synchronized (lock) {
                    onServiceConnected(null, new Binder());
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                return false;
            }
        };
        client.init(context);
        Thread waiter = new Thread(client::waitForConnected);
        waiter.setDaemon(true);
        waiter.start();
        waiter.join(5000);
        assertFalse(waiter.isAlive());
    }

    @Test
    public void jobHookKeepsTheGuestsJobInTheJobCenter() throws Exception {
        JobSchedulerHook hook = new JobSchedulerHook(context);
        hook.addHook("schedule", new JobSchedulerHook.ScheduleJobHandler(context));
        IJobScheduler scheduler = inject(hook, IJobScheduler.Stub.asInterface(ServiceManager.getService(Context.JOB_SCHEDULER_SERVICE)));
        ComponentName service = new ComponentName(GUEST, GUEST + ".Work");
        JobInfo job = new JobInfo.Builder(7, service).build();
        // the center keeps the job, then hands it on to the system scheduler it looks up by a hidden name: none
        assertThrows(NullPointerException.class, () -> scheduler.schedule(null, job));
        assertEquals(service, JobSchedulerCenter.getInstance().getJobStore().getByUidAndJobId(Process.myUid(), 7).getComponent());
    }

    @Test
    public void intentRouterSortsAnIntentIntoItsThreeResults() throws Exception {
        installGuest();
        // the router's action names are hidden, so an intent with the empty action takes its first rule
        String host = context.getPackageName();
        assertEquals(IntentRouter.RESULT_UNHANDLED, IntentRouter.routeIntent(new Intent(""), context, host, 0, null, null, 0));
        Intent forGuest = new Intent("", Uri.parse("package:" + GUEST));
        assertEquals(IntentRouter.RESULT_REDIRECTED, IntentRouter.routeIntent(forGuest, context, GUEST, 0, null, null, 0));
        Intent forOther = new Intent("", Uri.parse("package:com.example.absent"));
        assertEquals(IntentRouter.RESULT_HANDLED, IntentRouter.routeIntent(forOther, context, GUEST, 0, null, null, 0));
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_SEND), null);
        assertEquals(IntentRouter.RESULT_HANDLED, IntentRouter.routeIntent(chooser, context, GUEST, 0, null, null, 0));
        assertEquals(ChooserActionActivity.class.getName(), chooser.getComponent().getClassName());
    }
}
