package com.com.wechat.special.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.backend.BackendServer;
import com.solrolor.lib.FilePathUtils;
import com.solrolor.lib.LoginTest;
import com.solrolor.lib.SaveErrorClient;
import com.virtualapp.lib.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileHashUtils;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {
    private static final String PKG = "com.example.guest";
    private static final byte[] PACKAGE = "the other architecture's package".getBytes(StandardCharsets.UTF_8);

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the worker threads have posted n events. */
    private void awaitEvents(int n) throws InterruptedException {
        LoginTest.idleUntil(() -> events.size() >= n);
    }

    private Message download(int type) throws InterruptedException {
        final List<Message> results = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(Message.obtain(msg));
                events.add("result");
            }
        };
        new ApkDownloader(app, handler, PKG, type).startDownload();
        awaitEvents(events.size() + 1);
        assertEquals(1, results.size());
        return results.get(0);
    }

    // The package at the final path is checked against the MD5 the server gives: kept and reported as 1 with its
    // path when it matches. When it doesn't, it is deleted and downloaded again; the temporary path is the final one
    // (their suffixes are hidden), so the copy empties it and the result is 2.
    @Test
    public void finalPackageIsCheckedAgainstTheServedMd5() throws Exception {
        backend.serveFile(true, 1, PACKAGE);
        File target = new File(FilePathUtils.getOrCreateFilePath(app, PKG, 1));
        Files.write(target.toPath(), PACKAGE);

        Message ok = download(1);
        assertEquals(1, ok.what);
        assertEquals(target.getPath(), ok.obj);

        Files.write(target.toPath(), "a damaged package".getBytes(StandardCharsets.UTF_8));
        Message wrong = download(1);
        assertEquals(2, wrong.what);
        assertFalse(target.exists());

        // a type the server has no file for is answered with a non-zero state, and reported as 2
        assertEquals(2, download(3).what);
    }

    // DownloadTask fetches the file on a worker thread and calls its listener on the main thread, with progress;
    // a file the server doesn't have ends in onError.
    @Test
    public void downloadTaskFetchesTheServedFileAndReportsOnTheMainThread() throws Exception {
        String md5 = backend.serveFile(true, 2, PACKAGE);
        String url = SaveErrorClient.getWxOtherfile(2).getFurl();
        File temp = new File(FilePathUtils.getFilePath(app, PKG, 2));
        DownloadTask.DownloadListener listener = new DownloadTask.DownloadListener() {
            private void event(String name) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                events.add(name);
            }

            public void onStarted(int taskId, long totalBytes) { event("started " + totalBytes); }
            public void onProgress(int taskId, int progress) { event("progress " + progress); }
            public void onPaused(int taskId) { event("paused"); }
            public void onResumed(int taskId, long downloadedBytes) { event("resumed"); }
            public void onCancelled(int taskId) { event("cancelled"); }
            public void onFinished(int taskId) { event("finished"); }
            public void onError(int taskId) { event("error"); }
        };

        DownloadTask task = new DownloadTask(0, url, temp.getPath(), true);
        task.setListener(listener);
        task.start(false);
        awaitEvents(3);
        assertEquals("[started " + PACKAGE.length + ", progress 100, finished]", events.toString());
        assertEquals(md5, FileHashUtils.getFileMd5(temp));

        events.clear();
        DownloadTask missing = new DownloadTask(1, url.replace(md5, "missing"), temp.getPath());
        missing.setListener(listener);
        missing.start(false);
        awaitEvents(1);
        assertEquals("[error]", events.toString());
    }
}
