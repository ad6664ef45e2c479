/*
 * Holds one channel info record (content, state, memo text and type, reward flag, notice id and
 * text, share data and share URL), read through plain getters. The constructor and every setter
 * run a while-switch loop over an int i. The start value comes from a helper call on a key string.
 * A matching case does one step, usually one field write. The next i is computed from static
 * counters shared by the helper classes, and a method ends only when i reaches its returning case.
 * Because this class both reads and writes those statics, the path through any loop can shift with
 * calls made elsewhere.
 */
package com.solrolor.lib.bean;

import com.hello.wxspmy.wxapi.LegacyStringDecoder;
import com.hello.wxspmy.wxapi.StringDecoder;
import com.hello.wxspmy.wxapi.FlowStateHelper;

// Constructor and setters run through a state-dispatch loop; each state value selects the next step.
public class ChannelInfoResponse {
  private String content;
  private int state;
  private String memotext;
  private boolean isreward;
  private int noticeid;
  private String noticetext;
  private String sharedata;
  private int memotype;
  /**
   * Unlike the other fields, this one is public, so callers can assign it directly without going
   * through setShareurl's loop.
   */
  public String shareurl;

  public ChannelInfoResponse()
  {
    // Starting state for the constructor. The cases reached here give fields their defaults of
    // empty string, zero and false. content and state have no case here, so they keep the Java
    // defaults of null and 0.
    int i = FlowStateHelper.decodeFlow("\u06e5\u06e3\u06e5");
    while (true) {
      switch (i) { case 56508:
        i = StringDecoder.decoderValue % CipherStringHelperAlt.cipherAltValue + 1752526;

        continue;
      case 56537:
        this.sharedata = "";
        i = CipherStringHelperAlt.cipherAltValue % FlowStateHelper.flowValue + 1748621;

        continue;
      case 1747656:
        this.noticeid = 0;
        if (FlowStateHelper.flowValue >= 0) {
          // Writes 70 into a shared static before the next lookup, so every later state
          // computation that reads cipherValue, here or in the setters, sees this value.
          CipherStringHelper.cipherValue = 70;
          i = CipherStringHelper.lookupCipher("\u06e0\u06e2\u06df");
        }
        else {
          i = CipherStringHelperAlt.cipherAltValue * CipherStringHelperAlt.cipherAltValue + 1749265;
        }

        continue;
      case 1747741:
        return;
      case 1748618:
        this.shareurl = "";
        i = StringDecoder.decoderValue % LegacyStringDecoder.legacyValue + 1747634;

        continue;
      case 1748830:
        this.memotext = "";
        i = CipherStringHelper.cipherValue - LegacyStringDecoder.legacyValue + 1748860;

        continue;
      case 1748864:
        this.isreward = false;
        // Cases that break instead of continue drop to the lookup after the switch, which picks
        // the next state from a fixed key.
        if (CipherStringHelperAlt.cipherAltValue - (LegacyStringDecoder.legacyValue + 5147) >= 0) {
          CipherStringHelper.resetCipher();
          i = CipherStringHelper.lookupCipher("\u06e1\u06e6\u06e3");
          continue;
        }
        break;
      case 1752583:
        this.memotype = 0;
        if (CipherStringHelperAlt.cipherAltValue < 0) {
          i = (StringDecoder.decoderValue ^ LegacyStringDecoder.legacyValue) + 1748858;
          continue;
        }
        FlowStateHelper.advanceFlow();

        break;
      case 1754594:
        this.noticetext = "";
        // Example: with legacyValue 92, which setSharedata can store, 92/(92+5650) is 0, so the
        // second key string is decoded.
        i = FlowStateHelper.decodeFlow(LegacyStringDecoder.legacyValue / (LegacyStringDecoder.legacyValue + 5650) != 0 ? "\u06e0\u06df\u06e7" : "\u06e0\u06e2\u06df");

        continue;
      default:
        continue;
      }
      // Shared next-state lookup for every case that leaves the switch by break rather than
      // continue or return.
      i = CipherStringHelperAlt.lookupCipherAlt("\u06e7\u06e0");
    }
  }

  /**
   * Getters return the stored field directly, with no dispatch loop.
   */
  public String getContent()
  {
    return this.content;
  }

  public boolean getIsreward() {
    return this.isreward;
  }

  public String getMemotext() {
    return this.memotext;
  }

  public int getMemotype() {
    return this.memotype;
  }

  public int getNoticeid() {
    return this.noticeid;
  }

  public String getNoticetext() {
    return this.noticetext;
  }

  public String getSharedata() {
    return this.sharedata;
  }

  public String getShareurl() {
    return this.shareurl;
  }

  public int getState() {
    return this.state;
  }

  public void setContent(String content) {
    int i = CipherStringHelperAlt.lookupCipherAlt("\u06e8\u06e1\u06e4");
    while (true) {
      switch (i) {
      case 1754440:
        return;
      case 1755403:
      {
        // The field is written before the helper check, so it is set whichever key then decides
        // the next state.
        this.content = content;

        String key;
        if (StringDecoder.checkDecoder() >= 0) {
          LegacyStringDecoder.legacyCheck();
          key = "\u06e8\u06e1\u06e4";
        }
        else {
          key = "\u06e7\u06e1\u06e2";
        }
        i = CipherStringHelper.lookupCipher(key);
        continue;
      }
      case 1755438:
        i = CipherStringHelperAlt.lookupCipherAlt("\u06e8\u06e1\u06e4");
        continue;
      default:
        continue;
      }
    }
  }

  public void setIsreward(boolean isreward) {
    // Entry state for the loop; only the case that reaches 1746937 ends the method.
    int i = StringDecoder.decodeKey("\u06e6\u06e5\u06e2");
    while (true) {
      switch (i) {
      case 56356:
        i = StringDecoder.decodeKey("\u06e6\u06e5\u06e2");

        continue;
      case 1746937:
        return;
      case 1753603:
        // Stores the flag first, then asks decodeFlow for the state that leads toward the return
        // case.
        this.isreward = isreward;

        i = FlowStateHelper.decodeFlow("\u06df\u06e7\u06e1");
        continue;
      default:
        continue;
      }
    }
  }

  public void setMemotext(String memotext) {
    int i = CipherStringHelperAlt.lookupCipherAlt("\u06e4\u06e4\u06e3");
    while (true) {
      switch (i) {
      case 56449:
        if (CipherStringHelperAlt.nextCipherAlt() <= 0) {
          FlowStateHelper.advanceFlow();
          i = StringDecoder.decodeKey("\u06e1\u06e3\u06e7");
        }
        else {
          // decoderValue minus itself is 0, so this branch always jumps to 1751651, the case that
          // stores memotext.
          i = StringDecoder.decoderValue - StringDecoder.decoderValue + 1751651;
        }

        continue;
      case 1751651:
        this.memotext = memotext;

        // Example: with cipherValue 5, 5 | 0xFFFFFF85 is -123 and 5 - (-123) is 128, which is not
        // negative, so the decodeKey branch is taken.
        i = CipherStringHelper.cipherValue - (CipherStringHelper.cipherValue | 0xFFFFFF85) >= 0 ? StringDecoder.decodeKey("\u06e4\u06e5") : LegacyStringDecoder.legacyValue % CipherStringHelperAlt.cipherAltValue + 1754476;

        continue;
      case 1754441:
        return;
      default:
        continue;
      }
    }
  }

  public void setMemotype(int memotype) {
    int i = CipherStringHelperAlt.lookupCipherAlt("\u06e0\u06e7");
    while (true) {
      switch (i) {
      case 56327:
        this.memotype = memotype;

        if (CipherStringHelperAlt.cipherAltValue >= 0) {
          // Side effect: sets the shared cipherValue to 5, which other loops in this class read
          // when computing their next state.
          CipherStringHelper.cipherValue = 5;
        }

        i = CipherStringHelper.lookupCipher("\u06e2\u06e0\u06e4");
        continue;
      case 1747899:
        i = CipherStringHelperAlt.cipherAltValue >= 0 ? StringDecoder.decodeKey("\u06e8\u06e2\u06e2") : CipherStringHelper.cipherValue + FlowStateHelper.flowValue ^ 0xFFFF23DB;

        continue;
      case 1749606:
        return;
      default:
        continue;
      }
    }
  }

  public void setNoticeid(int noticeid)
  {
    int i = LegacyStringDecoder.decodeLegacy("\u06e2\u06e0\u06e7");
    while (true) {
      switch (i) {
      case 1746811:
        return;
      case 1746819:
        i = (StringDecoder.decoderValue | LegacyStringDecoder.legacyValue) ^ 0xFFE54D94;

        continue;
      case 1749609:
        this.noticeid = noticeid;

        // Example: with cipherAltValue 0, 0 ^ 0xFFFFDAB3 is -9549 and 0 - (-9549) is 9549, so
        // legacyCheck runs and decodeLegacy picks the next state.
        if (CipherStringHelperAlt.cipherAltValue - (CipherStringHelperAlt.cipherAltValue ^ 0xFFFFDAB3) >= 0) {
          LegacyStringDecoder.legacyCheck();
          i = LegacyStringDecoder.decodeLegacy("\u06df\u06e3\u06e7");
        }
        else
        {
          i = FlowStateHelper.flowValue ^ CipherStringHelperAlt.cipherAltValue ^ 0x1AA737;
        }
        continue;
      default:
        continue;
      }
    }
  }

  public void setNoticetext(String noticetext) {
    int i = CipherStringHelper.lookupCipher("\u06e1\u06e4");
    while (true) {
      switch (i) {
      case 56355:
        // Stores the text, then derives the next state from flowValue divided by legacyValue,
        // XORed with 0xDC7B.
        this.noticetext = noticetext;
        i = FlowStateHelper.flowValue / LegacyStringDecoder.legacyValue ^ 0xDC7B;
        continue;
      case 56443:
        return;
      case 1755560:
        i = StringDecoder.decoderValue / (CipherStringHelper.cipherValue % 2379) >= 0 ? CipherStringHelper.lookupCipher("\u06e6\u06e5\u06e3") : CipherStringHelper.cipherValue / CipherStringHelper.cipherValue + 56354;
        continue;
      default:
        continue;
      }
    }
  }

  public void setSharedata(String sharedata)
  {
    int i = StringDecoder.decodeKey("\u06e6\u06e8\u06e8");
    while (true) {
      switch (i) {
      case 1755435:
        return;
      case 1752639:
        i = CipherStringHelper.cipherValue / CipherStringHelperAlt.cipherAltValue + 1753702;

        continue;
      case 1753702:
        this.sharedata = sharedata;
        // Example: with legacyValue 92, 92 | 0x7D3 is 2015 and 92 - 2015 is negative, so the else
        // branch adds the counters to 1755513.
        if (LegacyStringDecoder.legacyValue - (LegacyStringDecoder.legacyValue | 0x7D3) >= 0) {
          // Stores 92 into the shared legacyValue, which changes later decisions in the
          // constructor and in the other setters that read it.
          LegacyStringDecoder.legacyValue = 92;
          i = FlowStateHelper.decodeFlow("\u06e5\u06e5\u06df");
        }
        else {
          i = CipherStringHelperAlt.cipherAltValue + FlowStateHelper.flowValue + 1755513;
        }
        continue;
      default:
        continue;
      }
    }
  }

  public void setShareurl(String shareurl) {
    int i = LegacyStringDecoder.decodeLegacy("\u06e6\u06e3\u06e8");
    while (true) {
      switch (i) {
      case 1755430:
        i = (StringDecoder.decoderValue | FlowStateHelper.flowValue) ^ 0xFFE53E30;

        continue;
      case 1752670:
        return;
      case 1753547:
        this.shareurl = shareurl;

        // nextCipherAlt is called only for its effect on shared state; its return value is
        // discarded.
        if (LegacyStringDecoder.legacyCheck() >= 0) {
          CipherStringHelperAlt.nextCipherAlt();
        }

        i = StringDecoder.decodeKey("\u06e5\u06e6\u06df");
        continue;
      default:
        continue;
      }
    }
  }

  public void setState(int state)
  {
    int i = StringDecoder.decodeKey("\u06e5\u06e1");
    while (true) {
      switch (i) {
      case 1755371:
        // cipherValue minus itself is 0, so the next state is always 56476, the case that stores
        // state.
        i = CipherStringHelper.cipherValue - CipherStringHelper.cipherValue + 56476;

        continue;
      case 56476:
        this.state = state;

        // After the write, the next state comes from lookupCipher when legacyCheck is
        // non-negative; otherwise it is twice legacyValue plus 1752776.
        i = LegacyStringDecoder.legacyCheck() >= 0 ? CipherStringHelper.lookupCipher("\u06e5\u06e1") : LegacyStringDecoder.legacyValue + LegacyStringDecoder.legacyValue + 1752776;

        continue;
      case 1752706:
        return;
      default:
        continue;
      }
    }
  }
}
