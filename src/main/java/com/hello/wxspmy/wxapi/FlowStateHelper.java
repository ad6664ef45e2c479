package com.hello.wxspmy.wxapi;

import java.util.HashMap;
import java.util.Map;

/**
 * Flow-state helper of the beans' state-dispatch loops
 * (int s = Helper.x("..."); while (true) { switch (s) { ... } }). It hides no text.
 * <p>
 * A key names the case a loop goes to next: the case label is the key's hashCode. Keys written
 * as "" name no case, so for those the case is looked up by the
 * call site (class, method and line of the caller) and, where one call site is reached from several
 * cases, also by the case this thread was sent to last. The table below is therefore tied to the
 * line numbers of GetOtherfileResponse, GetSplashADRequest and SaveExceptionRequest.
 * <p>
 * The int fields of the five helper classes hold one value per class (FlowStateHelper -5,
 * CipherStringHelper -31, LegacyStringDecoder -35, StringDecoder 57, CipherStringHelperAlt -73);
 * the no-argument int methods answer -1 (CipherStringHelperAlt.level() 1).
 */
public class FlowStateHelper {

    public static int flag = -5;
    public static int flags = -5;
    public static int flowValue = -5;
    public static int stateSeed = -5;
    public static int window = -5;

    private static final Map<String, Integer> STEPS = new HashMap<>();
    private static final ThreadLocal<int[]> LAST = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[1];
        }
    };

    static {
        // GetOtherfileResponse.decryptString: input, length, chars, lastIndex, index, then per
        // pair: ch, pairIndex, chars[index], nextIndex, chars[pairIndex], index; then return.
        String m = "GetOtherfileResponse.decryptString";
        step(m, 15, 56325);
        step(m, 176, 56325, 1749700);
        step(m, 176, 1749700, 1747936);
        step(m, 80, 1749793);
        step(m, 110, 56505);
        step(m, 54, 1753547);
        step(m, 173, 1753547, 1747868);
        step(m, 176, 1753547, 1750633);
        step(m, 75, 56480);
        step(m, 65, 1755464);
        step(m, 173, 1755464, 1753547);
        step(m, 176, 1755464, 1750633);
        step("GetOtherfileResponse.setFurl", 193, 1749638);
        step("GetOtherfileResponse.setMd5", 214, 1746972);
        step("GetOtherfileResponse.setMd5", 221, 1748673);
        step("GetOtherfileResponse.setState", 239, 1747927);

        step("GetSplashADRequest.setBrand", 40, 1746968);
        step("GetSplashADRequest.setChanleid", 58, 1752486);
        step("GetSplashADRequest.setModel", 84, 1749761);
        step("GetSplashADRequest.setModel", 97, 1751777);
        step("GetSplashADRequest.setPackagename", 106, 1749669);
        step("GetSplashADRequest.setPackagename", 132, 1750563);
        step("GetSplashADRequest.setSvername", 137, 1747843);
        step("GetSplashADRequest.setVercode", 155, 1750752);

        // SaveExceptionRequest.xorChars: src, len, out, last, i, then per pair: ch, n, out[i],
        // out[n], next, i; then return. After out[i] the hidden key told n >= 0 from n < 0; the
        // step kept here is out[n], which is right for an even length (every caller passes "").
        m = "SaveExceptionRequest.xorChars";
        step(m, 26, 1747934);
        step(m, 157, 1747934, 56568);
        step(m, 49, 1748865);
        step(m, 91, 1748615);
        step(m, 87, 1754596);
        step(m, 157, 1754596, 1752741);
        step(m, 122, 1755461);
        step(m, 157, 1755461, 1749603);
        step(m, 131, 56568);
        step(m, 157, 56568, 1751558);
        step("SaveExceptionRequest.setAndroidvercode", 210, 1749608);
        step("SaveExceptionRequest.setAndroidvercode", 218, 1748769);
        step("SaveExceptionRequest.setAppvercode", 234, 1754443);
        step("SaveExceptionRequest.setChanleid", 258, 1753632);
        step("SaveExceptionRequest.setChanleid", 284, 1749731);
        step("SaveExceptionRequest.setErrormsg", 290, 1755402);
        step("SaveExceptionRequest.setErrormsg", 299, 1755438);
        step("SaveExceptionRequest.setImei", 309, 1749668);
        step("SaveExceptionRequest.setImei", 317, 1751558);
        step("SaveExceptionRequest.setMachinemac", 335, 1746971);
        step("SaveExceptionRequest.setMachinemac", 352, 1749792);
        step("SaveExceptionRequest.setMd5", 358, 1753694);
        step("SaveExceptionRequest.setMd5", 374, 1755588);
        step("SaveExceptionRequest.setModel", 385, 1750691);
        step("SaveExceptionRequest.setPackageX", 416, 1750663);
        step("SaveExceptionRequest.setPackageX", 426, 1748772);
        step("SaveExceptionRequest.setType", 436, 1754601);
        step("SaveExceptionRequest.setType", 447, 1749729);
        step("SaveExceptionRequest.setUniqueid", 456, 1747871);
        step("SaveExceptionRequest.setVer", 480, 1755560);
        step("SaveExceptionRequest.setVer", 496, 1751743);
    }

    private static void step(String method, int line, int next) {
        STEPS.put(method + ":" + line, next);
    }

    private static void step(String method, int line, int last, int next) {
        STEPS.put(method + ":" + line + "@" + last, next);
    }

    /**
     * The case label a key names: its hashCode, or for "" the step kept for the calling line.
     */
    public static int answer(String key) {
        int[] last = LAST.get();
        if (!key.isEmpty()) {
            return last[0] = key.hashCode();
        }
        String site = "?";
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            String cls = frame.getClassName();
            if (cls.startsWith("com.hello.wxspmy.wxapi.") || cls.startsWith("com.solrolor.lib.bean.CipherStringHelper")) {
                continue;
            }
            // an instrumenting class loader may prefix the method name ("$$robo$$...$name")
            String method = frame.getMethodName();
            site = cls.substring(cls.lastIndexOf('.') + 1) + "." + method.substring(method.lastIndexOf('$') + 1)
                    + ":" + frame.getLineNumber();
            break;
        }
        Integer next = STEPS.get(site + "@" + last[0]);
        if (next == null) {
            next = STEPS.get(site);
        }
        if (next == null) {
            throw new IllegalStateException("no flow step for " + site + "@" + last[0]);
        }
        return last[0] = next;
    }

    public static int advanceFlow() {
        return -1;
    }

    public static int check() {
        return -1;
    }

    public static int decodeFlow(String key) {
        return answer(key);
    }

    public static int lookupFlagState(String key) {
        return answer(key);
    }

    public static int next(String key) {
        return answer(key);
    }

    public static int nextState(String key) {
        return answer(key);
    }

    public static int skip() {
        return -1;
    }
}
