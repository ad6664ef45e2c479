/*
 * A Gson request bean carrying an error message and device and app details: version strings,
 * package name, imei, md5, channel id, unique id, mac, model and type. Getters return the fields
 * as stored. Each setter stores its argument inside a loop that switches on an int state, and it
 * leaves only through its return case. Those states come from helper classes' nextState and check
 * results and from their static flag fields, and several setters write new values into those
 * shared flags. xorChars is a static helper that builds a new string from its argument.
 */
package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;
import com.hello.wxspmy.wxapi.LegacyStringDecoder;
import com.hello.wxspmy.wxapi.StringDecoder;
import com.hello.wxspmy.wxapi.FlowStateHelper;

/**
 * Gson reads and writes the private fields by name. Unset String fields stay null, and Gson leaves
 * nulls out by default. Unset int fields stay 0.
 */
public class SaveExceptionRequest {
	private String errormsg;
	private String ver;
	/**
	 * The JSON key is "package", which is a Java keyword, so the field is packageX and this
	 * annotation maps it back to that key.
	 */
	@SerializedName("package")
	private String packageX;
	private String imei;
	private String md5;
	private int chanleid;
	private String uniqueid;
	private int appvercode;
	private String androidvercode;
	private String machinemac;
	private String model;
	private int type;

    // Decodes a string by XOR-ing its characters from the last one backwards,
    // alternately with 0x15 and 0x74; the control flow is flattened into a state machine.
    public static String xorChars(Object obj) {
        // Each case picks its successor from helper results or static flags, so those helpers
        // decide the order in which the cases run, not their order in the switch.
        int state = StringDecoder.nextState("");
        char[] out = null;
        String src = null;
        int n = 0;
        char ch = 0;
        int len = 0;
        int last = 0;
        int next = 0;
        int i = 0;
        while (true) {
            String token;
            String pendingToken;
            switch (state) {
                case 56321:
                    state = (CipherStringHelper.flag | LegacyStringDecoder.flag) ^ 0xffe55423;
                    continue;
                // This is the last valid index, so "abc" with len 3 gives last 2. An empty source
                // gives -1, and the i >= 0 test then fails at once.
                case 56543:
                    last = len - 1;
                    // This lands on case 1747871, which sets i = last, when StringDecoder.flag
                    // minus LegacyStringDecoder.flag is 92.
                    state = StringDecoder.flag - LegacyStringDecoder.flag + 1747779;
                    continue;
                case 56568:
                    // This check ends the loop once the index has moved past 0.
                    if (i >= 0) {
                        if (CipherStringHelperAlt.flag - (CipherStringHelperAlt.flag - 1993) <= 0) {}
                        state = StringDecoder.nextState("");
                        continue;
                    }
                    token = "";
                    break;
                case 1747871:
                    if (CipherStringHelperAlt.flag + (CipherStringHelper.flag + 594) <= 0) {
                        StringDecoder.check();
                        pendingToken = "";
                        // The walk starts at the final character, as it also does at the other
                        // assignment below.
                        i = last;
                        state = StringDecoder.nextState(pendingToken);
                        continue;
                    }
                    token = "";
                    i = last;
                    break;
                case 1747905:
                    // For an odd length the last round has i = 0 and n = -1, so the 0x74 write is
                    // skipped for that round.
                    if (n >= 0) {
                        if ((LegacyStringDecoder.flag | CipherStringHelper.flag - 6078) >= 0) {
                            state = CipherStringHelper.nextState("");
                            continue;
                        }
                        token = "";
                        break;
                    }
                    token = "";
                    break;
                case 1747934:
                    // When this case runs, a non-String argument throws ClassCastException here. A
                    // null argument leaves src null, so the later src.length() throws
                    // NullPointerException.
                    src = (String) obj;
                    state = 0xffe54922 ^ CipherStringHelper.flag % StringDecoder.flag;
                    continue;
                case 1748615:
                    // n is the character just left of i; it takes the other key.
                    n = i - 1;
                    if (LegacyStringDecoder.flag >= 0) {
                        // This writes to a shared static flag, so running this method changes
                        // conditions that other methods test later.
                        CipherStringHelper.flag = 82;
                        state = CipherStringHelper.nextState("");
                        continue;
                    }
                    state = FlowStateHelper.nextState("");
                    continue;
                case 1748865:
                    // ch holds the character until the case that writes out[i] applies the 0x15
                    // key to it.
                    ch = src.charAt(i);
                    state = CipherStringHelperAlt.nextState("");
                    continue;
                case 1749603:
                    // Addition binds tighter than XOR here, so a flag sum of 52 yields 1753445.
                    state = StringDecoder.flag + FlowStateHelper.flag ^ 0x1ac151;
                    i = next;
                    continue;
                case 1749763:
                    // The output has the same length as the input, so each index maps to exactly
                    // one output index. An empty input gives an empty array, and the return builds
                    // an empty String.
                    out = new char[len];
                    if (FlowStateHelper.flag - LegacyStringDecoder.flag * 5038 <= 0) {
                        state = FlowStateHelper.nextState("");
                        continue;
                    }
                    // Division binds tighter than XOR. A quotient of 0 gives 0xdcdf = 56543, the
                    // case that computes last = len - 1.
                    state = 0xdcdf ^ CipherStringHelper.flag / StringDecoder.flag;
                    continue;
                case 1750695:
                case 1752581:
                    // Both branches give "", so the token is the same whatever the flag is.
                    token = StringDecoder.flag <= 0 ? "" : "";
                    break;
                case 1750723:
                    len = src.length();
                    // This reaches 1749763, the allocation case, when LegacyStringDecoder.flag
                    // minus CipherStringHelperAlt.flag is 38.
                    state = LegacyStringDecoder.flag - CipherStringHelperAlt.flag + 1749725;
                    continue;
                case 1751558:
                    // out is filled from both ends of each pair, so the result has the same length
                    // as src.
                    return new String(out);
                case 1752741:
                    // For example, a source char 0x41 becomes 0x41 ^ 0x74 = 0x35. Positions with
                    // the other parity use 0x15 instead, so 0x41 would become 0x54.
                    out[n] = (char) (src.charAt(n) ^ 0x74);
                    if (LegacyStringDecoder.flag - (CipherStringHelperAlt.flag - 6215) <= 0) {
                        CipherStringHelper.flag = 83;
                        state = CipherStringHelperAlt.nextState("");
                        continue;
                    }
                    state = CipherStringHelperAlt.nextState("");
                    continue;
                case 1753445:
                    if ((CipherStringHelper.flag ^ (LegacyStringDecoder.flag ^ 0x1dda)) <= 0) {
                        CipherStringHelper.check();
                        state = CipherStringHelperAlt.nextState("");
                        continue;
                    }
                    pendingToken = "";
                    state = StringDecoder.nextState(pendingToken);
                    continue;
                case 1753477:
                    token = "";
                    break;
                case 1754596:
                    out[i] = (char) (ch ^ 0x15);
                    if (CipherStringHelper.flag - CipherStringHelper.flag * 5488 <= 0) {
                        FlowStateHelper.check();
                        state = LegacyStringDecoder.nextState("");
                        continue;
                    }
                    // The two flag terms cancel, so this always continues to 1747905, the n >= 0
                    // check.
                    state = LegacyStringDecoder.flag - LegacyStringDecoder.flag + 1747905;
                    continue;
                case 1755461:
                    // next = n - 1 moves two places per round. Case 1749603 copies it into i, so
                    // length 4 visits i = 3, n = 2, then i = 1, n = 0.
                    next = n - 1;
                    if (LegacyStringDecoder.flag >= 0) {
                        // This also writes a shared flag that other helpers' branches may read.
                        LegacyStringDecoder.flag = 23;
                        state = FlowStateHelper.nextState("");
                        continue;
                    }
                    token = "";
                    break;
                default:
                    continue;
            }
            state = FlowStateHelper.nextState(token);
        }
    }

    /**
     * Getters return the stored value with no conversion, or null or 0 if it was never set.
     */
    public String getAndroidvercode() {
        return androidvercode;
    }

    public int getAppvercode() {
        return appvercode;
    }

    public int getChanleid() {
        return chanleid;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public String getImei() {
        return imei;
    }

    public String getMachinemac() {
        return machinemac;
    }

    public String getMd5() {
        return md5;
    }

    public String getModel() {
        return model;
    }

    public String getPackageX() {
        return packageX;
    }

    public int getType() {
        return type;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public String getVer() {
        return ver;
    }

    public void setAndroidvercode(String androidvercode) {
        int state = LegacyStringDecoder.nextState("");
        while (true) {
            switch (state) {
                // The field is set only in case 1749608. Case 1753701 only routes the state, and
                // it may set FlowStateHelper.flag to 82.
                case 1748769:
                    return;
                case 1749608:
                    this.androidvercode = androidvercode;
                    if (CipherStringHelperAlt.flag * (CipherStringHelperAlt.flag + 3686) >= 0) {}
                    state = StringDecoder.nextState("");
                    break;
                case 1753701:
                    if ((CipherStringHelperAlt.flag | FlowStateHelper.flag / -6242) >= 0) {
                        FlowStateHelper.flag = 82;
                        state = FlowStateHelper.nextState("");
                    } else {
                        state = StringDecoder.nextState("");
                    }
                    break;
            }
        }

    }

    public void setAppvercode(int appvercode) {
        int state = CipherStringHelper.nextState("");
        while (true) {
            switch (state) {
                case 1747777:
                    return;
                // The assignment happens only in 1754443. The branch here may set
                // CipherStringHelperAlt.flag to 33.
                case 1750812:
                    if ((StringDecoder.flag ^ (CipherStringHelperAlt.flag ^ 0x1c05)) >= 0) {
                        CipherStringHelperAlt.flag = 33;
                        state = FlowStateHelper.nextState("");
                    } else {
                        state = FlowStateHelper.flag % StringDecoder.flag ^ 0xffe53ab0;
                    }
                    break;
                case 1754443:
                    this.appvercode = appvercode;
                    state = CipherStringHelper.flag >= 0 ? LegacyStringDecoder.nextState("")
                            : FlowStateHelper.flag + CipherStringHelperAlt.flag + 1747855;
                    break;
            }
        }

    }

    public void setChanleid(int chanleid) {
        int state = StringDecoder.nextState("");
        while (true) {
            String token;
            switch (state) {
                case 1749731:
                    return;
                case 1753606:
                    if (CipherStringHelperAlt.flag + CipherStringHelperAlt.flag / -772 >= 0) {
                        FlowStateHelper.check();
                        token = "";
                        break;
                    }
                    token = "";
                    break;
                case 1753632:
                    this.chanleid = chanleid;
                    // LegacyStringDecoder.check() runs once in the test and again when the result
                    // is non-negative, so any side effects it has happen twice on that path.
                    if (LegacyStringDecoder.check() >= 0) {
                        LegacyStringDecoder.check();
                        state = CipherStringHelperAlt.nextState("");
                        continue;
                    }
                    token = "";
                    break;
                default:
                    continue;
            }
            // The cases that break out of the switch pass an empty token to
            // LegacyStringDecoder.nextState for the next state.
            state = LegacyStringDecoder.nextState(token);
        }

    }

    public void setErrormsg(String errormsg) {
        int state = LegacyStringDecoder.nextState("");
        while (true) {
            switch (state) {
                case 1752578:
                    state = CipherStringHelperAlt.flag >= 0 ? CipherStringHelper.nextState("")
                            : (FlowStateHelper.flag | CipherStringHelperAlt.flag) + 1755403;
                    break;
                case 1755402:
                    this.errormsg = errormsg;
                    state = LegacyStringDecoder.nextState("");
                    break;
                case 1755438:
                    return;
            }
        }

    }

    public void setImei(String imei) {
        int state = CipherStringHelper.nextState("");
        while (true) {
            switch (state) {
                case 1749668:
                    this.imei = imei;
                    if ((CipherStringHelper.flag | StringDecoder.flag ^ 0xfffff0a9) >= 0) {
                        // When the condition holds, StringDecoder.flag becomes 4 for every later
                        // reader.
                        StringDecoder.flag = 4;
                    }
                    state = CipherStringHelperAlt.nextState("");
                    break;
                case 1749701:
                    if ((CipherStringHelper.flag ^ (CipherStringHelperAlt.flag ^ 0xfffffc83)) >= 0) {
                        CipherStringHelperAlt.check();
                        state = StringDecoder.nextState("");
                    } else {
                        // Subtraction binds tighter than XOR, so this is always 0 ^ 0x1ab2a4 =
                        // 1749668, the case that assigns imei.
                        state = StringDecoder.flag - StringDecoder.flag ^ 0x1ab2a4;
                    }
                    break;
                case 1751558:
                    return;
            }
        }

    }

    public void setMachinemac(String machinemac) {
        int state = StringDecoder.nextState("");
        while (true) {
            String token;
            switch (state) {
                case 1746969:
                    // Both branches give "", so the flag test does not change the token.
                    token = CipherStringHelper.flag - (CipherStringHelper.flag - 2148) <= 0
                            ? "" : "";
                    break;
                case 1746971:
                    this.machinemac = machinemac;
                    token = "";
                    break;
                case 1749792:
                    return;
                default:
                    continue;
            }
            state = FlowStateHelper.nextState(token);
        }

    }

    public void setMd5(String md5) {
        int state = FlowStateHelper.nextState("");
        while (true) {
            switch (state) {
                case 1747835:
                    if (CipherStringHelperAlt.flag % (CipherStringHelper.flag + 6162) >= 0) {
                        FlowStateHelper.check();
                        state = LegacyStringDecoder.nextState("");
                    } else {
                        state = (StringDecoder.flag | LegacyStringDecoder.flag) ^ 0xffe53da3;
                    }
                    break;
                case 1753694:
                    this.md5 = md5;
                    if (LegacyStringDecoder.check() >= 0) {
                        // When the check is non-negative, CipherStringHelperAlt.flag is set to 25
                        // for later readers.
                        CipherStringHelperAlt.flag = 25;
                    }
                    state = CipherStringHelperAlt.nextState("");
                    break;
                case 1755588:
                    return;
            }
        }


    }

    public void setModel(String model) {
        int state = FlowStateHelper.nextState("");
        while (true) {
            switch (state) {
                case 1748648: {
                    String token;
                    if (CipherStringHelper.check() <= 0) {
                        // When the check is at most 0, CipherStringHelper.flag becomes 23 before
                        // the next state is fetched.
                        CipherStringHelper.flag = 23;
                        token = "";
                    } else {
                        token = "";
                    }
                    state = StringDecoder.nextState(token);
                    break;
                }
                case 1750691:
                    this.model = model;
                    if (StringDecoder.check() >= 0) {
                        CipherStringHelper.check();
                        state = LegacyStringDecoder.nextState("");
                    } else {
                        // This path returns only if the OR of the two flags is -65, which maps to
                        // 1754629.
                        state = (CipherStringHelperAlt.flag | StringDecoder.flag) + 1754694;
                    }
                    break;
                case 1754629:
                    return;
            }
        }

    }

    public void setPackageX(String packageX) {
        int state = CipherStringHelperAlt.nextState("");
        while (true) {
            switch (state) {
                // This case only fetches another state and stores nothing.
                case 1746943:
                    state = CipherStringHelperAlt.nextState("");
                    break;
                case 1748772:
                    return;
                case 1750663:
                    this.packageX = packageX;
                    state = CipherStringHelper.check() <= 0 ? LegacyStringDecoder.nextState("")
                            : (CipherStringHelper.flag ^ FlowStateHelper.flag) + 1748746;
                    break;
            }
        }


    }

    public void setType(int type) {
        int state = FlowStateHelper.nextState("");
        while (true) {
            switch (state) {
                case 1749729:
                    return;
                case 1754500:
                    // Integer division gives 1754601, the assignment case, when the quotient is 0,
                    // so for example 5 / 9 returns there. A StringDecoder.flag of 0 throws
                    // ArithmeticException.
                    state = LegacyStringDecoder.flag / StringDecoder.flag + 1754601;
                    break;
                case 1754601:
                    this.type = type;
                    if ((StringDecoder.flag | FlowStateHelper.flag - 5560) >= 0) {}
                    state = CipherStringHelperAlt.nextState("");
                    break;
            }
        }


    }

    public void setUniqueid(String uniqueid) {
        int state = FlowStateHelper.nextState("");
        while (true) {
            switch (state) {
                case 1747871:
                    this.uniqueid = uniqueid;
                    // The square plus 1749493 reaches the return case 1750718 when the square is
                    // 1225, that is, when the flag is 35 or -35.
                    state = LegacyStringDecoder.flag * LegacyStringDecoder.flag + 1749493;
                    break;
                case 1749666:
                    if (FlowStateHelper.check() >= 0) {
                        StringDecoder.flag = 56;
                        state = CipherStringHelper.nextState("");
                    } else {
                        // This reaches 1747871, the case that assigns uniqueid, when the XOR of
                        // the two flags is 38.
                        state = (LegacyStringDecoder.flag ^ FlowStateHelper.flag) + 1747833;
                    }
                    break;
                case 1750718:
                    return;
            }
        }


    }

    public void setVer(String ver) {
        int state = CipherStringHelperAlt.nextState("");
        while (true) {
            switch (state) {
                case 1749853:
                    // When LegacyStringDecoder.flag equals 0x14bf the divisor is 0, and this
                    // throws ArithmeticException.
                    if (CipherStringHelperAlt.flag / (LegacyStringDecoder.flag ^ 0x14bf) != 0) {
                        CipherStringHelperAlt.flag = 53;
                        state = StringDecoder.nextState("");
                    } else {
                        // This reaches 1755560, the case that assigns ver, when
                        // CipherStringHelperAlt.flag minus LegacyStringDecoder.flag is -38.
                        state = CipherStringHelperAlt.flag - LegacyStringDecoder.flag + 1755598;
                    }
                    break;
                case 1751743:
                    return;
                case 1755560:
                    this.ver = ver;
                    if (CipherStringHelper.flag >= 0) {}
                    state = LegacyStringDecoder.nextState("");
                    break;
            }
        }


    }
}
