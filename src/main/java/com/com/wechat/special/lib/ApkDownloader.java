package com.com.wechat.special.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welnovia.lib.utils.FileUtils;
import com.virtualapp.lib.DownloadTask;
import com.solrolor.lib.FilePathUtils;
import com.solrolor.lib.SaveErrorClient;
import com.solrolor.lib.bean.GetWxOtherfileResponse;

import java.io.File;

import unnamed.FileHashUtils;

public class ApkDownloader {
    private Context context;
    private Context appContext;
    private String packageName;

    private int updateType = 0;
    private String tempName = "";
    String filePath = "";
    String text = "";
    DownloadTask downloadTask;
    String md5 = "";
    int useMd5 = 0;
    private Handler resultHandler;

    public ApkDownloader(Context context, Handler handler, String packageName, int updateType) {
        this.context = context;
        this.appContext = context;
        this.packageName = packageName;
        this.updateType = updateType;
        resultHandler = handler;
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
                postResult(2, "");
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
                                    moveDownloadedFile(path);
                                }

                                @Override
                                public void onError(int taskId) {
                                    postResult(2, "");
                                }
                            });
                            downloadTask.start(false);
                        } else {
                            postResult(2, "");
                        }
                    }

                } else {
                    postResult(2, "");
                }

            } else {
                postResult(2, "");
            }
        } else {
            postResult(2, "");
        }
    }


    private void notifySuccess(String filePath) {
        postResult(1, filePath);
    }

    private void moveDownloadedFile(String tempPath) {
        try {
            FileUtils.copyFile(tempPath, this.filePath);
            File file = new File(tempPath);
            file.delete();
            if (!isLocalFileValid()) {
                postResult(2, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            postResult(2, "");
        }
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

    public void cancelDownload() {
        try {
            if (downloadTask != null) {

                downloadTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void postResult(int what, Object object) {
        if (resultHandler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = object;
            resultHandler.sendMessage(msg);
        }
    }


    public void startDownload() {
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
}
