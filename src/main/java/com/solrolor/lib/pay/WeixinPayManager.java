/*
 * Holds fields for a WeChat pay request and two static helpers. loadPayConfig chooses the three
 * active PayConfig values, first from a package-name match and then from cached order info.
 * unscrambleString reverses an alternating-XOR scrambling of a string.
 */
package com.solrolor.lib.pay;

import android.content.Context;
import android.util.Base64;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.util.Map;

import unnamed.AppRegistrar;
import unnamed.StringLookupI;

/**
 * 微信支付管理器
 */
public class WeixinPayManager {
    private static final String TAG = "WeixinPay";
    public String signValue;
    
    public String timeStamp;
    
    public String packageValue;
    
    public String nonceStr;
    
    IWXAPI wxApi;
    PayReq payRequest;
    
    Context context;
    StringBuffer contentBuffer;
    Map<String, String> paramMap;
    
    /**
     * @param context 上下文
     */
    public WeixinPayManager(Context context) {
        this.context = context;
    }
    
    public static void loadPayConfig(Context context) {
        try {
            // On a matching package name, configFour, configThree and configFive are copied into
            // configEight, configSeven and configSix. Cached order info read below can then
            // override these values.
            if (context.getPackageName().equals(AppRegistrar.decode(""))) {
                PayConfig.configEight = PayConfig.configFour;
                PayConfig.configSeven = PayConfig.configThree;
                PayConfig.configSix = PayConfig.configFive;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            OrderInfoResponse response = BeautyDataCache.getOrderInfo(context);
            if (response != null) {
                String pkinfo = response.getPkinfo();
                // pkinfo is Base64-decoded into a String with the platform default charset and
                // then split. Only a split into exactly three parts replaces configEight,
                // configSeven and configSix, in that order. An exception, such as a null pkinfo,
                // is ignored and the earlier values stay.
                String pkinfos = new String(Base64.decode(pkinfo.getBytes(), Base64.DEFAULT));
                String[] configs = pkinfos.split(StringLookupI.decode(""));
                if (configs.length == 3) {
                    PayConfig.configEight = configs[0];
                    PayConfig.configSeven = configs[1];
                    PayConfig.configSix = configs[2];
                }
            }
        } catch (Exception e) {
            
        }
    }

    public static String unscrambleString(Object o) {
        String string = (String) o;
        int l = string.length();
        char[] ac = new char[l];
        if (l == 0) {
            return new String(ac);
        }
        int m = l - 1;
        // Uses the same backward alternating walk as SignUtils.unscrambleString, but with 0x2f at
        // the last index and 0x5c at the index before it. Since XOR undoes itself, applying the
        // method twice returns the input.
        do {
            ac[m] = (char) (string.charAt(m) ^ 0x2f);
            if (m-- == 0) {
                break;
            }
            ac[m] = (char) (string.charAt(m) ^ 0x5c);
        } while (m-- != 0);
        return new String(ac);
    }
}
