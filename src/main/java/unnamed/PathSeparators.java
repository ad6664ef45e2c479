package unnamed;

import java.net.URLEncoder;
import java.util.Map;

public class PathSeparators {
    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String decodeSeparator(Object text) {
        return String.valueOf(text);
    }

    /**
     * POSTs the params as a form, encoded in the given charset, and returns the reply, or null when it fails.
     */
    public static String request(String url, Map<String, String> params, String charset) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), charset));
            }
            return HttpUtil.post(url, body.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
