package unnamed;

import android.app.job.JobWorkItem;
import android.content.Intent;

import java.lang.reflect.Field;

// The intent of a job's work item: read it, and put another in its place.
public class JobWorkItemIntent {

    public static final JobWorkItemIntent instance = new JobWorkItemIntent();

    public Intent toIntent(Object workItem) {
        return ((JobWorkItem) workItem).getIntent();
    }

    public void putIntent(Object workItem, Intent intent) {
        try {
            Field field = JobWorkItem.class.getDeclaredField("mIntent");
            field.setAccessible(true);
            field.set(workItem, intent);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
