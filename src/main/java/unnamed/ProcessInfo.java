/*
 * A Parcelable snapshot copied from a ProcessRecord, so later changes to the record do not show
 * here; the Parcel constructor must read the fields in writeToParcel's order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// What a caller learns of a guest process.
public class ProcessInfo implements Parcelable {

    public String processName;
    public String packageName;
    public int pid;
    public int uid;
    public int userId;
    public int slot;

    /**
     * r.info must be non-null; pid is whatever the record holds, which is 0 if the process has not
     * attached.
     */
    public ProcessInfo(ProcessRecord r) {
        processName = r.processName;
        packageName = r.info.packageName;
        pid = r.pid;
        uid = r.uid;
        userId = r.userId;
        slot = r.slot;
    }

    /**
     * Reads two strings and then four ints: processName, packageName, pid, uid, userId, slot; a
     * change here needs the same change in writeToParcel.
     */
    protected ProcessInfo(Parcel in) {
        processName = in.readString();
        packageName = in.readString();
        pid = in.readInt();
        uid = in.readInt();
        userId = in.readInt();
        slot = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(processName);
        dest.writeString(packageName);
        dest.writeInt(pid);
        dest.writeInt(uid);
        dest.writeInt(userId);
        dest.writeInt(slot);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProcessInfo> CREATOR = new Creator<ProcessInfo>() {
        @Override
        public ProcessInfo createFromParcel(Parcel in) {
            return new ProcessInfo(in);
        }

        @Override
        public ProcessInfo[] newArray(int size) {
            return new ProcessInfo[size];
        }
    };
}
