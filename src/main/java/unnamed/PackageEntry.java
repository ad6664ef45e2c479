/*
 * A Parcelable value with public fields; the Parcel constructor must read packageName, apkPath and
 * latestVersion in the order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// An app installed in the container: its package, the APK it was installed from and its version code.
public class PackageEntry implements Parcelable {

    public String packageName;
    public String apkPath;
    public int latestVersion;

    public PackageEntry() {
    }

    /**
     * CREATOR builds a PackageEntry, so a PluginPackage sent through a Parcel comes back as a
     * PackageEntry holding just these three fields.
     */
    protected PackageEntry(Parcel in) {
        packageName = in.readString();
        apkPath = in.readString();
        latestVersion = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(apkPath);
        dest.writeInt(latestVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackageEntry> CREATOR = new Creator<PackageEntry>() {
        @Override
        public PackageEntry createFromParcel(Parcel in) {
            return new PackageEntry(in);
        }

        @Override
        public PackageEntry[] newArray(int size) {
            return new PackageEntry[size];
        }
    };
}
