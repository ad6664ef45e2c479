package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.IAccountManager;
import android.app.job.IJobScheduler;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Binder;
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

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ContainerTest {

    private static final String GUEST = "com.example.guest";
    private final Context context = RuntimeEnvironment.getApplication();

    // Packages a small app with aapt and installs it in the container through the client's app registry.
    private void installGuest() throws Exception {
        File apk = GuestApk.make(GUEST, "Guest");
        assertEquals(0, SettingsManager.getInstance().getIntByKey(apk.getPath(), 2));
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
        client.Init(context);
        IServerManager server = client.getMultServerManagerWithProvider();
        assertSame(ProcessManager.getInstance(), server.getProcessCenter());
        assertSame(PackageManagerHelper.getInstance(), server.getPackageCenter());
        assertSame(ProcessEventNotifier.getInstance(), server.getActivityCenter());
        assertSame(UserManager.getInstance(), server.getUserCenter());
        assertSame(NotificationCenter.getInstance(), server.getNotificationCenter());
        assertSame(JobSchedulerCenter.getInstance(), server.getJobCenter());
        assertSame(ProcessObserverRegistry.getInstance(), server.getServiceCenter());
        assertSame(BinderTokenStore.getInstance(), server.getPendingIntentCenter());
        assertSame(AccountCenter.getInstance(), server.getAccountCenter());
        assertSame(ProcessCleaner.getInstance(), server.getAppCenter());
        assertSame(ContextSingleton.getInstance(), server.getOtherCenter());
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
        assertEquals(UserIdHelper.getUid(0, PackageManagerHelper.getInstance().getPackage(GUEST).appId), info.applicationInfo.uid);
        assertNull(pm.getPackageInfo("com.example.absent", 0L, 0));
    }

    @Test
    public void argumentHooksPassTheCallOnWithTheHostInPlaceOfTheGuest() throws Exception {
        installGuest();
        MultiRequestTask task = new MultiRequestTask(context);
        task.addHook("hasKey", new ContextHook(context));
        task.addHook("getItem", new ProxyHandler(context, -1));
        // the container's app registry serves as the service: it knows the guest and not the host
        SettingsService apps = inject(task, ProcessCleaner.getInstance());
        assertFalse(apps.hasKey(GUEST));
        assertNull(apps.getItem(GUEST));
        assertTrue(ProcessCleaner.getInstance().hasKey(GUEST));
    }

    @Test
    public void accountHooksAnswerFromTheAccountCenter() throws Exception {
        AccountManagerStub stub = new AccountManagerStub(context);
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
    public void jobHookKeepsTheGuestsJobInTheJobCenter() throws Exception {
        JobSchedulerHook hook = new JobSchedulerHook(context);
        hook.addHook("schedule", new JobSchedulerHook.ScheduleJobHandler(context));
        IJobScheduler scheduler = inject(hook, IJobScheduler.Stub.asInterface(ServiceManager.getService(Context.JOB_SCHEDULER_SERVICE)));
        ComponentName service = new ComponentName(GUEST, GUEST + ".Work");
        JobInfo job = new JobInfo.Builder(7, service).build();
        // the center keeps the job, then hands it on to the system scheduler it looks up by a hidden name: none
        assertThrows(NullPointerException.class, () -> scheduler.schedule(null, job));
        assertEquals(service, JobSchedulerCenter.getInstance().getJobStore().getByUidAndSession(Process.myUid(), 7).getComponent());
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
