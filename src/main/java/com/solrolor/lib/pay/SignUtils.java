/*
 * Signs text with an RSA private key given as Base64 PKCS#8 text and returns the signature
 * Base64-encoded through Base64Codec. Also hashes an installed package's first signing certificate
 * to lowercase hex. A failed package lookup, digest or signing step returns null instead of
 * throwing.
 */
package com.solrolor.lib.pay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 通过RSA对信息签名
 */
public class SignUtils {
    private static final String RSA_ALGORITHM = "RSA";
    private static final String secondaryAlgorithm = "";
    private static final String digestAlgorithm = "";
    private static final String CHARSET_NAME = "UTF-8";
    
    /**
     * 获取指定packageName的签名信息
     *
     * @param context
     * @param packageName
     * @return
     */
    public static String getSignatureHash(Context context, String packageName) {
        Signature[] signatures = getPackageSignatures(context, packageName);
        // Only the first signature is hashed. A missing package, an empty name or an empty
        // signature array gives null.
        return signatures != null && signatures.length != 0 ? toHexDigest(signatures[0].toByteArray()) : null;
    }
    
    private static Signature[] getPackageSignatures(Context context, String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return null;
        } else {
            PackageInfo packageInfo = null;
            PackageManager pm = context.getPackageManager();
            
            try {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            
            return packageInfo == null ? null : packageInfo.signatures;
        }
    }
    
    /**
     * 计算字节数组的摘要
     *
     * @param text
     * @return
     */
    public static final byte[] digest(byte[] text) {
        MessageDigest sha = null;
        try {
            // An exception, such as an unknown algorithm name, makes the method return null.
            sha = MessageDigest.getInstance("");
            sha.update(text);
            return sha.digest();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * 转换成16进制摘要
     *
     * @param text
     * @return
     */
    public static final String toHexDigest(byte[] text) {
        char[] hexDigit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        MessageDigest sha = null;
        try {
            sha = MessageDigest.getInstance("");
            sha.update(text);
            byte[] b = sha.digest();
            int j = b.length;
            char str[] = new char[j * 2];
            int k = 0;
            
            for (int i = 0; i < j; i++) {
                byte byte0 = b[i];
                // Each byte becomes two lowercase hex digits, high nibble first. The unsigned
                // shift and the mask yield 0–15 even for negative bytes, so (byte) 0xA7 becomes
                // "a7".
                str[k++] = hexDigit[byte0 >>> 4 & 0xf];
                str[k++] = hexDigit[byte0 & 0xf];
            }
            
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * 执行签名
     *
     * @param content    签名内容
     * @param privateKey 私钥
     * @param secondary  选择签名算法
     * @return
     */
    public static String signRsa(String content, String privateKey, boolean secondary) {
        PrivateKey priKey = null;
        try {
            // Base64Codec.decode returns null for a malformed key; the spec constructor then
            // throws, and the catch makes the method return null.
            PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            
            KeyFactory keyf = KeyFactory.getInstance(RSA_ALGORITHM);
            priKey = keyf.generatePrivate(privateKeySpec);
            
            java.security.Signature signature = java.security.Signature.getInstance(selectSignAlgorithm(secondary));
            
            signature.initSign(priKey);
            // The content is signed as UTF-8 bytes, so any verifier must hash the same encoding.
            signature.update(content.getBytes(CHARSET_NAME));
            
            byte[] signed = signature.sign();
            
            return Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * The flag picks which of two algorithm names is passed to Signature.getInstance.
     */
    private static String selectSignAlgorithm(boolean secondary) {
        return secondary ? "" : "";
    }
    
    /**
     * 按位异或还原字符串
     *
     * @param o
     * @return
     */
    public static String unscrambleString(Object o) {
        // Walks from the last char to the first, XORing the chars alternately with 0x41 and 0x3e,
        // starting with 0x41 at the last index. For length 3, index 2 gets 0x41, index 1 gets 0x3e
        // and index 0 gets 0x41. A non-String argument throws ClassCastException, and an empty
        // string returns empty.
        String string = (String) o;
        int l = string.length();
        char[] ac = new char[l];
        if (l == 0) {
            return new String(ac);
        }
        int m = l - 1;
        do {
            ac[m] = (char) (string.charAt(m) ^ 0x41);
            if (m-- == 0) {
                break;
            }
            ac[m] = (char) (string.charAt(m) ^ 0x3e);
        } while (m-- != 0);
        return new String(ac);
    }
}
