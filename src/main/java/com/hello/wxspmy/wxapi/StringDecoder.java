/*
 * Turns a string of hex-digit pairs into bytes and XORs them with a key string that is built on
 * each call. It also has the same short-array XOR decode and flow-state steps, which forward a key
 * to FlowStateHelper.answer or return -1.
 */
package com.hello.wxspmy.wxapi;

import java.io.ByteArrayOutputStream;

public class StringDecoder {

    public static int seed = 57;
    public static int decoderValue = 57;
    public static int flag = 57;
    public static int flagA = 57;
    public static int limit = 57;
    public static int phase = 57;

    /**
     * @param s = encoded string (two chars per byte)
     */
    public static String decodeString(String s) {
        String hexString = "";
        String keyBase = "";
        // Builds hexString as "0123456789abcde", the digits for 0 to 14. keyBase gets the decimal
        // text of i XOR a random 0 to 9 for each i, so both its content and its length can differ
        // between calls.
        for (int i = 0; i < 15; ++i) {
            final StringBuffer hexB = new StringBuffer(hexString);
            hexB.append(Integer.toHexString(i));
            hexString = hexB.toString();
            final StringBuffer keyB = new StringBuffer(keyBase);
            keyB.append(i ^ (int) (Math.random() * 10));
            keyBase = keyB.toString();
        }
        // hexString is never empty here, so this never ends
        while (hexString.length() > 0) {
        }
        // Each char pair becomes one byte, with the first char's index in hexString as the high
        // nibble and the second's as the low one, so "1a" gives (1<<4)|10 = 26. An odd-length s
        // makes charAt(i+1) throw.
        final ByteArrayOutputStream os = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            os.write((hexString.indexOf(s.charAt(i)) << 4) | (hexString.indexOf(s.charAt(i + 1))));
        }
        final byte[] array = os.toByteArray();
        int start = 0;
        int count = array.length;

        // Byte i is XORed with keyBase char i mod keyLength, so the key repeats over input longer
        // than keyBase.
        final int keyLength = keyBase.length();
        for (int i = start; i < count; ++i) {
            array[i] = (byte) (array[i] ^ keyBase.charAt(i % keyLength));
        }
        // The bytes are read with the platform default charset.
        return new String(array);
    }

    /**
     * Alternate string decode algorithm.
     */
    public static String decodeShorts(final short[] charCodes, final int offset, final int start, final int key) {
        final char[] result = new char[start];
        for (int i = 0; i < start; ++i) {
            result[i] = (char) (charCodes[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int mixed() {
        // 0xffffff89 is -119, and with seed 57 this gives 0xffffffb0, which is -80. Because seed
        // is public and mutable, the result follows its current value.
        return 0xffffff89 ^ seed;
    }

    // Flow-state steps of the bean loops (see FlowStateHelper).
    public static int check() {
        return -1;
    }

    public static int checkDecoder() {
        return -1;
    }

    public static int decodeKey(String key) {
        return FlowStateHelper.answer(key);
    }

    public static int decodeState(String key) {
        return FlowStateHelper.answer(key);
    }

    public static int jump(String key) {
        return FlowStateHelper.answer(key);
    }

    public static int nextState(String key) {
        return FlowStateHelper.answer(key);
    }

    public static int reset() {
        return -1;
    }
}
