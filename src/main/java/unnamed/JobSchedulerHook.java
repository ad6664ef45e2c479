/*
 * Registers handlers for methods of a job-scheduling system service and answers each call from
 * JobSchedulerManager instead of the platform service. registerHooks pairs decoded method names
 * with handler objects, and adds two of them only when BuildChecker reports support. Each
 * handler's beforeInvoke takes what it needs from the end of the argument array, stores the
 * manager's answer with setResult and returns true.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.welnovia.lib.utils.ParcelCodec;

import java.lang.reflect.Method;

public class JobSchedulerHook extends BaseHookHandler {

    public JobSchedulerHook(Context hostContext) {
        super(hostContext);
    }

    @Override
    protected void registerHooks() {
        addHook(AppRegistrar.decrypt(""), new ScheduleJobHandler(context));

        addHook(MethodInvoker2.decrypt(""), new GetAllPendingJobsHandler(context));

        addHook(AppRegistrar.decrypt(""), new CancelAllJobsHandler(context));

        addHook(MethodInvoker2.decrypt(""), new CancelJobHandler(context));

        // These methods exist only on some platform levels, so they are registered only when the
        // check passes.
        if (BuildChecker.isPendingJobsSupported()) {
            addHook(AppRegistrar.decrypt(""), new GetPendingJobHandler(context));
        }

        if (BuildChecker.isIntentJobSupported()) {
            addHook(MethodInvoker2.decrypt(""),
                    new ScheduleJobWithIntentHandler(context));
        }
    }

    @Override
    public String getServiceName() {
        return AppRegistrar.decrypt("");
    }

    @Override
    public String getInterfaceName() {
        return MethodInvoker2.decrypt("");
    }

    static class CancelJobHandler extends HookBase {
        public CancelJobHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            // Reading the id from the last argument keeps this working however many leading
            // arguments the platform signature has. Cancelling always reports 0.
            int jobId = (int) args[args.length - 1];
            JobSchedulerManager.getInstance().cancel(jobId);
            setResult(0);
            return true;
        }
    }

    static class CancelAllJobsHandler extends HookBase {
        public CancelAllJobsHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            JobSchedulerManager.getInstance().cancelAll();
            setResult(0);
            return true;
        }
    }

    static class GetAllPendingJobsHandler extends HookBase {
        public GetAllPendingJobsHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            setResult(JobSchedulerManager.getInstance().getAllPendingJobs());
            return true;
        }
    }

    static class ScheduleJobHandler extends HookBase {
        public ScheduleJobHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            // The JobInfo is taken as the last argument, and the manager's schedule result becomes
            // the call's result.
            JobInfo jobInfo = (JobInfo) args[args.length - 1];

            setResult(JobSchedulerManager.getInstance().schedule(jobInfo));

            return true;
        }
    }

    static class ScheduleJobWithIntentHandler extends HookBase {
        public ScheduleJobWithIntentHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            // Stays null when the last argument is not a Parcelable, and enqueue is then called
            // with null work data.
            Object dataContainer = null;

            Object parcelable = args[args.length - 1];

            if (parcelable instanceof Parcelable) {

                // The work item's intent is rebuilt through RedirectIntent for the current user id
                // with mode 4. It is then stored in the object returned by ParcelCodec.copy, not
                // in the caller's argument.
                Intent intent = JobWorkItemIntent.instance.toIntent(parcelable);
                intent = new RedirectIntent(
                        intent,
                        UserIdHelper.getUserId(),
                        4)
                        .buildRedirectIntent();
                dataContainer = ParcelCodec.copy((Parcelable) parcelable);
                JobWorkItemIntent.instance.putIntent(dataContainer, intent);
            }

            // Here the JobInfo is second to last, because the work item takes the last position.
            JobInfo jobInfo = (JobInfo) args[args.length - 2];

            setResult(JobSchedulerManager.getInstance().enqueue(jobInfo, dataContainer));

            return true;
        }
    }

    static class GetPendingJobHandler extends HookBase {
        public GetPendingJobHandler(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            // The job id must be boxed as an Integer, or the cast throws a ClassCastException.
            setResult(JobSchedulerManager.getInstance().getPendingJob((int) args[args.length - 1]));
            return true;
        }
    }
}
