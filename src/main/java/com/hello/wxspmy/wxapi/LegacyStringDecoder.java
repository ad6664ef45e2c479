/*
 * Offers a short-array XOR decode and a set of flow-state steps. Some steps forward a key to
 * FlowStateHelper.answer, and the others return the constant -1.
 */
package com.hello.wxspmy.wxapi;

import com.solrolor.lib.bean.CipherStringHelperAlt;

public class LegacyStringDecoder {

    public static int bias = -35;
    public static int flag = -35;
    public static int legacyValue = -35;
    public static int offset = -35;
    public static int seed = -35;

    public static int flagValue() {
        // XOR with 29 (binary 11101) flips bits 0, 2, 3 and 4 of mask, so a mask of 0 gives 29 and
        // a mask of 29 gives 0.
        return 29 ^ CipherStringHelperAlt.mask;
    }

    /**
     * @param s = flow key of a bean loop; gives the case it names (see FlowStateHelper)
     */
    public static int decodeLegacy(String s) {
        return FlowStateHelper.answer(s);
    }

    /**
     * Alternate string decode algorithm.
     */
    public static String decodeShorts(final short[] charCodes, final int offset, final int start, final int key) {
        // start is the output length, not a start index, and charCodes needs offset+start entries.
        // Example: codes {65, 66} at offset 0 with start 2 and key 3 give 66 and 65, so the result
        // is "BA".
        final char[] result = new char[start];
        for (int i = 0; i < start; ++i) {
            result[i] = (char) (charCodes[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int hashOf(Object o) {
        // A null argument throws NullPointerException.
        return o.hashCode();
    }

    // Flow-state steps of the bean loops (see FlowStateHelper).
    public static int check() {
        return -1;
    }

    public static int enter(String key) {
        return FlowStateHelper.answer(key);
    }

    public static int flush() {
        return -1;
    }

    public static int legacyCheck() {
        return -1;
    }

    public static int lookupState(String key) {
        return FlowStateHelper.answer(key);
    }

    public static int nextState(String key) {
        return FlowStateHelper.answer(key);
    }

    public static int tick() {
        return -1;
    }
}
