/*
 * Holds the three values a response carries (furl, md5 and state) behind getters that return the
 * fields directly and setters that reach their assignment through a step loop, plus a static
 * routine that rebuilds a string character by character. decryptString and each setter keep an int
 * step and switch on it inside while(true). Some cases do the work, one returns, and the rest take
 * the next step from FlowStateHelper, StringDecoder, LegacyStringDecoder, CipherStringHelper or
 * CipherStringHelperAlt, either from their calls or from arithmetic on their static fields. Some
 * cases also write those shared fields, so which cases run and in what order depends on that
 * shared state.
 */
package com.solrolor.lib.bean;

import com.hello.wxspmy.wxapi.LegacyStringDecoder;
import com.hello.wxspmy.wxapi.StringDecoder;
import com.hello.wxspmy.wxapi.FlowStateHelper;

public class GetOtherfileResponse {
   private String furl;
   private String md5;
   private int state;

   // Decodes the string from its last character backwards, XOR-ing with 0x23 and 0x56 in turn;
   // the order of the steps is driven by the state switch below.
   public static String decryptString(Object value) {
      // The first step comes from FlowStateHelper.next; every later one is set inside a case or by
      // one of the jumps that follow the labelled blocks.
      int step = FlowStateHelper.next("");
      char[] chars = null;
      String input = null;
      int length = 0;
      int pairIndex = 0;
      char ch = '\0';
      int nextIndex = 0;
      int lastIndex = 0;
      int index = 0;
      while (true) {
         String jumpKey;
         // Breaking out of a labelled block resumes after it. Breaking jumpStep reaches
         // StringDecoder.jump(jumpKey) at the loop end, and breaking altJump reaches
         // StringDecoder.jump(altJumpKey). Breaking clearKey first sets altJumpKey to empty and
         // then does the same, while breaking nextStep reaches FlowStateHelper.next(nextKey).
         jumpStep: {
            String altJumpKey;
            altJump: {
               clearKey: {
                  String nextKey;
                  nextStep: {
                     String stepKey;
                     String sizeKey;
                     switch (step) {
                     case 56325:
                        // A non-String value throws ClassCastException here; input must be set
                        // before the cases that call input.length() or input.charAt, or those
                        // throw NullPointerException.
                        input = (String) value;
                        if (FlowStateHelper.window * (CipherStringHelperAlt.factor ^ 0x9f1) <= 0) {
                           StringDecoder.check();
                           break clearKey;
                        }
                        jumpKey = "";
                        break jumpStep;
                     case 56480:
                        // For any nonzero window the remainder is 0, so the next step is 1746912,
                        // the case that writes chars[index].
                        step = FlowStateHelper.window % FlowStateHelper.window + 1746912;
                        pairIndex = index - 1;
                        continue;
                     case 56505:
                        if (FlowStateHelper.window >= 0) {
                           LegacyStringDecoder.offset = 87;
                           index = lastIndex;
                           step = StringDecoder.jump("");
                           continue;
                        }
                        step = LegacyStringDecoder.enter("");
                        index = lastIndex;
                        continue;
                     case 1746912:
                        // XOR-ing the same position again with 0x23 would give back the character
                        // read from input.
                        chars[index] = (char) (ch ^ 0x23);
                        if ((LegacyStringDecoder.offset | FlowStateHelper.window ^ 0xfffffd94) >= 0) {
                           FlowStateHelper.window = 8;
                           stepKey = "";
                           step = FlowStateHelper.next(stepKey);
                           continue;
                        }
                        step = StringDecoder.jump("");
                        continue;
                     case 1747868:
                        ch = input.charAt(index);
                        if (FlowStateHelper.window >= 0) {
                           LegacyStringDecoder.tick();
                           step = CipherStringHelper.enter("");
                           continue;
                        }
                        stepKey = "";
                        step = FlowStateHelper.next(stepKey);
                        continue;
                     case 1747936:
                        // The array takes its size from length, so the case reading input.length()
                        // must run first; before that length is still 0.
                        chars = new char[length];
                        sizeKey = "";
                        step = FlowStateHelper.next(sizeKey);
                        continue;
                     case 1748704:
                        break;
                     case 1748710:
                        if (LegacyStringDecoder.offset + (FlowStateHelper.window + 9845) <= 0) {
                           CipherStringHelper.skip();
                           sizeKey = "";
                           index = nextIndex;
                           step = FlowStateHelper.next(sizeKey);
                           continue;
                        }
                        index = nextIndex;
                        break clearKey;
                     case 1748828:
                     case 1751775:
                        if (StringDecoder.check() >= 0) {
                           jumpKey = "";
                           break jumpStep;
                        }
                        step = FlowStateHelper.window % FlowStateHelper.window + 1753547;
                        continue;
                     case 1749700:
                        length = input.length();
                        jumpKey = "";
                        break jumpStep;
                     case 1749793:
                        // Writing starts at the last position: a 3-character input gives lastIndex
                        // 2, and an empty input gives -1, which the index >= 0 test turns away
                        // before any charAt.
                        lastIndex = length - 1;
                        if (CipherStringHelper.skip() <= 0) {
                           StringDecoder.check();
                           step = LegacyStringDecoder.enter("");
                           continue;
                        }
                        nextKey = "";
                        break nextStep;
                     case 1750595:
                        altJumpKey = "";
                        break altJump;
                     case 1750633:
                        return new String(chars);
                     case 1751561:
                        step = CipherStringHelper.enter("");
                        continue;
                     case 1751718:
                        // The position just before index is XOR-ed with 0x56, read straight from
                        // input rather than through ch. With a 3-character input, if the cases
                        // chain as index, pair and next index, index 2 takes 0x23 and pairIndex 1
                        // takes 0x56. Then index 0 takes 0x23, and pairIndex -1 ends the walk.
                        chars[pairIndex] = (char) (input.charAt(pairIndex) ^ 0x56);
                        if (LegacyStringDecoder.tick() >= 0) {
                           FlowStateHelper.skip();
                           step = StringDecoder.jump("");
                           continue;
                        }
                        step = CipherStringHelperAlt.factor % FlowStateHelper.window ^ 0xffe5511b;
                        continue;
                     case 1753547:
                        // Guards the read at index; a negative index, as with an empty input,
                        // breaks out of the switch instead of reaching charAt.
                        if (index >= 0) {
                           if (CipherStringHelperAlt.factor
                                 % (CipherStringHelper.window - 6979) >= 0) {
                              StringDecoder.check();
                              step = StringDecoder.jump("");
                              continue;
                           }
                           altJumpKey = "";
                           break altJump;
                        }
                        break;
                     case 1753640:
                        // Together with pairIndex = index - 1 this moves two places back per pass,
                        // so alternate positions get 0x23 and 0x56.
                        nextIndex = pairIndex - 1;
                        step = LegacyStringDecoder.offset ^ CipherStringHelperAlt.factor ^ 0x1abacc;
                        continue;
                     case 1755464:
                        // Stops once pairIndex drops below 0; a 1-character input gets there at
                        // once, since index 0 gives pairIndex -1.
                        if (pairIndex >= 0) {
                           step = StringDecoder.limit
                                 - (CipherStringHelper.window | 0xffffe325) <= 0
                                 ? FlowStateHelper.next("")
                                 : CipherStringHelper.window / CipherStringHelperAlt.factor
                                 ^ 0x1ac228;
                           continue;
                        }
                        break;
                     default:
                        continue;
                     }
                     if (FlowStateHelper.window / (CipherStringHelper.window % 6552) == 0) {
                        jumpKey = "";
                        break jumpStep;
                     }
                     CipherStringHelper.skip();
                     nextKey = "";
                  }
                  step = FlowStateHelper.next(nextKey);
                  continue;
               }
               altJumpKey = "";
            }
            step = StringDecoder.jump(altJumpKey);
            continue;
         }
         step = StringDecoder.jump(jumpKey);
      }
   }

   public String getFurl() {
      return this.furl;
   }

   public String getMd5() {
      return this.md5;
   }

   public int getState() {
      return this.state;
   }

   public void setFurl(String furl) {
      int step = CipherStringHelperAlt.begin("");

      while(true) {
         switch(step) {
         case 1747747:
            return;
         case 1749638:
            this.furl = furl;
            if(FlowStateHelper.window >= 0) {
               step = LegacyStringDecoder.enter("");
            } else {
               step = StringDecoder.limit * FlowStateHelper.window + 1748032;
            }
            break;
         case 1754503:
            // Both arms pass the same empty key, so LegacyStringDecoder.tick only matters for its
            // own effects.
            step = CipherStringHelper.enter(LegacyStringDecoder.tick() >= 0 ? "" : "");
         }
      }
   }

   public void setMd5(String md5) {
      int step = StringDecoder.jump("");

      while(true) {
         switch(step) {
         case 1746972:
            this.md5 = md5;
            if(CipherStringHelper.skip() <= 0) {
               step = FlowStateHelper.next("");
            } else {
               // With limit nonzero, limit / limit is 1, and 1 ^ 0x1aaec0 is 1748673, the
               // returning case.
               step = StringDecoder.limit / StringDecoder.limit ^ 0x1aaec0;
            }
            break;
         case 1748673:
            return;
         case 1750690:
            if(StringDecoder.check() >= 0) {
               step = FlowStateHelper.next("");
            } else {
               step = CipherStringHelperAlt.factor ^ LegacyStringDecoder.offset ^ 0x1aa876;
            }
         }
      }
   }

   public void setState(int state) {
      int step = StringDecoder.jump("");

      while(true) {
         switch(step) {
         case 1746904:
            if((CipherStringHelperAlt.factor ^ LegacyStringDecoder.offset * -8450) >= 0) {
               step = CipherStringHelper.enter("");
            } else {
               step = LegacyStringDecoder.offset - FlowStateHelper.window ^ 0xffe55435;
            }
            break;
         case 1747927:
            this.state = state;
            step = CipherStringHelperAlt.factor - LegacyStringDecoder.offset ^ 0xffe55112;
            break;
         case 1748680:
            return;
         }
      }
   }
}
