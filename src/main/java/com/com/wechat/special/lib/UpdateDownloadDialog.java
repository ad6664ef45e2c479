package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovia.lib.utils.FileUtils;
import com.virtualapp.lib.DownloadTask;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.FilePathUtils;
import com.solrolor.lib.SaveErrorClient;
import com.solrolor.lib.bean.GetVerificationCodeRequest;
import com.solrolor.lib.bean.GetWxOtherfileResponse;
import com.solrolor.lib.bean.UpgradeRequest;

import java.io.File;
import java.util.List;

import unnamed.AppHolder;
import unnamed.CallerUtil;
import unnamed.FileHashUtils;
import unnamed.PackageManagerHooks;
import unnamed.ResourceIds;
import unnamed.StringUtil;

public class UpdateDownloadDialog {

    private Context context;
    private Context appContext;

    private String packageName;
    private View dialogView;
    private AnimDialog dialog;
    private boolean transparent = false;
    private boolean showClose = false;
    private View.OnClickListener closeListener = null;
    private int color = Color.parseColor(UpgradeRequest.decodeString(""));
    private double radius = 8;
    private double elevation = 2;
    private boolean cancelable = true;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private int marginDp = 44;
    private float widthRatio = 0.85f;
    private LinearLayout updateLayout;
    private TextView updateText1;
    private TextView updateText2;
    private TextView updateText3;
    private TextView downloadButton;
    private TextView kefuButton;
    private String buttonText = "";
    private int updateType = 0;
    private String appName = "";
    String filePath = "";
    String tempFilePath = "";
    DownloadTask downloadTask;
    String md5 = "";
    int useMd5 = 0;
    private Handler resultHandler;


    public UpdateDownloadDialog(Context context, Handler handler, String packageName, int updateType) {
        this.context = context;
        this.appContext = this.context;
        this.packageName = packageName;
        this.updateType = updateType;
        resultHandler = handler;
    }

    public static String getAppLabel(Context context, String packageName) {
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals(packageName)) {

                    appName = packageInfo.applicationInfo.loadLabel(AppHolder.getInstance().getPackageManager()).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appName.isEmpty()) {
            appName = "";
        }
        return appName;

    }


    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg.what == 0) {
                if (msg.obj != null) {
                    GetWxOtherfileResponse info = (GetWxOtherfileResponse) msg.obj;
                    handleResponse(info);
                }
            } else {
                downloadButton.setText(CallerUtil.decode(""));
                downloadButton.setEnabled(true);
            }

        }
    };

    private void handleResponse(GetWxOtherfileResponse info) {

        if (info != null) {
            String address = info.getFurl();
            md5 = info.getMd5();
            useMd5 = info.getUsemd5();
            if (address != null && !address.isEmpty()) {
                filePath = FilePathUtils.getOrCreateFilePath(context, packageName, updateType);
                if (!filePath.isEmpty()) {
                    if (!isLocalFileValid()) {
                        String path = FilePathUtils.getFilePath(context, packageName, updateType);
                        if (!path.isEmpty()) {
                            File tempFile = new File(path);
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }


                            downloadTask = new DownloadTask(0, address, path, true);

                            downloadTask.setListener(new DownloadTask.DownloadListener() {
                                @Override
                                public void onStarted(int taskId, long totalBytes) {

                                }

                                @Override
                                public void onProgress(int taskId, int progress) {
                                    downloadButton.setText(new StringBuilder().insert(0,
                                            PackageManagerHooks.decodeString("")).append(progress).append(com.welnovia.lib.utils.StringCodec.decode("")).toString());

                                }

                                @Override
                                public void onPaused(int taskId) {

                                }

                                @Override
                                public void onResumed(int taskId, long downloadedBytes) {

                                }

                                @Override
                                public void onCancelled(int taskId) {

                                }

                                @Override
                                public void onFinished(int taskId) {
                                    downloadButton.setEnabled(true);
                                    downloadButton.setText(buttonText);
                                    moveDownloadedFile(path);
                                }

                                @Override
                                public void onError(int taskId) {
                                    downloadButton.setEnabled(true);
                                    downloadButton.setText(PackageManagerHooks.decodeString(""));
                                }
                            });
                            downloadTask.start(false);
                        } else {
                            downloadButton.setEnabled(true);
                            downloadButton.setText(StringUtil.decode(""));
                        }
                    }

                } else {
                    downloadButton.setEnabled(true);
                    downloadButton.setText(UpgradeRequest.decodeString(""));
                }

            } else {
                downloadButton.setEnabled(true);
                downloadButton.setText(StringUtil.decode(""));
            }
        } else {
            downloadButton.setEnabled(true);
            downloadButton.setText(UpgradeRequest.decodeString(""));
        }
    }

    private void notifySuccess(String message) {
        postResult(1, message);
        dialog.dismiss(1);

    }

    private void moveDownloadedFile(String tempPath) {
        try {
            FileUtils.copyFile(tempPath, this.filePath);
            File file = new File(tempPath);
            file.delete();
            if (isLocalFileValid()) {

            } else {
                downloadButton.setText(UpgradeRequest.decodeString(""));
                downloadButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            downloadButton.setText(UpgradeRequest.decodeString(""));
            downloadButton.setEnabled(true);
        }

    }

    private void fetchUpdateInfo() {
        new Thread() {
            @Override
            public void run() {
                GetWxOtherfileResponse info = SaveErrorClient.getWxOtherfile(updateType);
                Message message = new Message();
                message.what = info != null ? info.getState() : -1;
                message.obj = info;
                handler.sendMessage(message);
            }
        }.start();

    }


    private boolean isLocalFileValid() {
        File file = new File(filePath);
        if (file.exists()) {
            try {
                if (useMd5 == 0) {
                    String currentMD5 = FileHashUtils.getFileMd5(file);
                    if (currentMD5.toLowerCase().equals(md5.toLowerCase())) {
                        notifySuccess(filePath);
                        return true;
                    } else {
                        file.delete();
                    }

                } else if (useMd5 == 1) {
                    notifySuccess(filePath);
                    return true;
                } else {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;

    }

    private void updateDialogSize() {
        WindowManager windowManager =
                (WindowManager) context.getSystemService(StringUtil.decode(""));
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;
        int heightPx = (int) ((screenWidth - ScreenUtils.dpToPx(context, marginDp * 2)) / widthRatio);

        ViewGroup.LayoutParams params = updateLayout.getLayoutParams();
        params.height = heightPx;
    }

    private void updateButtonBackground() {
        downloadButton.setBackground(ButtonDrawables.createFilledDrawable());
    }

    public void cancelDownload() {
        try {
            if (downloadTask != null) {

                downloadTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void show(int alertType) {
        appName = getAppLabel(context, packageName);
        dialogView = LayoutInflater.from(context).inflate(ResourceIds.Layout.downloadarm32app_dialog_layout, null);
        updateLayout = dialogView.findViewById(ResourceIds.ViewIds.updatearm_layout);
        downloadButton = dialogView.findViewById(ResourceIds.ViewIds.btnDownloadArm);
        updateButtonBackground();

        dialog = AnimDialog.create(appContext)
                .setTransparent(transparent)
                .setShowClose(showClose)
                .setBackgroundColor(color)
                .setCloseListener(closeListener)
                .setCancelable(cancelable)
                .setContent(dialogView);
        updateDialogSize();
        dialog.show(alertType, radius, elevation);
        updateText1 = dialogView.findViewById(ResourceIds.ViewIds.tvUpdateArmText1);
        if (updateType == 1) {
            buttonText = "";
            updateText1.setText(StringUtil.decode("") + appName + UpgradeRequest.decodeString("") + appName + StringUtil.decode(""));
        } else {
            buttonText = "";
            updateText1.setText(UpgradeRequest.decodeString("") + appName + StringUtil.decode("") + appName + UpgradeRequest.decodeString(""));
        }
        downloadButton.setText(buttonText);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadButton.setEnabled(false);
                downloadButton.setText(GetVerificationCodeRequest.decodeString(""));
                fetchUpdateInfo();
            }
        });
        kefuButton = dialogView.findViewById(ResourceIds.ViewIds.updatearm64_kefu);
        kefuButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Intent intent = new Intent(AppHolder.getInstance().getContext(), CustomerServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHolder.getInstance().getContext().startActivity(intent);

            }
        });
    }

    public void postResult(int what, Object object) {
        if (resultHandler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = object;
            resultHandler.sendMessage(msg);
        }
    }

    public void dismiss() {
        dialog.dismiss(1);
    }
}
