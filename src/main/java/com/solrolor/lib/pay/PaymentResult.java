/*
 * Wraps a payment result map, copying values picked out by key into three fields that are read
 * through getters and toString. Keys are matched with TextUtils.equals against decoded strings,
 * and a null map leaves every field null.
 */
package com.solrolor.lib.pay;

import android.text.TextUtils;

import java.util.Map;

import unnamed.LocalizedText;
import unnamed.StringCipher;

public class PaymentResult {
    
    private String resultStatus;
    private String memo;
    private String result;
    
    public PaymentResult(Map<String,String> rawResult) {
        if (rawResult == null) {
            return;
        }
        
        // Keys that match no branch are ignored, and a field whose key is absent stays null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringCipher.decode(""))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, LocalizedText.unscrambleString(""))) {
                memo = rawResult.get(key);
            } else if (TextUtils.equals(key, StringCipher.decode(""))) {
                result = rawResult.get(key);
            }
        }
    }
    
    @Override
    public String toString() {
        // Interleaves decoded label strings with the three fields; StringBuilder.append writes a
        // null field as "null".
        return new StringBuilder().append(LocalizedText.unscrambleString("")).append(resultStatus).append(StringCipher.decode("")).append(result).append(LocalizedText.unscrambleString("")).append(memo).append(StringCipher.decode("")).toString();
    }
    
    public String getResultStatus() {
        return resultStatus;
    }
    
    public String getResult() {
        return result;
    }
    
    public String getMemo() {
        return memo;
    }
}
