/*
 * Checks the pay package's HttpHelper download against a BackendServer file, and its Base64Codec
 * against java.util.Base64.
 */
package com.solrolor.lib.pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.example.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {
    @Test
    public void httpHelperFetchesAFileFromTheServer() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            byte[] data = "payload".getBytes("UTF-8");
            String md5 = backend.serveFile(true, 1, data);
            // serveFile returns the content's MD5, which names the file under /files/ on the
            // server's local port.
            assertArrayEquals(data, HttpHelper.getBytes("http://127.0.0.1:" + backend.getPort() + "/files/" + md5 + ".apk"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void base64CodecMatchesTheStandardAlphabetBothWays() {
        // These bytes encode as +//AQUI=, where 0xfb 0xff 0x00 uses alphabet entries 62 and 63 and
        // the last two bytes force one padding character.
        byte[] raw = {(byte) 0xfb, (byte) 0xff, 0x00, 0x41, 0x42};
        String encoded = Base64Codec.encode(raw);
        assertEquals(Base64.getEncoder().encodeToString(raw), encoded);
        assertArrayEquals(raw, Base64Codec.decode(encoded));
    }
}
