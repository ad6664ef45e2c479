/*
 * A lazily created singleton forwards each job call to the job center, which it fetches through
 * queryService with the JOB key on every call. A RemoteException from the center is not rethrown.
 * Instead, the value from RemoteExceptionHandler.handleRemoteException is cast to the method's
 * return type and returned, and the void methods discard it.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.RemoteException;

import java.util.List;

// The guest side of the container's job center: schedules, lists and cancels a guest app's jobs.
public class JobSchedulerManager extends ClientManagerBase {

    private static JobSchedulerManager instance;

    /**
     * Creation locks on the ManagerLock class, the same lock IntentLauncher's getInstance uses, so
     * concurrent first calls build one instance.
     */
    public static JobSchedulerManager getInstance() {
        synchronized (ManagerLock.class) {
            if (instance == null) {
                instance = new JobSchedulerManager();
            }
        }
        return instance;
    }

    private IJobCenter getService() {
        return (IJobCenter) queryService(JOB);
    }

    public int schedule(JobInfo jobInfo) {
        try {
            return getService().schedule(jobInfo);
        } catch (RemoteException e) {
            return (Integer) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    // Enqueues a work item for the job.
    public int enqueue(JobInfo jobInfo, Object workItem) {
        try {
            // If workItem is not a JobWorkItem, the cast throws ClassCastException before the
            // center is called.
            return getService().enqueue(jobInfo, (JobWorkItem) workItem);
        } catch (RemoteException e) {
            return (Integer) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public void cancel(int jobId) {
        try {
            getService().cancel(jobId);
        } catch (RemoteException e) {
            RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public void cancelAll() {
        try {
            getService().cancelAll();
        } catch (RemoteException e) {
            RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public List<JobInfo> getAllPendingJobs() {
        try {
            return getService().getAllPendingJobs();
        } catch (RemoteException e) {
            return (List<JobInfo>) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public JobInfo getPendingJob(int jobId) {
        try {
            return getService().getPendingJob(jobId);
        } catch (RemoteException e) {
            return (JobInfo) RemoteExceptionHandler.handleRemoteException(e);
        }
    }
}
