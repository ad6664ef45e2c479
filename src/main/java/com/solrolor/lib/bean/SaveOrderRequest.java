/*
 * Holds the fields of an order-save request as a plain bean. When serialized with Gson, each
 * private field becomes a JSON key of the same name, except packageX, which is written as
 * "package". Getters return fields directly. The constructor and every setter run a switch inside
 * an endless loop: the starting state comes from a helper lookup on a string, and later states are
 * recomputed from static fields of FlowStateHelper, StringDecoder, LegacyStringDecoder,
 * CipherStringHelper and CipherStringHelperAlt. Several setters also write those static fields, so
 * a call on one instance can change the path later calls take on any instance.
 */
package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;
import com.hello.wxspmy.wxapi.LegacyStringDecoder;
import com.hello.wxspmy.wxapi.StringDecoder;
import com.hello.wxspmy.wxapi.FlowStateHelper;

public class SaveOrderRequest {

    public SaveOrderRequest() {
        // Only case 1750598 assigns uid. Starting from 1753542 with a negative flags value, phase
        // / phase is 1 for any nonzero phase, so flow becomes 1750597 + 1 = 1750598.
        int flow = StringDecoder.decodeState("\u06e3\u06e1\u06e4");
        while (true) {
            switch (flow) {
                case 1750598:
                    this.uid = "";
                    // mask / seed is integer division. With mask 5 and seed 9 it gives 0, so flow
                    // becomes 1751773 and the constructor returns. A larger quotient moves to some
                    // other state value.
                    flow = CipherStringHelper.mask / LegacyStringDecoder.seed + 1751773;
                    break;
                case 1751773:
                    return;
                case 1753542:
                    if (FlowStateHelper.flags >= 0) {
                        StringDecoder.reset();
                        flow = CipherStringHelper.probeState("\u06e5\u06e2\u06e8");
                        break;
                    } else {
                        flow = StringDecoder.phase / StringDecoder.phase + 1750597;
                        break;
                    }
                // An unmatched state is left unchanged, so the switch runs again with the same
                // value. Leaving the loop depends on the helpers producing one of the listed
                // cases.
                default:
                    break;
            }
        }
    }

    private String uniqueid;
    private String imei;
    private int chanleid;
    private String ver;
    private String model;
    private String md5;
    private String svername;
    /**
     * package is a Java keyword, so the field is named packageX, and this annotation gives Gson
     * the JSON key to use instead.
     */
    @SerializedName("package")
    private String packageX;
    private int type;
    private String machinemac;
    private String brand;
    private int appvercode;
    /**
     * Stays null by Java default until the constructor's 1750598 case sets it to the empty string.
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        // Follows the same loop pattern as the constructor, with case 1751562 as the only exit.
        int branch = FlowStateHelper.lookupFlagState("\u06e1\u06e5\u06df");
        while (true) {
            switch (branch) {
                case 1748795:
                    // The field is stored before FlowStateHelper.check() runs, so uid is already
                    // updated even if that call throws.
                    this.uid = uid;
                    if (LegacyStringDecoder.seed / (StringDecoder.phase - 6286) != 0) {
                        FlowStateHelper.check();
                        branch = CipherStringHelperAlt.resolveState("\u06e3\u06e3\u06e5");
                        break;
                    }
                    branch = CipherStringHelper.mask % StringDecoder.phase ^ 0xffe545eb;
                    break;
                case 1750661:
                    if (CipherStringHelperAlt.offset >= 0) {
                        // Writes the shared flags value that the constructor and the other setters
                        // test, so calling setUid can change their branches.
                        FlowStateHelper.flags = 26;
                        branch = CipherStringHelper.probeState("\u06e0\u06e6\u06e5");
                        break;
                    }
                    branch = FlowStateHelper.flags - CipherStringHelper.mask + 1748769;
                    break;
                case 1751562:
                    return;
                default:
                    break;
            }
        }
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        int branch = CipherStringHelper.probeState("\u06e4\u06e5\u06e4");
        while (true) {
            switch (branch) {
                case 1749607:
                    return;
                case 1751683:
                    this.uniqueid = uniqueid;
                    // Returns only when offset * offset + 1744278 equals 1749607, that is, when
                    // the product is 5329, as it is with offset 73.
                    branch = CipherStringHelperAlt.offset * CipherStringHelperAlt.offset + 1744278;
                    break;
                case 1751771:
                    String next;
                    // The sign of flags picks the string passed to resolveState. The non-negative
                    // path also sets seed to 76, which the seed tests in other setters then read.
                    if (FlowStateHelper.flags >= 0) {
                        LegacyStringDecoder.seed = 76;
                        next = "\u06e1\u06e8\u06df";
                    } else {
                        next = "\u06e4\u06e5\u06e4";
                    }
                    branch = CipherStringHelperAlt.resolveState(next);
                    break;
                default:
                    break;
            }
        }
    }

    public int getChanleid() {
        return chanleid;
    }

    public void setChanleid(int chanleid) {
        int branch = FlowStateHelper.lookupFlagState("\u06e3\u06e3\u06e3");
        while (true) {
            switch (branch) {
                case 56387:
                    // Minus binds tighter than |, so this tests seed | (offset - 1857).
                    if ((LegacyStringDecoder.seed | CipherStringHelperAlt.offset - 1857) >= 0) {
                        StringDecoder.reset();
                        branch = StringDecoder.decodeState("\u06df\u06e3\u06e7");
                        break;
                    }
                    branch = LegacyStringDecoder.seed * CipherStringHelper.mask ^ 0x1ab2be;
                    break;
                case 1750571:
                    return;
                case 1750659:
                    this.chanleid = chanleid;
                    branch = (LegacyStringDecoder.seed | FlowStateHelper.flags) ^ 0xffe549d4;
                    break;
                default:
                    break;
            }
        }
    }

    public int getAppvercode() {
        return appvercode;
    }

    public void setAppvercode(int appvercode) {
        int branch = CipherStringHelperAlt.resolveState("\u06e8\u06e7\u06e1");
        while (true) {
            switch (branch) {
                case 1752586:
                    return;
                case 1753702:
                    // check() is called for its return value here, and that value's sign picks the
                    // path.
                    if (FlowStateHelper.check() >= 0) {
                        CipherStringHelperAlt.offset = 27;
                        branch = CipherStringHelper.probeState("\u06e3\u06e4\u06e3");
                        break;
                    }
                    // offset - offset is 0 for any int, so this always moves to 1755586, the case
                    // that stores the field.
                    branch = CipherStringHelperAlt.offset - CipherStringHelperAlt.offset + 1755586;
                    break;
                case 1755586:
                    this.appvercode = appvercode;
                    // Or-ing with 0xfffffc13 sets the sign bit, so that operand is negative. The
                    // product's sign then depends on mask and on overflow, and it chooses between
                    // the two strings.
                    branch = CipherStringHelperAlt.resolveState(CipherStringHelper.mask * (CipherStringHelperAlt.offset | 0xfffffc13) <= 0 ? "\u06e8\u06e7\u06e1" : "\u06e5\u06e3\u06e8");
                    break;
                default:
                    break;
            }
        }
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        int branch = CipherStringHelper.probeState("\u06e3\u06e1\u06e4");
        while (true) {
            switch (branch) {
                case 1747748:
                    return;
                case 1748709:
                    // flags / seed truncates toward zero, so whenever |flags| < |seed| this lands
                    // on 1750598 and stores imei.
                    branch = FlowStateHelper.flags / LegacyStringDecoder.seed + 1750598;
                    break;
                case 1750598:
                    this.imei = imei;
                    // level() decides whether the next state comes from decodeState or from the
                    // remainder-and-XOR formula.
                    branch = CipherStringHelperAlt.level() <= 0 ? StringDecoder.decodeState("\u06e3\u06e1\u06e4") : CipherStringHelperAlt.offset % FlowStateHelper.flags ^ 0xffe554d9;
                    break;
                default:
                    break;
            }
        }
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        int branch = StringDecoder.decodeState("\u06e6\u06e6\u06e6");
        while (true) {
            switch (branch) {
                case 56505:
                    return;
                case 1753638:
                    this.ver = ver;
                    if ((FlowStateHelper.flags ^ (StringDecoder.phase ^ 0x1e4c)) >= 0) {
                    }
                    branch = CipherStringHelperAlt.resolveState("\u06e6\u06df");
                    break;
                case 1754657:
                    if (FlowStateHelper.flags >= 0) {
                        // phase is a divisor in the constructor and in the remainders of setUid
                        // and setModel, so this write changes their results.
                        StringDecoder.phase = 27;
                        branch = StringDecoder.decodeState("\u06e2\u06e2\u06e8");
                        break;
                    } else {
                        // Reaches the storing case 1753638 only when mask - flags equals -26.
                        branch = CipherStringHelper.mask - FlowStateHelper.flags + 1753664;
                        break;
                    }
                default:
                    break;
            }
        }
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        int branch = CipherStringHelperAlt.resolveState("\u06e5\u06e6\u06e2");
        while (true) {
            switch (branch) {
                case 56359:
                    branch = CipherStringHelperAlt.offset % StringDecoder.phase + 1752689;
                    break;
                case 1746879:
                    return;
                case 1752673:
                    this.model = model;
                    // The sign of offset alone picks which string resolveState receives after
                    // model is stored.
                    branch = CipherStringHelperAlt.resolveState(CipherStringHelperAlt.offset >= 0 ? "\u06e1\u06e8" : "\u06df\u06e5\u06e5");
                    break;
                default:
                    break;
            }
        }
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        int branch = LegacyStringDecoder.lookupState("\u06df\u06e8\u06e7");
        while (true) {
            switch (branch) {
                case 1746974:
                    this.md5 = md5;
                    // probe() is consulted after md5 is stored, and flush() runs only when that
                    // result is not positive.
                    if (CipherStringHelper.probe() <= 0) {
                        LegacyStringDecoder.flush();
                    }
                    branch = StringDecoder.decodeState("\u06e4\u06e5\u06e6");
                    break;
                case 1751685:
                    return;
                case 1754414:
                    // Division binds tighter than |, so the test is seed | (mask / 2361). Its sign
                    // chooses between a lookup and a fixed value, because seed ^ seed cancels to
                    // 0.
                    branch = (LegacyStringDecoder.seed | CipherStringHelper.mask / 2361) >= 0 ? LegacyStringDecoder.lookupState("\u06e1\u06e8") : LegacyStringDecoder.seed ^ LegacyStringDecoder.seed ^ 0x1aa81e;
                    break;
                default:
                    break;
            }
        }
    }

    public String getSvername() {
        return svername;
    }

    public void setSvername(String svername) {
        int branch = CipherStringHelperAlt.resolveState("\u06e0\u06e6\u06e7");
        while (true) {
            switch (branch) {
                case 56351:
                    return;
                case 1747873:
                    this.svername = svername;
                    // The field is stored before check() runs. When check() is non-negative,
                    // offset is then set to 52 for every later reader.
                    if (FlowStateHelper.check() >= 0) {
                        CipherStringHelperAlt.offset = 52;
                        branch = FlowStateHelper.lookupFlagState("\u06e2\u06e8\u06e0");
                        break;
                    }
                    branch = FlowStateHelper.flags + CipherStringHelperAlt.offset + 56429;
                    break;
                case 1749850:
                    // Reading seed here means an earlier setBrand or setUniqueid call, which write
                    // seed, can change which path is taken.
                    if (LegacyStringDecoder.seed >= 0) {
                        FlowStateHelper.check();
                        branch = CipherStringHelperAlt.resolveState("\u06e0\u06df\u06e6");
                        break;
                    }
                    branch = StringDecoder.phase + CipherStringHelperAlt.offset + 1747889;
                    break;
                default:
                    break;
            }
        }
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        int branch = CipherStringHelper.probeState("\u06df\u06e8\u06df");
        while (true) {
            switch (branch) {
                case 1746966:
                    this.packageX = packageX;
                    // The test is flags ^ (mask ^ 0x1c8a). In the fallback, minus binds tighter
                    // than ^, giving (offset - seed) ^ 0xffe539fb.
                    branch = (FlowStateHelper.flags ^ (CipherStringHelper.mask ^ 0x1c8a)) <= 0 ? CipherStringHelperAlt.resolveState("\u06df\u06e8\u06df") : CipherStringHelperAlt.offset - LegacyStringDecoder.seed ^ 0xffe539fb;
                    break;
                case 1750570:
                    if (StringDecoder.phase <= 0) {
                        FlowStateHelper.check();
                        branch = FlowStateHelper.lookupFlagState("\u06e3\u06e5\u06e7");
                        break;
                    }
                    // Moves to the storing case 1746966 only when flags + offset equals -78.
                    branch = FlowStateHelper.flags + CipherStringHelperAlt.offset + 1747044;
                    break;
                case 1754657:
                    return;
                default:
                    break;
            }
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        int branch = CipherStringHelperAlt.resolveState("\u06e1\u06e7\u06e5");
        while (true) {
            switch (branch) {
                case 1748863:
                    this.type = type;
                    // type is stored first. A non-negative check() result then resets
                    // StringDecoder before the next lookup.
                    if (FlowStateHelper.check() >= 0) {
                        StringDecoder.reset();
                        branch = LegacyStringDecoder.lookupState("\u06e1\u06e7\u06e5");
                        break;
                    }
                    branch = LegacyStringDecoder.seed - StringDecoder.phase + 1751864;
                    break;
                case 1751772:
                    return;
                case 1753547:
                    // flags / 2648 is computed first and then XORed with mask. A non-negative
                    // result sets phase to 56, which the remainders and divisions elsewhere use.
                    if ((CipherStringHelper.mask ^ FlowStateHelper.flags / 2648) >= 0) {
                        StringDecoder.phase = 56;
                        branch = CipherStringHelperAlt.resolveState("\u06e7\u06e0\u06e5");
                        break;
                    } else {
                        branch = (FlowStateHelper.flags ^ LegacyStringDecoder.seed) + 1748825;
                        break;
                    }
                default:
                    break;
            }
        }
    }

    public String getMachinemac() {
        return machinemac;
    }

    public void setMachinemac(String machinemac) {
        int branch = StringDecoder.decodeState("\u06e1\u06e5\u06e6");
        while (true) {
            // Set by any case that breaks out of the switch, then read by the probeState call
            // after the switch.
            String next;
            switch (branch) {
                case 1748802:
                    this.machinemac = machinemac;
                    // When level() is not positive, the next state is decoded directly and
                    // continue skips the probeState call below. Otherwise the same string goes
                    // through probeState instead.
                    if (CipherStringHelperAlt.level() <= 0) {
                        branch = StringDecoder.decodeState("\u06e4\u06df\u06e2");
                        continue;
                    } else {
                        next = "\u06e4\u06df\u06e2";
                        break;
                    }
                case 1751495:
                    return;
                case 1751523:
                    // reset() is called for its return value. A negative result restarts from the
                    // initial lookup without reaching probeState.
                    if (StringDecoder.reset() >= 0) {
                        next = "\u06e0\u06e3\u06e4";
                        break;
                    } else {
                        branch = StringDecoder.decodeState("\u06e1\u06e5\u06e6");
                        continue;
                    }
                default:
                    // Unlike the other setters, default continues the loop directly and keeps
                    // branch unchanged, skipping the probeState call.
                    continue;
            }
            // Reached only by cases that leave the switch with break, each of which has set next.
            branch = CipherStringHelper.probeState(next);
        }
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        int branch = FlowStateHelper.lookupFlagState("\u06e6\u06e8\u06e2");
        while (true) {
            switch (branch) {
                case 1749849:
                    return;
                case 1751717:
                    if (LegacyStringDecoder.seed >= 0) {
                        // Overwrites seed with 44. seed is a divisor in the constructor and in
                        // setImei, and it is tested by setSvername and setMd5.
                        LegacyStringDecoder.seed = 44;
                        branch = LegacyStringDecoder.lookupState("\u06e2\u06e8");
                        break;
                    }
                    // mask / offset is integer division, so this reaches the storing case 1753696
                    // only when the quotient is 0, as with mask 3 and offset 8.
                    branch = CipherStringHelper.mask / CipherStringHelperAlt.offset + 1753696;
                    break;
                case 1753696:
                    this.brand = brand;
                    if (CipherStringHelper.mask >= 0) {
                        // Writes the shared flags value after brand is stored. The sign of mask
                        // decides whether the write happens.
                        FlowStateHelper.flags = 94;
                    }
                    branch = LegacyStringDecoder.lookupState("\u06e2\u06e8\u06df");
                    break;
                default:
                    break;
            }
        }
    }
}
