/*
 * The constructor loads the file's entries into an in-memory list. Lookups and changes work on
 * that list under the lock object passed in. flush rewrites the whole file as a Parcel: a count,
 * then for each entry its job id, uid, container id, component and extras. updateEntry flushes but
 * removeEntry does not, so a removal reaches the file only at the next flush.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Parcel;
import android.os.PersistableBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The job center's store of the jobs the container's apps scheduled, kept in a file.
public class ExtrasStore {
    /**
     * Returns String.valueOf of the argument.
     */
    public static String unscramble(Object text) {
        return String.valueOf(text);
    }

    // A scheduled job: the app's job id, extras, service and uid, and the container's own job id.
    public static class StoredEntry {
        public int jobId;
        public PersistableBundle extras;
        public ComponentName component;
        public int uid;
        /**
         * The constructor does not set it, so it stays 0 until load or the owner assigns it.
         */
        public int containerJobId;

        public StoredEntry(int jobId, PersistableBundle extras, ComponentName component, int uid) {
            this.jobId = jobId;
            this.extras = extras;
            this.component = component;
            this.uid = uid;
        }

        public int getContainerJobId() {
            return containerJobId;
        }

        public int getJobId() {
            return jobId;
        }

        public ComponentName getComponent() {
            return component;
        }
    }

    private final Context context;
    /**
     * Supplied by the caller so the store can share one lock with it. Every read and change of
     * entries happens inside it.
     */
    private final Object lock;
    private final File file;
    private final List<StoredEntry> entries = new ArrayList<>();

    public ExtrasStore(Context context, Object lock, File file) {
        this.context = context;
        this.lock = lock;
        this.file = file;
        load();
    }

    /**
     * Linear scan that returns the first entry matching both uid and job id.
     */
    public StoredEntry getByUidAndJobId(int uid, int jobId) {
        synchronized (lock) {
            for (StoredEntry entry : entries) {
                if (entry.uid == uid && entry.jobId == jobId) {
                    return entry;
                }
            }
            return null;
        }
    }

    public List<StoredEntry> listByUid(int uid) {
        synchronized (lock) {
            List<StoredEntry> list = new ArrayList<>();
            for (StoredEntry entry : entries) {
                if (entry.uid == uid) {
                    list.add(entry);
                }
            }
            return list;
        }
    }

    // One past the highest container id the store holds: the next job's id.
    public int nextContainerJobId() {
        synchronized (lock) {
            int next = 0;
            for (StoredEntry entry : entries) {
                // Example: ids 0, 3 and 1 give 4, and an empty store gives 0. Gaps below the
                // highest id are not reused.
                next = Math.max(next, entry.containerJobId + 1);
            }
            return next;
        }
    }

    public void updateEntry(StoredEntry entry) {
        synchronized (lock) {
            // StoredEntry does not override equals, so contains matches by identity. An instance
            // already in the list is updated in place, not added twice.
            if (!entries.contains(entry)) {
                entries.add(entry);
            }
        }
        // The flush runs after the lock is released and takes the lock again while it serializes.
        flush();
    }

    public void removeEntry(StoredEntry entry) {
        synchronized (lock) {
            entries.remove(entry);
        }
    }

    // Writes the entries to the file.
    public void flush() {
        Parcel parcel = Parcel.obtain();
        try {
            synchronized (lock) {
                // This write order must match load's read order field for field.
                parcel.writeInt(entries.size());
                for (StoredEntry entry : entries) {
                    parcel.writeInt(entry.jobId);
                    parcel.writeInt(entry.uid);
                    parcel.writeInt(entry.containerJobId);
                    parcel.writeParcelable(entry.component, 0);
                    parcel.writeParcelable(entry.extras, 0);
                }
            }
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(parcel.marshall());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Runs only from the constructor, without the lock, before the store can be shared.
     */
    private void load() {
        if (!file.exists()) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try (FileInputStream in = new FileInputStream(file)) {
            // The file is read with a single read call, and the byte count it returns sets the
            // unmarshall length.
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            parcel.unmarshall(bytes, 0, read);
            parcel.setDataPosition(0);
            int count = parcel.readInt();
            for (int i = 0; i < count; i++) {
                int jobId = parcel.readInt();
                int uid = parcel.readInt();
                int containerJobId = parcel.readInt();
                // Each Parcelable is read with its own class's loader, matching the
                // writeParcelable calls in flush.
                ComponentName component = parcel.readParcelable(ComponentName.class.getClassLoader());
                PersistableBundle extras = parcel.readParcelable(PersistableBundle.class.getClassLoader());
                StoredEntry entry = new StoredEntry(jobId, extras, component, uid);
                entry.containerJobId = containerJobId;
                entries.add(entry);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }
}
