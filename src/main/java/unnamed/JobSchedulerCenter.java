/*
 * Proxies job scheduling for callers identified by uid. Each job a caller schedules is recorded in
 * a persistent store under its uid and job id, then given a container-wide job id and this app's
 * job service before it goes to the system JobScheduler. Queries reverse this: stored entries are
 * matched to the system's pending jobs by container id, and the caller's own id and component are
 * put back. init must run before any other call, because it creates the store and seeds the id
 * counter from it. Scheduling, query and cancel methods touch the store only under the instance
 * lock.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;

import com.solrolor.lib.StorageUtils;
import com.solrolor.lib.pay.SignUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi"})
public class JobSchedulerCenter extends IJobCenter.Stub {
    private static JobSchedulerCenter sInstance = null;
    final Object lock = new Object();
    private Context context;
    private int nextSequence;
    private ExtrasStore jobStore;
    // Both fields are resolved when the singleton is constructed, so AppHolder must already hold a
    // context by then.
    private final JobScheduler jobScheduler = (JobScheduler) AppHolder.getInstance().getContext().getApplicationContext().getSystemService(SignUtils.unscrambleString(""));
    private final ComponentName componentName = new ComponentName(AppHolder.getInstance().getContext().getPackageName(), ProcessLimits.JOB_SERVICE_CLASS);

    private JobSchedulerCenter() {
    }

    public static JobSchedulerCenter getInstance() {
        synchronized (JobSchedulerCenter.class) {
            if (sInstance == null) {
                sInstance = new JobSchedulerCenter();
            }
        }
        return sInstance;
    }

    // Linear search that returns the first pending job whose id equals the entry's container id,
    // or null.
    private JobInfo findJobInfo(ExtrasStore.StoredEntry entry, List<JobInfo> pendingJobs) {
        for (JobInfo jobInfo : pendingJobs) {
            if (entry.getContainerJobId() == jobInfo.getId()) {
                return jobInfo;
            }
        }
        return null;
    }

    @Override // com.welnovia.lib.interfaces.IJobCenter
    public int schedule(JobInfo jobInfo) {
        // The job is rewritten before it reaches the system scheduler, so the system sees the
        // container id rather than the caller's id.
        keepJob(jobInfo);
        return this.jobScheduler.schedule(jobInfo);
    }

    // Keeps the app's job and gives it the container's id and job service.
    private void keepJob(JobInfo jobInfo) {
        int callingUid = CallerUtil.getCallingUid();
        synchronized (this.lock) {
            ExtrasStore.StoredEntry entry = this.jobStore.getByUidAndJobId(callingUid, jobInfo.getId());
            // On the first schedule of a (uid, job id) pair, a new container id is taken from the
            // counter. If the counter stands at 7, uids 10050 and 10060 both scheduling job 1 get
            // container ids 7 and 8. A repeat schedule keeps the existing container id and only
            // refreshes the service and extras.
            if (entry == null) {
                entry = new ExtrasStore.StoredEntry(jobInfo.getId(), jobInfo.getExtras(), jobInfo.getService(), callingUid);
                entry.containerJobId = this.nextSequence++;
                this.jobStore.updateEntry(entry);
            } else {
                entry.component = jobInfo.getService();
                entry.extras = jobInfo.getExtras();
                this.jobStore.flush();
            }

            JobInfoFields.jobIds.put(jobInfo, entry.containerJobId);
            JobInfoFields.jobComponents.put(jobInfo, this.componentName);
        }
    }

    @Override // com.welnovia.lib.interfaces.IJobCenter
    public int enqueue(JobInfo jobInfo, JobWorkItem jobWorkItem) {
        keepJob(jobInfo);
        return this.jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    // The caller's pending job with its own id and service, or null.
    @Override // com.welnovia.lib.interfaces.IJobCenter
    public JobInfo getPendingJob(int jobId) {
        synchronized (this.lock) {
            ExtrasStore.StoredEntry entry = this.jobStore.getByUidAndJobId(CallerUtil.getCallingUid(), jobId);
            // An entry whose job the system no longer holds as pending yields null.
            JobInfo jobInfo = entry != null ? findJobInfo(entry, this.jobScheduler.getAllPendingJobs()) : null;
            if (jobInfo != null) {
                // This is the reverse of keepJob: the caller's id and component come back from the
                // stored entry.
                JobInfoFields.jobIds.put(jobInfo, entry.getJobId());
                JobInfoFields.jobComponents.put(jobInfo, entry.getComponent());
            }
            return jobInfo;
        }
    }

    @Override // com.welnovia.lib.interfaces.IJobCenter
    public List<JobInfo> getAllPendingJobs() {
        int callingUid = CallerUtil.getCallingUid();
        // The system list is fetched once, outside the lock, and every stored entry is matched
        // against it, so the cost is entries times pending jobs.
        List<JobInfo> allPendingJobs = this.jobScheduler.getAllPendingJobs();
        synchronized (this.lock) {
            List<ExtrasStore.StoredEntry> listByUid = this.jobStore.listByUid(callingUid);
            ArrayList<JobInfo> jobs = new ArrayList<>(listByUid.size());
            // Walks entries from last to first, so the result is in reverse store order. Entries
            // with no pending system job are left out.
            for (int i = listByUid.size() - 1; i >= 0; i--) {
                ExtrasStore.StoredEntry storedEntry = listByUid.get(i);
                JobInfo jobInfo = findJobInfo(storedEntry, allPendingJobs);
                if (jobInfo != null) {
                    JobInfoFields.jobIds.put(jobInfo, storedEntry.getJobId());
                    JobInfoFields.jobComponents.put(jobInfo, storedEntry.getComponent());
                    jobs.add(jobInfo);
                }
            }
            return jobs;
        }
    }

    public void init(Context context) {

        this.context = context;
        // The store gets its own new lock object, separate from this.lock.
        this.jobStore = new ExtrasStore(this.context, new Object(), new File(StorageUtils.getStorageDir(), ExtraNames.decode("")));
        // This must follow the store's creation, because the counter is read from the store.
        this.nextSequence = this.jobStore.nextContainerJobId();

    }

    @Override // com.welnovia.lib.interfaces.IJobCenter
    public void cancelAll() {
        int callingUid = CallerUtil.getCallingUid();
        synchronized (this.lock) {
            List<ExtrasStore.StoredEntry> listByUid = this.jobStore.listByUid(callingUid);
            // Null entries are skipped, and the store is flushed once after all removals.
            for (int i = 0; i < listByUid.size(); i++) {
                ExtrasStore.StoredEntry storedEntry = listByUid.get(i);
                if (storedEntry != null) {
                    this.jobStore.removeEntry(storedEntry);
                    this.jobScheduler.cancel(storedEntry.containerJobId);
                }
            }
            this.jobStore.flush();
        }
    }

    @Override // com.welnovia.lib.interfaces.IJobCenter
    public void cancel(int jobId) {
        // Unlike cancelAll, any exception here is caught and printed, so a failing cancel is not
        // reported to the caller.
        try {
            int callingUid = CallerUtil.getCallingUid();
            synchronized (this.lock) {
                ExtrasStore.StoredEntry entry = this.jobStore.getByUidAndJobId(callingUid, jobId);
                if (entry != null) {
                    this.jobStore.removeEntry(entry);
                    this.jobScheduler.cancel(entry.containerJobId);
                }
                // The flush runs even when no entry matched.
                this.jobStore.flush();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Returns null until init has run.
    public ExtrasStore getJobStore() {
        return this.jobStore;
    }
}
