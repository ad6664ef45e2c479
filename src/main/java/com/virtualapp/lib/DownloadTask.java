/*
 * Streams one URL into a file on a new thread and reports each stage to a listener through a
 * Handler bound to the main looper, so every callback runs on the main thread. start launches the
 * thread that runs download, cancel sets a flag the copy loop polls, and post turns an event code
 * and a value into a Runnable that picks the listener method. The listener field is read when that
 * Runnable runs, not when the event is posted.
 */
package com.virtualapp.lib;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL to a file on a worker thread (HTTP GET); the listener is called on the main thread.
 */
public class DownloadTask {

    public interface DownloadListener {
        void onStarted(int taskId, long totalBytes);

        void onProgress(int taskId, int progress);

        void onPaused(int taskId);

        void onResumed(int taskId, long downloadedBytes);

        void onCancelled(int taskId);

        void onFinished(int taskId);

        void onError(int taskId);
    }

    private final int taskId;
    private final String url;
    private final String destPath;
    private DownloadListener listener;
    /**
     * volatile because cancel is called on another thread than the download loop that reads the
     * flag.
     */
    private volatile boolean cancelled = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(int taskId, String url, String destPath) {
        this(taskId, url, destPath, false);
    }

    public DownloadTask(int taskId, String url, String destPath, boolean resumable) {
        this.taskId = taskId;
        this.url = url;
        this.destPath = destPath;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start(final boolean resume) {
        // Clearing the flag lets a cancelled task be started again on a fresh thread.
        cancelled = false;
        new Thread() {
            @Override
            public void run() {
                download();
            }
        }.start();
    }

    public void cancel() {
        cancelled = true;
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            File file = new File(destPath);
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 is reported as an error before the file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                post(-1, 0);
                return;
            }
            // This is -1 when the server sends no length; the total > 0 check then skips all
            // progress events, leaving only started and finished.
            long total = connection.getContentLengthLong();
            long done = 0;
            post(0, total);
            InputStream in = connection.getInputStream();
            // FileOutputStream truncates an existing file, so each run writes from byte zero.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                int lastPercent = -1;
                while ((len = in.read(buffer)) != -1) {
                    // The flag is checked after a read and before its bytes are written, so the
                    // last chunk read is dropped; the finally block still closes both streams, and
                    // the partial file stays on disk.
                    if (cancelled) {
                        post(3, 0);
                        return;
                    }
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // The multiply is done in long, so large files don't overflow; example:
                        // 4096 of 10000 bytes gives 40.
                        int percent = (int) (done * 100 / total);
                        // Only a change of whole percent is posted, so a known length yields at
                        // most 101 progress events.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(2, percent);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // Reached only when the loop ends at end of stream; the cancel path returns earlier.
            post(4, 0);
        } catch (Exception e) {
            e.printStackTrace();
            post(-1, 0);
        } finally {
            if (connection != null) {
                // Runs on every exit path, including the cancel return and the error branches.
                connection.disconnect();
            }
        }
    }

    /** event: 0 started, 2 progress, 3 cancelled, 4 finished, -1 error */
    private void post(final int event, final long value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Events that run while no listener is set are dropped, not queued.
                if (listener == null) {
                    return;
                }
                switch (event) {
                    case 0:
                        listener.onStarted(taskId, value);
                        break;
                    case 2:
                        listener.onProgress(taskId, (int) value);
                        break;
                    case 3:
                        listener.onCancelled(taskId);
                        break;
                    case 4:
                        listener.onFinished(taskId);
                        break;
                    // Every code other than 0, 2, 3 and 4, including -1, ends in onError.
                    default:
                        listener.onError(taskId);
                        break;
                }
            }
        });
    }
}
