/*
 * post and postJson differ only in the Content-Type they hand to request. request opens one
 * connection per call and disconnects it in finally, whether the call succeeds or throws.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 接口请求：POST 请求体，返回应答文本（UTF-8）
 */
public class HttpUtil {

    public static String post(String url, String body) throws IOException {
        return request(url, body, "application/x-www-form-urlencoded; charset=utf-8");
    }

    public static String postJson(String url, String json) throws IOException {
        return request(url, json, "application/json; charset=utf-8");
    }

    private static String request(String url, String body, String contentType) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            // Allows 15 s to connect and 15 s between reads; a timeout reaches the caller as an
            // IOException.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            byte[] data = body.getBytes(StandardCharsets.UTF_8);
            // Fixed-length mode sends the exact byte count as Content-Length and streams without
            // buffering the body. The count is in UTF-8 bytes, not characters, so "é" counts as 2.
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            // For error statuses such as 404 or 500, getInputStream throws IOException, so those
            // reach the caller as exceptions rather than as response text.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int len;
            while ((len = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, len);
            }
            in.close();
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}
