package unnamed;

import android.app.job.JobInfo;
import android.content.ComponentName;

import java.lang.reflect.Field;

// Rewrites a JobInfo's id and service: to the container's own before a job goes to the system scheduler,
// and back to the app's when the app reads its jobs.
public class JobInfoFields {

    public static final JobField<Integer> jobIds = new JobField<>("jobId");
    public static final JobField<ComponentName> jobComponents = new JobField<>("service");

    public static class JobField<T> {
        private final String name;

        JobField(String name) {
            this.name = name;
        }

        public void put(JobInfo jobInfo, T value) {
            try {
                Field field = JobInfo.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(jobInfo, value);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }
}
