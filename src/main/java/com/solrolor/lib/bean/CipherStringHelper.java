/*
 * Static helpers that turn encoded data back into strings, plus small int-returning steps that
 * either forward a key to FlowStateHelper.answer or return a fixed -1. decryptChars XORs a slice
 * of shorts with one key. decodeString reads the input as hex-digit pairs, turns each pair into a
 * byte, then XORs the bytes with a repeating key string. The five public static int fields all
 * start at -31, and nothing here reads them.
 */
package com.solrolor.lib.bean;

import com.hello.wxspmy.wxapi.FlowStateHelper;
import com.hello.wxspmy.wxapi.StringDecoder;

import java.io.ByteArrayOutputStream;

public class CipherStringHelper {
	public static int limit = -31;
	public static int cipherValue = -31;
	public static int flag = -31;
	public static int mask = -31;
	public static int window = -31;

	/**
	 * Reads length shorts starting at offset and XORs each with key to get one char, so data value
	 * 0x61 with key 0x20 gives 'A' (0x41); the slice must fit inside data or indexing throws.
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

	public static String decodeString(String encoded) {
		int index = 0;
		String keyA = "";
		String keyB = "";
		int n = 0;
		// After fifteen passes keyA is "0123456789abcde", so a character's indexOf is its hex
		// value; keyB joins, in decimal, each n XORed with a random digit from 0 to 9.
		while (n < 15) {
			keyA = new StringBuffer().append(keyA).append(
					Integer.toHexString(n)).toString();
			keyB = new StringBuffer().append(keyB).append(
					n ^ ((int) (Math.random() * 10))).toString();
			n++;
		}

		// never exits: keyA always holds 15 hex digits here
		while (keyA.length() > 0) {
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream(
				encoded.length() / 2);

		int i = 0;

		// Each step consumes two characters, so "4a" becomes 4 << 4 | 10 = 0x4a; an odd-length
		// input makes charAt(i + 1) throw.
		while (i < encoded.length()) {
			stream.write(keyA.indexOf(encoded.charAt(i)) << 4
					| keyA.indexOf(encoded.charAt(i + 1)));
			i += 2;
		}
		byte[] bytes = stream.toByteArray();
		int length = bytes.length;
		int keyLength = keyB.length();
		while (index < length) {
			// The key index wraps with index % keyLength, so byte 15 uses keyB's first character
			// again.
			bytes[index] = ((byte) (bytes[index] ^ keyB.charAt(index % keyLength)));
			index++;
		}
		return new String(bytes);
	}

	/**
	 * Throws NullPointerException when info1 is null.
	 */
	public static int hashOf(Object info1) {
		return info1.hashCode();
	}

	public static int flagXor() {
		return 0x23
				^ StringDecoder.flagA;
	}

	// Flow-state steps of the bean loops (see FlowStateHelper).
	public static int check() {
		return -1;
	}

	public static int enter(String key) {
		return FlowStateHelper.answer(key);
	}

	public static int lookupCipher(String key) {
		return FlowStateHelper.answer(key);
	}

	public static int nextState(String key) {
		return FlowStateHelper.answer(key);
	}

	public static int probe() {
		return -1;
	}

	public static int probeState(String key) {
		return FlowStateHelper.answer(key);
	}

	public static int resetCipher() {
		return -1;
	}

	public static int skip() {
		return -1;
	}
}
