/*
 * Offers and performs an app upgrade described by a cached UpgradeResponse. checkUpdate must run
 * first: it copies the download URL and expected MD5 into the fields that both download methods
 * read. It shows a confirm dialog only when the running version code is lower than the offered
 * one. Confirming starts downloadApk, which saves the package to app-specific external storage
 * behind a progress dialog and installs it only if its digest matches. downloadAndInstall does the
 * same job on a plain thread through FileDownloader and routes its toasts to the main thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.virtualapp.lib.DigestUtil;
import com.virtualapp.lib.DownloadTask;
import com.virtualapp.lib.FileUtils;
import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.ContextUtils;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.bean.UpgradeResponse;
import com.solrolor.lib.pay.WeixinPayManager;

import java.io.File;

public class AppUpdater {
    private Context context;
    private String downloadUrl;
    private String expectedMd5;

    public AppUpdater(Context context) {
        this.context = context;
    }

    /**
     * Walks from the last char, XOR-ing with alternating keys. For length 3, index 2 uses 'h',
     * index 1 'd' and index 0 'h'. The break stops the loop once no earlier index remains, so both
     * odd and even lengths finish without going out of range.
     */
    public static String xorDecode(Object o) {
        String t = (String) o;
        int a = t.length();
        char[] tc = new char[a];
        int i = a - 1;
        // alternate XOR keys 'h' and 'd', starting from the last char
        while (i >= 0) {
            tc[i] = (char) (t.charAt(i) ^ 'h');
            int next = i - 1;
            if (next < 0) {
                break;
            }
            i = next - 1;
            tc[next] = (char) (t.charAt(next) ^ 'd');
        }
        return new String(tc);

    }

    protected void downloadApk() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(MethodInvoker.decode(""));
        progressDialog.show();
        // The maximum is 100 because onProgress reports a percentage.
        progressDialog.setMax(100);
        // An earlier file at this path is deleted first, so the digest check below only sees bytes
        // from this download.
        final File file = new File(context.getExternalFilesDir(null), StringUtil.unscramble(""));
        if (file.exists()) {
            file.delete();
        }
        DownloadTask downloadTask =
                new DownloadTask(1, downloadUrl, file.getAbsolutePath());
        downloadTask.setListener(new DownloadTask.DownloadListener() {
            @Override
            public void onStarted(int taskId, long length) {

            }

            @Override
            public void onResumed(int taskId, long progress) {

            }

            @Override
            public void onProgress(int taskId, int percentDone) {
                progressDialog.setProgress(percentDone);
            }

            @Override
            public void onFinished(int taskId) {
                String md5 = DigestUtil.fileDigest(file.getAbsolutePath());
                // Both digests are lowercased so hex letter case does not matter; a file whose
                // digest differs is never installed.
                if (md5.toLowerCase().equals(expectedMd5.toLowerCase())) {
                    FileUtils.installApk(context, file.getAbsolutePath());
                } else {
                    Toast.makeText(context, MessageDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onError(int taskId) {
                Toast.makeText(context, WeixinPayManager.unscrambleString(""), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            // Pausing also closes the dialog; nothing here resumes the task.
            @Override
            public void onPaused(int taskId) {
                progressDialog.dismiss();

            }

            @Override
            public void onCancelled(int taskId) {
                progressDialog.dismiss();
            }
        });

        downloadTask.start(false);
    }

    public void checkUpdate() {
        UpgradeResponse upgradeResponse = BeautyDataCache.getUpgradeResponse(context);
        // With no cached response nothing is shown and the URL and MD5 fields keep their previous
        // values.
        if(upgradeResponse!=null){
            downloadUrl = upgradeResponse.getUrl();
            expectedMd5 = upgradeResponse.getMd5();
            int vercode = upgradeResponse.getVercode();
            // For example, installed 12 and offered 13 prompts, while equal or higher installed
            // codes stay silent.
            if (DeviceInfo.appVersionCode < vercode) {
                // 更新提示
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(MethodInvoker.decode(""));
                builder.setMessage(StringUtil.unscramble(""));
                builder.setPositiveButton(MethodInvoker.decode(""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApk();
                    }
                });
                builder.setNegativeButton(StringUtil.unscramble(""),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    protected void downloadAndInstall() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(MethodInvoker.decode(""));
        progressDialog.show();
        // Download, sleep and digest run off the main thread, so none of them block the UI.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = FileDownloader.downloadFile(downloadUrl, progressDialog);
                    sleep(3000);
                    String md5 = DigestUtil.fileDigest(file.getAbsolutePath());
                    if (md5.toLowerCase().equals(expectedMd5.toLowerCase())) {
                        FileUtils.installApk(context, file.getAbsolutePath());
                    } else {
                        showToast(PackageProcessMap.unscramble(""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(ContextUtils.unscrambleString(""));
                }
                progressDialog.dismiss();
            }
        }.start();
    }

    // The download thread has no message loop: its toasts are shown from the main thread
    private void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
