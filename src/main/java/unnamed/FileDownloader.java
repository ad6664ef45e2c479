/*
 * Streams an HTTP response body to a file and moves a ProgressDialog forward as bytes arrive. The
 * dialog supplies both the context used to find the target folder and the progress bar. The bar's
 * maximum is set from the response's Content-Length before any reading starts.
 */
package unnamed;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    // Downloads url into the app's own external files folder under the url's last path segment, showing the progress in bytes
    public static File downloadFile(String url, ProgressDialog progressDialog) throws Exception {
        URL target = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        conn.setConnectTimeout(5000);
        // getContentLength reports -1 when the server sends no length, so the maximum is then -1.
        progressDialog.setMax(conn.getContentLength());
        InputStream is = conn.getInputStream();
        File file = new File(progressDialog.getContext().getExternalFilesDir(null), target.getPath().substring(target.getPath().lastIndexOf('/') + 1));
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int len;
            int total = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                progressDialog.setProgress(total);
            }
        } finally {
            fos.close();
            is.close();
            conn.disconnect();
        }
        return file;
    }
}
