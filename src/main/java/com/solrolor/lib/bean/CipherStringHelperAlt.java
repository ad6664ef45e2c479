/*
 * Static helpers that rebuild strings from encoded data, in the same way as CipherStringHelper,
 * plus flow-state steps that forward a key to FlowStateHelper.answer or return a constant.
 * decryptChars XORs a slice of shorts with a single key. decodeString builds hex-digit and
 * random-digit keys, turns hex pairs into bytes, then XORs a span of those bytes with the digit
 * key. The six public static int fields all start at -73.
 */
package com.solrolor.lib.bean;

import com.hello.wxspmy.wxapi.FlowStateHelper;

import java.io.ByteArrayOutputStream;

public class CipherStringHelperAlt {
	public static int threshold = -73;
	public static int cipherAltValue = -73;
	public static int factor = -73;
	public static int flag = -73;
	public static int offset = -73;
	public static int mask = -73;

	/**
	 * Each short from data[offset] onward is XORed with key and stored as one char, so data 0x61
	 * with key 0x20 yields 'A'.
	 */
	public static String decryptChars(short[] data, int offset, int length, int key) {
		char[] output = new char[length];
		int i = 0;
		while (i < length) {
			output[i] = ((char) (data[offset + i] ^ key));
			i++;
		}
		return new String(output);
	}

	public static int flagXor() {
		// 0xffffffb0 is -80 as an int, and the result is that value XORed with
		// FlowStateHelper.stateSeed.
		return 0xffffffb0
				^ FlowStateHelper.stateSeed;
	}

	public static int hashOf(Object info1) {
		return info1.hashCode();
	}

	public static String decodeString(String encoded) {
		int pos = 0;
		String keyA = "";
		String keyB = "";
		int n = 0;
		// keyA ends as "0123456789abcde", mapping each hex character to its value; keyB is fifteen
		// decimal numbers, each n XORed with a random digit from 0 to 9.
		while (n < 15) {
			keyA = new StringBuffer().append(keyA).append(
					Integer.toHexString(n)).toString();
			keyB = new StringBuffer().append(keyB).append(
					n ^ ((int) (Math.random() * 10))).toString();
			n++;
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream(
				encoded.length() / 2);
		int i = 0;

		while (i < encoded.length()) {
			// Two characters make one byte, so "4a" gives 0x4a; an odd-length string throws at
			// charAt(i + 1).
			stream.write(keyA.indexOf(encoded.charAt(i)) << 4
					| keyA.indexOf(encoded.charAt(i + 1)));
			i += 2;
		}
		byte[] bytes = stream.toByteArray();
		String marker = "a";
		// never exits: the marker is always reset to "a"
		while (marker.length() > 0) {
			marker = "";
			if ("".length() == 0) {
				marker = "a";
			}
		}

		int markerLength = marker.length();
		int keyLength = keyB.length();
		int index = 0;
		// The bound is the marker's length, not the byte count, so with marker "a" only bytes[0]
		// is XORed, using keyB's first character.
		while (index < markerLength) {
			bytes[index] = ((byte) (bytes[index] ^ keyB.charAt(index % keyLength)));
			index++;
		}
		for (; pos < bytes.length; pos = "".length() + 1) {
		}
		return new String(bytes);
	}

	// Flow-state steps of the bean loops (see FlowStateHelper).
	public static int begin(String key) {
		return FlowStateHelper.answer(key);
	}

	public static int check() {
		return -1;
	}

	public static int level() {
		// Unlike the other fixed steps, which return -1, this returns 1.
		return 1;
	}

	public static int lookupCipherAlt(String key) {
		return FlowStateHelper.answer(key);
	}

	public static int nextCipherAlt() {
		return -1;
	}

	public static int nextState(String key) {
		return FlowStateHelper.answer(key);
	}

	public static int reset() {
		return -1;
	}

	public static int resolveState(String key) {
		return FlowStateHelper.answer(key);
	}
}
