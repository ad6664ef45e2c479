/*
 * Starts a chosen app inside the AppManager container from this screen, and installs it there
 * first when needed. onCreate runs a chain of steps: the overlay-permission dialog, then an
 * optional notification popup, then loadOrderConfig. loadOrderConfig applies the cached order
 * settings to ApiConfig, binds the three text views and picks a path. An app already in the
 * container launches at once unless it is the self package with an architecture mismatch or an
 * older container copy, in which case prepareAndLaunch reinstalls it on a worker thread or fetches
 * a matching-architecture APK whose result comes back through messageHandler to verifyAndLaunch.
 * All view changes go through uiHandler.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import com.beauty.common.CommonUtils;
import com.com.wechat.special.lib.ApkDownloader;
import com.com.wechat.special.lib.UpdateArmDialog;
import com.com.wechat.special.lib.UpdateDownloadDialog;
import com.umeng.analytics.MobclickAgent;
import com.solrolor.lib.bean.GetVerificationCodeResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.pay.SignUtils;
import com.solrolor.lib.selectapp.CurrentAppStore;

import java.io.File;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.AppHolder;
import unnamed.ArchUtils;
import unnamed.AppUpdater;
import unnamed.FileHashUtils;
import unnamed.IntentLauncher;
import unnamed.MethodInvoker;
import unnamed.NameDecoder;
import unnamed.NotificationHelper;
import unnamed.OverlayDialog;
import unnamed.OverlayPermission;
import unnamed.PackageEntry;
import unnamed.PackageParserHelper;
import unnamed.PopupDialog;
import unnamed.PrefsHelper;
import unnamed.ResourceIds;
import unnamed.ResultCallback;
import unnamed.AppManager;
import unnamed.StringCipher;
import unnamed.BuildChecker;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class DoubleOpenActivity extends Activity {

    final String placeholder = "";

    /**
     * Three text areas whose visibility is switched as a group by showMainText, showErrorText and
     * showBiantaiViewOnly; they are bound in loadOrderConfig, so none of those helpers may run
     * before it.
     */
    TextView biantaiView;
    TextView mainView;
    TextView kefuView;

    /**
     * Kept so onDestroy can cancel whichever download prepareAndLaunch started; which of these
     * three is set depends on ApiConfig.armType.
     */
    UpdateDownloadDialog pendingDownloadDialog;
    UpdateArmDialog pendingArmDialog;
    ApkDownloader pendingDownloader;

    /**
     * Version code of targetPackage as installed on the device, 0 if absent; set in
     * loadOrderConfig before any computeLaunchMode call reads it.
     */
    int installedVersion = 0;
    String noteText = "";

    /**
     * Created as a field, so it binds to the looper of the thread that builds the activity;
     * posting to it lets worker threads change views.
     */
    final Handler uiHandler = new Handler();

    /**
     * permissionGranted records a "1" answer from the overlay dialog so checkOverlayPermission
     * stops asking; popupShown stops the notification popup from reopening after a "1" answer.
     */
    private boolean permissionGranted = false;
    private boolean popupShown = false;

    /**
     * Static, so both values outlive any one activity instance and are read by every launch path
     * here; targetPackage is reassigned in checkPopupThenLoad on each pass.
     */
    public static String targetPackage = "";
    public static String selfPackage = "";

    /**
     * Shows only the main text; the change is posted to uiHandler, so callers on worker threads
     * can use it.
     */
    private void showMainText(final String txt) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                biantaiView.setVisibility(View.GONE);
                kefuView.setVisibility(View.GONE);
                mainView.setVisibility(View.VISIBLE);
                mainView.setText(txt);
            }
        });
    }

    /**
     * Checks a cached APK for the given core type (1 or 2, as from computeLaunchMode) and, if it
     * passes, hands it to verifyAndLaunch and returns true; false means the caller must fetch a
     * new copy. The file must exist, be non-empty, parse, and carry selfPackage as its name. When
     * order info exists, its version must lie in [minver, maxver) for each bound above 0, and
     * useser must not be 1. Example: minver 500, maxver 600, cached version 600 gives false,
     * because the upper bound is exclusive.
     */
    private boolean isApkValid(String aPkgName, int aCoreType) {
        String filePath = FilePathUtils.getOrCreateFilePath(this, aPkgName, aCoreType);
        File apkFile = new File(filePath);
        if (apkFile.exists() && apkFile.length() > 0) {
            PackageParser.Package parsedPackage = null;
            // A parse failure is only logged; the null check below then rejects the file.
            try {
                parsedPackage = PackageParserHelper.parsePackage(apkFile);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                if (parsedPackage == null || parsedPackage.packageName == null) {
                    return false;
                }
                if (!parsedPackage.packageName.equals(selfPackage)) {
                    return false;
                }
                OrderInfoResponse orderInfo = BeautyDataCache.getOrderInfo(this);
                if (orderInfo != null) {
                    int minVersion = orderInfo.getMinver();
                    if (minVersion > 0) {
                        if (parsedPackage.mVersionCode < minVersion) {
                            return false;
                        }
                    }
                    int maxVersion = orderInfo.getMaxver();
                    if (maxVersion > 0) {
                        if (parsedPackage.mVersionCode >= maxVersion) {
                            return false;
                        }
                    }
                    int isuseser = orderInfo.getUseser();
                    if (isuseser == 1) {
                        return false;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            verifyAndLaunch(filePath);
            return true;
        }
        return false;
    }

    /**
     * Runs on a worker thread because it scans installed packages, installs into AppManager and
     * copies APKs. useSelfCopy is true only when the container already holds an entry, and with it
     * a failed install does not stop the launch. For the self package, computeLaunchMode decides
     * the path: 1 or 2 means the device copy cannot be used and an APK of that core type is taken
     * from cache or downloaded; 0 means the device copy is installed directly.
     */
    private void prepareAndLaunch(final boolean useSelfCopy) {
        new Thread(PrefsHelper.decode(placeholder)) {
            @Override
            public void run() {
                try {
                    // Path of the APK installed on the device, or "" when the package is not
                    // installed there.
                    String originPath = DoubleOpenActivity.getInstalledSourceDir(DoubleOpenActivity.this, targetPackage);

                    if (targetPackage.equals(selfPackage)) {
                        int launchMode = computeLaunchMode(originPath);
                        if (launchMode == 1) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // With armType 1, the cached APK is tried first, and a
                                    // download starts only if isApkValid rejects it; otherwise
                                    // UpdateArmDialog handles the fetch on its own.
                                    if (ApiConfig.armType == 1) {
                                        if (!isApkValid(targetPackage, 1)) {
                                            // The dialog and the plain downloader both get
                                            // messageHandler, which receives the finished path as
                                            // message 1 or a failure as message 2.
                                            if (ApiConfig.useDownloadDialog) {
                                                pendingDownloadDialog = new UpdateDownloadDialog(DoubleOpenActivity.this, messageHandler, targetPackage, 1);
                                                pendingDownloadDialog.show(-13);
                                            } else {
                                                showMainText(noteText);
                                                pendingDownloader = new ApkDownloader(DoubleOpenActivity.this, messageHandler, targetPackage, 1);
                                                pendingDownloader.startDownload();
                                            }
                                        }
                                    } else {
                                        pendingArmDialog = new UpdateArmDialog(DoubleOpenActivity.this, targetPackage, 1);
                                        pendingArmDialog.show(-13);
                                    }
                                }
                            });
                        } else if (launchMode == 2) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (ApiConfig.armType == 1) {
                                        if (!isApkValid(targetPackage, 2)) {
                                            if (ApiConfig.useDownloadDialog) {
                                                pendingDownloadDialog = new UpdateDownloadDialog(DoubleOpenActivity.this, messageHandler, targetPackage, 2);
                                                pendingDownloadDialog.show(-13);
                                            } else {
                                                showMainText(noteText);
                                                pendingDownloader = new ApkDownloader(DoubleOpenActivity.this, messageHandler, targetPackage, 2);
                                                pendingDownloader.startDownload();
                                            }
                                        }
                                    } else {
                                        pendingArmDialog = new UpdateArmDialog(DoubleOpenActivity.this, targetPackage, 2);
                                        pendingArmDialog.show(-13);
                                    }
                                }
                            });
                        } else {
                            if (useSelfCopy) {
                                showMainText(MethodInvoker.unscramble(placeholder));
                            } else {
                                showMainText(noteText);
                            }
                            // Installs the device APK into the container with flag 2; a negative
                            // result is a failure code, which is added to the analytics report.
                            int code = AppManager.getInstance().installPackage(originPath, 2);
                            if (code < 0 && !useSelfCopy) {
                                showErrorText(GetVerificationCodeResponse.decodeText(placeholder));
                                String logTag = MethodInvoker.unscramble(placeholder);
                                MobclickAgent.reportError(DoubleOpenActivity.this, logTag +
                                        targetPackage + GetVerificationCodeResponse.decodeText(placeholder) + DeviceInfo.model +
                                        MethodInvoker.unscramble(placeholder) + DeviceInfo.deviceId +
                                        GetVerificationCodeResponse.decodeText(placeholder) + DeviceInfo.sdkVersion +
                                        MethodInvoker.unscramble(placeholder) + code);
                                return;
                            }
                            // The device APK's architecture picks the cache slot (1 for 64-bit, 2
                            // otherwise), so isApkValid can later find it under that core type.
                            if (targetPackage.equals(selfPackage)) {
                                boolean is64 = ArchUtils.apkIs64Bit(originPath);
                                String md5 = FileHashUtils.getFileMd5(new File(originPath));
                                String targetPath = FilePathUtils.getOrCreateFilePath(DoubleOpenActivity.this,
                                        targetPackage, (is64) ? 1 : 2);
                                File targetFile = new File(targetPath);
                                // mkdirs makes a directory at the file path itself, and the
                                // following delete removes it, which leaves the parent directories
                                // in place for copyFile.
                                targetFile.mkdirs();
                                if (targetFile.exists()) {
                                    targetFile.delete();
                                }
                                com.welnovia.lib.utils.FileUtils.copyFile(originPath, targetPath);
                                // The copy is kept only if its MD5 matches the source; a
                                // mismatched copy is deleted so isApkValid never sees a partial
                                // file.
                                String targetMd5 = FileHashUtils.getFileMd5(targetFile);
                                if (!md5.equals(targetMd5)) {
                                    targetFile.delete();
                                }
                            }

                            // The launch intent is looked up on the UI thread after the install; a
                            // null intent is reported instead of launched, and the activity stays
                            // open to show the error.
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = getPackageManager()
                                            .getLaunchIntentForPackage(targetPackage);
                                    if (intent == null) {
                                        showErrorText(AppUpdater.xorDecode(""));
                                        String logTag = SignUtils.unscrambleString(placeholder);
                                        MobclickAgent.reportError(DoubleOpenActivity.this, logTag +
                                                targetPackage + AppUpdater.xorDecode(placeholder) + DeviceInfo.model +
                                                SignUtils.unscrambleString(placeholder) + DeviceInfo.deviceId +
                                                AppUpdater.xorDecode(placeholder) + DeviceInfo.sdkVersion);
                                        return;
                                    }
                                    IntentLauncher.getInstance().launch(intent, 0);
                                    finish();
                                }
                            });
                        }
                    } else {
                        // Same install, cache and launch sequence as the mode-0 branch above, for
                        // a target that is not the self package.
                        if (useSelfCopy) {
                            showMainText(MethodInvoker.unscramble(placeholder));
                        } else {
                            showMainText(noteText);
                        }
                        int code = AppManager.getInstance().installPackage(originPath, 2);
                        if (code < 0 && !useSelfCopy) {
                            showErrorText(GetVerificationCodeResponse.decodeText(placeholder));
                            String logTag = MethodInvoker.unscramble(placeholder);
                            MobclickAgent.reportError(DoubleOpenActivity.this, logTag +
                                    targetPackage + GetVerificationCodeResponse.decodeText(placeholder) + DeviceInfo.model +
                                    MethodInvoker.unscramble(placeholder) + DeviceInfo.deviceId +
                                    GetVerificationCodeResponse.decodeText(placeholder) + DeviceInfo.sdkVersion +
                                    MethodInvoker.unscramble(placeholder) + code);
                            return;
                        }
                        if (targetPackage.equals(selfPackage)) {
                            boolean is64 = ArchUtils.apkIs64Bit(originPath);
                            String md5 = FileHashUtils.getFileMd5(new File(originPath));
                            String targetPath = FilePathUtils.getOrCreateFilePath(DoubleOpenActivity.this,
                                    targetPackage, (is64) ? 1 : 2);
                            File targetFile = new File(targetPath);
                            targetFile.mkdirs();
                            if (targetFile.exists()) {
                                targetFile.delete();
                            }
                            com.welnovia.lib.utils.FileUtils.copyFile(originPath, targetPath);
                            String targetMd5 = FileHashUtils.getFileMd5(targetFile);
                            if (!md5.equals(targetMd5)) {
                                targetFile.delete();
                            }
                        }
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = getPackageManager()
                                        .getLaunchIntentForPackage(targetPackage);
                                if (intent == null) {
                                    showErrorText(AppUpdater.xorDecode(placeholder));
                                    String logTag = SignUtils.unscrambleString(placeholder);
                                    MobclickAgent.reportError(DoubleOpenActivity.this, logTag +
                                            targetPackage + AppUpdater.xorDecode(placeholder) + DeviceInfo.model +
                                            SignUtils.unscrambleString(placeholder) + DeviceInfo.deviceId +
                                            AppUpdater.xorDecode(placeholder) + DeviceInfo.sdkVersion);
                                    return;
                                }
                                IntentLauncher.getInstance().launch(intent, 0);
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(DoubleOpenActivity.this, e);
                    showErrorText(MethodInvoker.unscramble(placeholder));
                }
            }
        }.start();
    }

    /**
     * Receives download results: what 1 carries the saved APK path in obj and goes on to install
     * and launch; what 2 shows an error. Other codes are ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String path = msg.obj.toString();
                    verifyAndLaunch(path);
                    break;
                case 2:
                    showErrorText(NameDecoder.decode(placeholder));
                    break;
            }
        }
    };

    /**
     * Installs the APK at filePath into the container on a worker thread and, on success, launches
     * targetPackage from the UI thread and finishes. A negative install code stops here with an
     * error text and a report that includes the code.
     */
    private void verifyAndLaunch(final String filePath) {
        new Thread(StringCipher.decode(placeholder)) {
            @Override
            public void run() {
                try {
                    showMainText(noteText);
                    int code = AppManager.getInstance().installPackage(filePath, 2);
                    if (code < 0) {
                        showErrorText(SendThread.decode(placeholder));
                        String logTag = GetVerificationCodeResponse.decodeText(placeholder);
                        MobclickAgent.reportError(DoubleOpenActivity.this, logTag +
                                targetPackage + SendThread.decode(placeholder) + DeviceInfo.model +
                                GetVerificationCodeResponse.decodeText(placeholder) + DeviceInfo.deviceId +
                                SendThread.decode(placeholder) + DeviceInfo.sdkVersion +
                                GetVerificationCodeResponse.decodeText(placeholder) + code);
                        return;
                    }
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = getPackageManager()
                                    .getLaunchIntentForPackage(targetPackage);
                            if (intent == null) {
                                showErrorText(BeautyDataCache.unscrambleString(placeholder));
                                String logTag = GetVerificationCodeResponse.decodeText(placeholder);
                                MobclickAgent.reportError(DoubleOpenActivity.this, logTag +
                                        targetPackage + BeautyDataCache.unscrambleString(placeholder) + DeviceInfo.model +
                                        GetVerificationCodeResponse.decodeText(placeholder) + DeviceInfo.deviceId +
                                        BeautyDataCache.unscrambleString(placeholder) + DeviceInfo.sdkVersion);
                                return;
                            }
                            IntentLauncher.getInstance().launch(intent, 0);
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(DoubleOpenActivity.this, e);
                    showErrorText(SendThread.decode(placeholder));
                }
            }
        }.start();
    }

    /**
     * The check runs in a posted task on the UI thread. The activity finishes unless SDK_INT is
     * exactly M and one of the BuildChecker M checks holds, in which case it stays open showing
     * only the biantai view, which finishes on tap.
     */
    private void finishOrShowOverlay() {
        new Thread(PrefsHelper.decode(placeholder)) {
            @Override
            public void run() {
                try {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!BuildChecker.isAtLeastM() && !BuildChecker.isPreviewAtLeastM() || Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                                finish();
                            } else {
                                showBiantaiViewOnly();
                            }
                        }
                    });
                } catch (Exception e1) {
                }

            }
        }.start();
    }

    /**
     * Shows only the biantai view, hiding the other two views.
     */
    private void showBiantaiViewOnly() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                biantaiView.setVisibility(View.VISIBLE);
                kefuView.setVisibility(View.GONE);
                mainView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Compares device and APK bitness: 0 when equal, 1 for a 64-bit device with a 32-bit APK, 2
     * for a 32-bit device with a 64-bit APK.
     */
    private int compareArchState(String aPkgPath) {
        boolean hostIs64 = ArchUtils.hostIs64Bit();
        boolean apkIs64 = ArchUtils.apkIs64Bit(aPkgPath);
        return (hostIs64 == apkIs64) ? 0 : (hostIs64 ? 1 : 2);
    }

    /**
     * Like compareArchState, but also returns non-zero when the installed version falls outside
     * the order's limits, so a version problem forces a fetch even when the architectures match.
     * The non-zero value then depends only on device bitness. Example: 64-bit device and APK,
     * minver 100, installedVersion 90 gives versionOut true and returns 1. A 32-bit device and APK
     * with no order info returns 0.
     */
    private int computeLaunchMode(String aPkgPath) {
        boolean hostIs64 = ArchUtils.hostIs64Bit();
        boolean apkIs64 = ArchUtils.apkIs64Bit(aPkgPath);
        boolean versionOut = false;
        OrderInfoResponse orderInfo = BeautyDataCache.getOrderInfo(this);
        if (orderInfo != null) {
            int isuseser = orderInfo.getUseser();
            int minVersion = orderInfo.getMinver();
            int maxVersion = orderInfo.getMaxver();
            // useser 1 marks the version as out of range regardless of the bounds; bounds of 0 or
            // less are not checked.
            versionOut = (isuseser == 1);
            if (minVersion > 0 && installedVersion < minVersion) {
                versionOut = true;
            }
            if (maxVersion > 0 && installedVersion >= maxVersion) {
                versionOut = true;
            }
        }

        if (hostIs64 == apkIs64 && !versionOut) {
            return 0;
        }
        return hostIs64 ? 1 : 2;
    }

    /**
     * Shows the message together with the customer-service view, so the user has a next step after
     * a failure.
     */
    private void showErrorText(final String msg) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                biantaiView.setVisibility(View.GONE);
                kefuView.setVisibility(View.VISIBLE);
                mainView.setVisibility(View.VISIBLE);
                mainView.setText(msg);
            }
        });
    }

    /**
     * Final step of the startup chain. Copies order settings into the static ApiConfig, binds
     * views, then chooses among a direct launch, a rebuild with useSelfCopy true, or a first
     * install with false. It must run on the UI thread, since it calls findViewById and sets
     * listeners.
     */
    private void loadOrderConfig() {
        try {
            OrderInfoResponse orderInfo = BeautyDataCache.getOrderInfo(this);
            if (orderInfo != null) {
                int orderArmType = orderInfo.getArmtype();
                // Values other than 1 or 2 leave the existing ApiConfig.armType unchanged.
                if (orderArmType == 1 || orderArmType == 2) {
                    ApiConfig.armType = orderInfo.getArmtype();
                }
                // ishh 1 switches downloads to the plain ApkDownloader; any other value uses the
                // dialog.
                if (orderInfo.getIshh() == 1) {
                    ApiConfig.useDownloadDialog = false;
                } else {
                    ApiConfig.useDownloadDialog = true;
                }
                if (orderInfo.getSkipoat() == 0) {
                    ApiConfig.skipOat = false;
                } else {
                    ApiConfig.skipOat = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        noteText = (ApiConfig.useDownloadDialog) ? "" : "";
        biantaiView = (TextView) findViewById(ResourceIds.ViewIds.txtBiantai);
        biantaiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        kefuView = (TextView) findViewById(ResourceIds.ViewIds.txtKefu);
        kefuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started through the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                // added.
                Intent intent = new Intent(DoubleOpenActivity.this, CustomerServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHolder.getInstance().getContext().startActivity(intent);
            }
        });
        mainView = (TextView) findViewById(ResourceIds.ViewIds.txtMain);
        installedVersion = getInstalledVersionCode();
        PackageEntry config = AppManager.getInstance().getInstalledApp(targetPackage);
        if (config != null) {
            // An entry for the self package built for the other architecture cannot run as is, so
            // it is rebuilt from a fresh copy.
            if (targetPackage.equals(selfPackage) &&
                    compareArchState(config.apkPath) != 0) {
                prepareAndLaunch(true);
                return;
            }
            // Rebuilds when the container holds an older version than the device (for example,
            // latestVersion 10 against installed 12), but only if computeLaunchMode returns 0.
            // Otherwise this falls through to a direct launch of the existing entry.
            if (targetPackage.equals(selfPackage) && installedVersion > 0) {
                if (config.latestVersion > 0 && config.latestVersion < installedVersion) {
                    int state = computeLaunchMode(getInstalledSourceDir(this, targetPackage));
                    if (state == 0) {
                        prepareAndLaunch(true);
                        return;
                    }
                }
            }
            Intent intent = getPackageManager()
                    .getLaunchIntentForPackage(targetPackage);
            if (intent == null) {
                showErrorText(PrefsHelper.decode(placeholder));
                String logTag = StringCipher.decode(placeholder);
                MobclickAgent.reportError(DoubleOpenActivity.this, logTag +
                        targetPackage + PrefsHelper.decode(placeholder) + DeviceInfo.model +
                        StringCipher.decode(placeholder) + DeviceInfo.deviceId +
                        PrefsHelper.decode(placeholder) + DeviceInfo.sdkVersion);
                return;
            }
            IntentLauncher.getInstance().launch(intent, 0);
            // Unlike the other launch paths, this one may keep the activity open, as decided in
            // finishOrShowOverlay.
            finishOrShowOverlay();
        } else {
            // No container entry yet, so a full install is done with useSelfCopy false, and any
            // install failure stops the launch.
            prepareAndLaunch(false);
        }
    }

    /**
     * Linear scan of installed packages; returns the APK path of the first match or "" if none,
     * which prepareAndLaunch passes on unchanged.
     */
    static public String getInstalledSourceDir(Context aContext, String aPkgName) {
        List<PackageInfo> appList = aContext.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < appList.size(); i++) {
            PackageInfo info = appList.get(i);
            if (info.packageName.equals(aPkgName)) {
                return info.applicationInfo.sourceDir;
            }
        }
        return "";
    }

    /**
     * Scans every installed package, so a later match overwrites an earlier label; exceptions are
     * logged and leave the label as it was.
     */
    public static String getAppLabel(Context context, String packageName) {
        String label = "";
        try {
            List<PackageInfo> appList = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < appList.size(); i++) {
                PackageInfo info = appList.get(i);
                if (info.packageName.equals(packageName)) {
                    label = info.applicationInfo.loadLabel(AppHolder.getInstance().getPackageManager()).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (label.isEmpty()) {
            return "";
        }
        return label;
    }

    /**
     * Returns 0 when targetPackage is not installed, which loadOrderConfig treats as "no version"
     * and computeLaunchMode as below any positive minver.
     */
    public int getInstalledVersionCode() {
        List<PackageInfo> appList = this.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < appList.size(); i++) {
            PackageInfo info = appList.get(i);
            if (info.packageName.equals(targetPackage)) {
                return info.versionCode;
            }
        }
        return 0;
    }

    /**
     * Loops until permission is settled: answer 1 sets permissionGranted and re-enters, which
     * reaches checkPopupThenLoad; answer 2 opens the system request, and onActivityResult
     * re-enters this method on return.
     */
    private void checkOverlayPermission() {
        if (OverlayPermission.getState() == OverlayPermission.State.REQUIRED && !permissionGranted) {
            OverlayDialog dialog = new OverlayDialog(AppHolder.getInstance().getContext(), this);
            dialog.setListener(new ResultCallback() {
                @Override
                public void onResult(int aResultCode) {
                    if (aResultCode == 1) {
                        permissionGranted = true;
                        checkOverlayPermission();
                    } else if (aResultCode == 2) {
                        OverlayPermission.request(DoubleOpenActivity.this);
                    }
                }
            });
            dialog.show(-13);
        } else {
            checkPopupThenLoad();
        }
    }

    /**
     * Sets targetPackage and shows the notification popup only when the order asks for it (ispop
     * 1), popups are allowed, notifications are off, and it has not been accepted yet. Otherwise
     * it goes straight to loadOrderConfig.
     */
    private void checkPopupThenLoad() {
        targetPackage = CurrentAppStore.getCurrentApp(this);
        try {
            OrderInfoResponse orderInfo = BeautyDataCache.getOrderInfo(this);
            if (orderInfo != null) {
                int ispop = orderInfo.getIspop();
                if (ispop == 1 && CommonUtils.isPopAllowed(this) && !NotificationHelper.isNotificationEnabled(this)) {
                    if (!popupShown) {
                        String appName = "";
                        // The app label is looked up only on M or later; earlier versions pass an
                        // empty name to the popup.
                        if (BuildChecker.isAtLeastM()) {
                            appName = getAppLabel(this, targetPackage);
                        }
                        PopupDialog popup = new PopupDialog(AppHolder.getInstance().getContext(),
                                this, appName);
                        popup.setCallback(new ResultCallback() {
                            @Override
                            public void onResult(int code) {
                                if (code == 1) {
                                    popupShown = true;
                                    loadOrderConfig();
                                } else if (code == 2) {
                                    NotificationHelper.openNotificationSettings(DoubleOpenActivity.this);
                                }
                            }
                        });
                        popup.show(-13);
                        // Returns so loadOrderConfig runs only from the popup callback, not twice.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadOrderConfig();
    }

    /**
     * The request-code checks and the result-code switch are separate, so one result can trigger
     * both, for example the overlay request returning with code 1000 runs checkOverlayPermission
     * twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OverlayPermission.REQUEST_CODE) {
            checkOverlayPermission();
        } else if (requestCode == 1111) {
            loadOrderConfig();
        }
        switch (resultCode) {
            case 1000:
                checkOverlayPermission();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_double_open);
        // The startup chain begins here, and every later step is reached through dialog callbacks
        // or onActivityResult.
        checkOverlayPermission();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Branches on armType the same way prepareAndLaunch did when creating the download
        // objects, so only those that may have been created are cancelled.
        if (ApiConfig.armType == 1) {
            if (pendingDownloadDialog != null) {
                pendingDownloadDialog.cancelDownload();
            }
            if (pendingDownloader != null) {
                pendingDownloader.cancelDownload();
            }
        } else {
            if (pendingArmDialog != null) {
                pendingArmDialog.cancelDownload();
            }
        }
    }
    @Override
    protected void onPause() {
        // Pairs the analytics session pause and resume with the activity lifecycle.
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
