package unnamed;

import android.content.pm.PackageInfo;
import android.util.SparseBooleanArray;

// The package center's record of an installed app: its registry entry, app id, parsed package and stopped state.
public class PluginPackage extends PackageEntry {

    public String name;
    public int appId;
    public PackageInfo packageInfo;
    private final SparseBooleanArray stopped = new SparseBooleanArray();

    public boolean isStopped(int userId) {
        return stopped.get(userId);
    }

    public void setStopped(int userId, boolean stop) {
        stopped.put(userId, stop);
    }
}
