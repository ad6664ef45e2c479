package com.solrolor.lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageParser;

import com.welnovia.lib.component.MultClientManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A small app for the tests: aapt (as the build uses it) packs its manifest into an APK, installed on the host. */
public class GuestApk {
    public static final int VERSION = 3;

    /** Makes the APK of an app with a launcher activity, packageName + ".Main", and a service ".Work", labelled with its label. */
    public static File make(String packageName, String label) throws Exception {
        File dir = Files.createTempDirectory("guest").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + packageName + "\" android:versionCode=\"" + VERSION + "\">"
                + "<application android:label=\"" + label + "\"><activity android:name=\".Main\" android:exported=\"true\">"
                + "<intent-filter><action android:name=\"android.intent.action.MAIN\"/>"
                + "<category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter>"
                + "</activity><service android:name=\".Work\"/></application></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, packageName + ".apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        return apk;
    }

    /** Makes the app and installs it on the host, as the system would: its APK is its source dir. */
    public static File installOnHost(String packageName, String label) throws Exception {
        File apk = make(packageName, label);
        PackageParser.Package pkg = new PackageParser().parsePackage(apk, 0);
        pkg.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackageInternal(pkg);
        return apk;
    }

    /**
     * The client of the container keeps its server for the life of the process; a test's new application gets a
     * new client, so that the application's own container server (its provider, with empty centers) answers.
     */
    public static void newContainerClient() {
        ReflectionHelpers.setStaticField(MultClientManager.class, "sInstance", null);
    }
}
