package unnamed;

import android.os.Build;

// Platform checks: which API level the framework's hidden members follow.
public class BuildChecker {

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isPreviewAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.PREVIEW_SDK_INT > 0;
    }

    public static boolean usesStubThread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isDebugBuild() {
        return Build.TYPE.equals("eng");
    }

    // The package service takes its flags as a long.
    public static boolean usesLongFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean hasExtendedApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    // An archive's activities can't be read on older platforms.
    public static boolean dropsActivitiesFlag() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    // Package visibility: an app sees only the packages it may.
    public static boolean isRestrictedMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isPendingJobsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isIntentJobSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isNewPlatform() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    // New intents go through the activity's client record.
    public static boolean usesActivityRecord() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean usesNewIntentListApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean usesBooleanNewIntentApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}
