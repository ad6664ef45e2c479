/*
 * Fetches a URL's body as bytes by GET or POST through an Apache HttpClient that is built fresh
 * for each call. The client's HTTPS scheme uses a TLS socket factory backed by its own SSLContext.
 * getBytes and postBytes both call createHttpClient, run the request, and turn any non-200 status
 * or thrown exception into a null result, so callers only learn success or failure.
 * createHttpClient registers a plain scheme on port 80 and the TLS scheme on port 443 with a
 * thread-safe connection manager. If any step of that setup throws, it falls back to a default
 * client.
 */
package com.solrolor.lib.pay;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import unnamed.ActionNames;
import unnamed.AppRegistrar;
import unnamed.ClassNameTable;

public class HttpHelper {

    /**
     * Any exception from the key store, SSL context or scheme setup is swallowed, and a
     * DefaultHttpClient with library defaults is returned instead, so this method never returns
     * null.
     */
    private static HttpClient createHttpClient() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password initialises an empty key store, which
            // KeyStore requires before the store can be passed to the socket factory.
            trustStore.load(null, null);

            SSLSocketFactory sf = new TlsSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme(ClassNameTable.decode(""), PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme(AppRegistrar.decode(""), sf, 443));

            // The thread-safe manager lets the returned client serve requests from several threads
            // over the one scheme registry.
            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    /**
     * Returns null for a null or empty url, for any status other than 200 (a 404 or a 302, for
     * example), and for any exception, which is only printed; otherwise it returns the whole
     * entity body as bytes.
     */
    public static byte[] getBytes(String url) {
        if (url == null || url.length() == 0)
            return null;

        // Each call creates a new client, and with it a new connection manager.
        HttpClient httpClient = createHttpClient();
        HttpGet httpGet = new HttpGet(url);

        try {
            HttpResponse response = httpClient.execute(httpGet);

            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                return null;
            }

            return EntityUtils.toByteArray(response.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] postBytes(String url, String data) {
        if (url == null || url.length() == 0)
            return null;

        HttpClient httpClient = createHttpClient();
        HttpPost httpPost = new HttpPost(url);

        try {
            // A null data makes StringEntity throw, and the catch below turns that into a null
            // result.
            StringEntity entity = new StringEntity(data);
            httpPost.setEntity(entity);
            // setHeader replaces, rather than adds to, any existing header with the same name.
            httpPost.setHeader(ClassNameTable.decode(""), AppRegistrar.decode(""));
            httpPost.setHeader(ClassNameTable.decode(""), AppRegistrar.decode(""));

            HttpResponse response = httpClient.execute(httpPost);

            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                return null;
            }

            return EntityUtils.toByteArray(response.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates sockets from its own SSLContext instead of the parent's, while still applying the
     * parent's hostname verifier to layered sockets.
     */
    private static class TlsSocketFactory extends SSLSocketFactory {

        /**
         * Field initialisers run before the constructor body, so the context exists when init is
         * called; a getInstance failure surfaces through the constructor's declared
         * NoSuchAlgorithmException.
         */
        SSLContext sslContext = SSLContext.getInstance(ActionNames.decode(""));

        public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
                KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);
            // null trust managers select the platform's default certificate validation
            sslContext.init(null, null, null);
        }

        @Override
        public Socket createSocket() throws IOException {
            // Returns an unconnected socket, which the connection manager connects later.
            return sslContext.getSocketFactory().createSocket();
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            // The SSLContext factory does no hostname check itself, so the check is done here;
            // verify throws an IOException on a mismatch, and the socket is then not returned.
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;
        }
    }
}
