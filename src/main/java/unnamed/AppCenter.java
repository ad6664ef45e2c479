package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The container's app center: installs and uninstalls apps and keeps the registry of installed apps on disk
// (one APK path a line), cleaning out entries whose APK is gone.
public class AppCenter extends IAppCenter.Stub {

    public static final int INSTALL_OK = 0;
    public static final int INSTALL_FAILED_INVALID_APK = -1;
    public static final int UNINSTALL_FAILED_NOT_INSTALLED = -2;

    private static AppCenter sInstance;

    public static AppCenter getInstance() {
        synchronized (AppCenter.class) {
            if (sInstance == null) {
                sInstance = new AppCenter();
            }
        }
        return sInstance;
    }

    private Context context;
    private File registryFile;

    // Loads the registry: each stored APK path is parsed again into the package center.
    public void init(Context context) {
        this.context = context;
        this.registryFile = new File(context.getFilesDir(), "mult_apps");
        if (!registryFile.exists()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(registryFile))) {
            String path;
            while ((path = reader.readLine()) != null) {
                if (!path.isEmpty()) {
                    installPackage(path);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Drops the entries whose APK no longer exists.
    public void clean() {
        for (PluginPackage ps : PackageCenter.getInstance().getPackages()) {
            if (!new File(ps.apkPath).exists()) {
                PackageCenter.getInstance().removePackage(ps.packageName);
            }
        }
        persist();
    }

    public void persist() {
        try (FileWriter writer = new FileWriter(registryFile)) {
            for (PluginPackage ps : PackageCenter.getInstance().getPackages()) {
                writer.write(ps.apkPath + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private int installPackage(String apkPath) {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return INSTALL_FAILED_INVALID_APK;
        }
        PackageInfo info = PackageCenter.getInstance().parse(apkPath, PackageManager.GET_ACTIVITIES);
        if (info == null || info.packageName == null) {
            return INSTALL_FAILED_INVALID_APK;
        }
        PluginPackage ps = new PluginPackage();
        ps.packageName = info.packageName;
        ps.name = info.packageName;
        ps.apkPath = apkPath;
        ps.latestVersion = info.versionCode;
        ps.packageInfo = info;
        PackageCenter.getInstance().addPackage(ps);
        return INSTALL_OK;
    }

    private PackageEntry toEntry(PluginPackage ps) {
        PackageEntry entry = new PackageEntry();
        entry.packageName = ps.packageName;
        entry.apkPath = ps.apkPath;
        entry.latestVersion = ps.latestVersion;
        return entry;
    }

    // Installs the APK at the path; the flags ask nothing more of the plain install (it replaces an older entry).
    @Override
    public int installPackage(String apkPath, int flags) {
        int code = installPackage(apkPath);
        if (code == INSTALL_OK) {
            persist();
        }
        return code;
    }

    // Installs nothing for one user only: answers the given default.
    @Override
    public int getIntByKeyAndType(String packageName, int userId, int defaultValue) {
        return defaultValue;
    }

    // Uninstalls a package.
    @Override
    public int uninstallPackageAsUser(String packageName, int userId, boolean flag) {
        if (PackageCenter.getInstance().removePackage(packageName) == null) {
            return UNINSTALL_FAILED_NOT_INSTALLED;
        }
        ProcessManager.getInstance().killPackageProcesses(packageName, -1);
        persist();
        return 0;
    }

    // The installed apps.
    @Override
    public List<PackageEntry> getInstalledApps(int flags) {
        List<PackageEntry> list = new ArrayList<>();
        for (PluginPackage ps : PackageCenter.getInstance().getPackages()) {
            list.add(toEntry(ps));
        }
        return list;
    }

    // Nothing is stored per user: no value is kept.
    @Override
    public void putValue(int userId, String packageName, int value, boolean flag) {
    }

    @Override
    public boolean hasValue(int userId, String packageName) {
        return isAppInstalled(packageName);
    }

    @Override
    public boolean hasValueWithType(int userId, String packageName, int value) {
        return isAppInstalled(packageName);
    }

    // Whether the package is installed.
    @Override
    public boolean isAppInstalled(String packageName) {
        return PackageCenter.getInstance().getPackage(packageName) != null;
    }

    // The package's registry entry, or null when it is not installed.
    @Override
    public PackageEntry getInstalledApp(String packageName) {
        PluginPackage ps = PackageCenter.getInstance().getPackage(packageName);
        return ps != null ? toEntry(ps) : null;
    }
}
