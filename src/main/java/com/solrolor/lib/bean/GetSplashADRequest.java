/*
 * Holds the fields a request carries (brand, chanleid, model, packagename, svername and vercode),
 * with getters that return them directly. Each setter stores its argument inside a while(true)
 * switch on an int step. The starting step and most later ones come from the shared helper classes
 * or from arithmetic on their static fields, and one case assigns while another returns. Some
 * cases also write those static fields, such as FlowStateHelper.window and
 * CipherStringHelper.window, so one setter call can change which cases later calls in either class
 * take.
 */
package com.solrolor.lib.bean;

import com.hello.wxspmy.wxapi.LegacyStringDecoder;
import com.hello.wxspmy.wxapi.StringDecoder;
import com.hello.wxspmy.wxapi.FlowStateHelper;

public class GetSplashADRequest {
   private String brand;
   private String chanleid;
   private String model;
   private String packagename;
   private String svername;
   private int vercode;

   public String getBrand() {
      return this.brand;
   }

   public String getChanleid() {
      return this.chanleid;
   }

   public String getModel() {
      return this.model;
   }

   public String getPackagename() {
      return this.packagename;
   }

   public String getSvername() {
      return this.svername;
   }

   public int getVercode() {
      return this.vercode;
   }

   public void setBrand(String brand) {
      int step = StringDecoder.jump("");

      while(true) {
         switch(step) {
         case 1746880:
            step = LegacyStringDecoder.offset ^ CipherStringHelper.window ^ 0x1aa824;
            break;
         case 1746968:
            this.brand = brand;
            // offset % offset is 0 for any nonzero offset, so the step after the assignment is
            // 1753452, the returning case.
            step = LegacyStringDecoder.offset % LegacyStringDecoder.offset + 1753452;
            break;
         case 1753452:
            return;
         }
      }
   }

   public void setChanleid(String chanleid) {
      int step = CipherStringHelperAlt.begin("");

      while(true) {
         switch(step) {
         case 1750597:
            if(LegacyStringDecoder.offset + (StringDecoder.limit ^ 0xffffe5d5) >= 0) {
               FlowStateHelper.skip();
               step = CipherStringHelper.enter("");
            } else {
               // window - window is always 0, so this arm goes straight to 1752486, the case that
               // assigns chanleid.
               step = FlowStateHelper.window - FlowStateHelper.window + 1752486;
            }
            break;
         case 1750598:
            return;
         case 1752486:
            this.chanleid = chanleid;
            if(FlowStateHelper.window - FlowStateHelper.window / -9749 >= 0) {
               step = CipherStringHelper.enter("");
            } else {
               step = FlowStateHelper.window * StringDecoder.limit + 1750883;
            }
         }
      }
   }

   public void setModel(String model) {
      int step = FlowStateHelper.next("");

      while(true) {
         switch(step) {
         case 1747900:
            step = CipherStringHelperAlt.factor * FlowStateHelper.window + 1749396;
            break;
         case 1749761:
            this.model = model;
            if(StringDecoder.limit <= 0) {
               CipherStringHelperAlt.reset();
            }

            step = FlowStateHelper.next("");
            break;
         case 1751777:
            return;
         }
      }
   }

   public void setPackagename(String packagename) {
      int step = LegacyStringDecoder.enter("");

      while(true) {
         String key;
         switch(step) {
         case 1749669:
            this.packagename = packagename;
            if(LegacyStringDecoder.offset + (CipherStringHelperAlt.factor - 7165) >= 0) {
               step = CipherStringHelperAlt.begin("");
               continue;
            }
            key = "";
            break;
         case 1749822:
            if(StringDecoder.limit <= 0) {
               CipherStringHelper.window = 71;
               key = "";
               break;
            }
            // This arm runs only when limit is positive, and whenever offset / limit truncates to
            // 0 the step becomes 1749669, the case that assigns packagename.
            step = LegacyStringDecoder.offset / StringDecoder.limit + 1749669;
            continue;
         case 1750563:
            return;
         default:
            continue;
         }
         // Cases that break instead of continuing end up here, taking the next step from
         // StringDecoder.jump with an empty key.
         step = StringDecoder.jump(key);
      }
   }

   public void setSvername(String svername) {
      int step = CipherStringHelperAlt.begin("");

      while(true) {
         switch(step) {
         case 1747843:
            this.svername = svername;
            step = LegacyStringDecoder.offset * CipherStringHelper.window ^ 0x1aba5c;
            break;
         case 1751590:
            step = (FlowStateHelper.window | CipherStringHelperAlt.factor) + 1747844;
            break;
         case 1752673:
            return;
         }
      }
   }

   public void setVercode(int vercode) {
      int step = FlowStateHelper.next("");

      while(true) {
         switch(step) {
         case 1747780:
            return;
         case 1749639:
            // Both arms go to CipherStringHelperAlt.begin; the non-negative arm also sets
            // FlowStateHelper.window to 86, which other methods read.
            if(LegacyStringDecoder.offset >= 0) {
               FlowStateHelper.window = 86;
               step = CipherStringHelperAlt.begin("");
            } else {
               step = CipherStringHelperAlt.begin("");
            }
            break;
         case 1750752:
            this.vercode = vercode;
            if(LegacyStringDecoder.offset + (LegacyStringDecoder.offset - 4415) >= 0) {
               CipherStringHelper.window = 30;
               step = CipherStringHelper.enter("");
            } else {
               // For any nonzero window, window / window is 1, so the step is 1747780, the
               // returning case.
               step = FlowStateHelper.window / FlowStateHelper.window + 1747779;
            }
         }
      }
   }
}
