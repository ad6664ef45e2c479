/*
 * Persists app state in one named SharedPreferences store. Response beans are turned into JSON
 * with Gson under fixed keys and read back into their classes, while flags, ids, strings and
 * timestamps go through the typed PrefsHelper methods. The typed getters wrap getCachedObject and
 * return null when nothing usable is stored, so callers must handle null. Each save...Time method
 * stores the current wall-clock time, and the matching is...Expired method compares elapsed
 * milliseconds against a caller-given interval. The class also holds hex conversion helpers and a
 * character-unscrambling routine.
 */
package com.solrolor.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beauty.common.CachePaths;
import com.google.gson.Gson;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeResponse;

import unnamed.ApiConfig;
import unnamed.NotificationHelper;
import unnamed.PrefsHelper;

public class BeautyDataCache {
    /**
     * Name of the store shared by every key below; clearAccountPrefs opens it with
     * Context.getSharedPreferences rather than through CachePaths.
     */
    private static final String prefsName = "beauty_data_save";
    private static final String isUpgradeKey = "isupgrade";
    private static final String channelInfoKey = "channelinfo";
    private static final String messageInfoKey = "messageinfo";
    private static final String lastNoticeIdKey = "lastnoticeid";
    private static final String splashAdKey = "splashad";
    private static final String accountResultKey = "accountResult";
    private static final String orderResultKey = "orderResult";
    private static final String upgradeResultKey = "upgradeResult";
    private static final String kfInfoKey = "kfinfo";
    /**
     * Timestamp keys hold System.currentTimeMillis() values; a missing key reads as 0, so an
     * expiry check with no earlier save sees the whole epoch time as elapsed and reports expired
     * for any int interval.
     */
    private static final String checkInfoTimeKey = "checkinfotime";
    private static final String checkUpgradeTimeKey = "checkupgradetime";
    private static final String demoVersionKey = "demoversion";
    private static final String payCacheTimeKey = "paycachetime";
    private static final String expireTimeKey = "expiretime";

    /**
     * Returns null for a null array and an empty string for an empty one; otherwise each byte
     * becomes two uppercase hex digits, e.g. byte -1 gives FF and byte 10 gives 0A, so the output
     * is twice the input length.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else if (bytes.length == 0) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer(bytes.length);
            for (byte aByte : bytes) {
                // Masking with 0xFF drops sign extension, so negative bytes map to 128–255 instead
                // of eight-digit hex.
                String tempStr = Integer.toHexString(aByte & 0XFF);
                // Integer.toHexString omits leading zeros, so values below 16 get a padding 0 to
                // keep every byte at two digits.
                if (tempStr.length() < 2) {
                    sb.append(0);
                }
                sb.append(tempStr.toUpperCase());
            }
            return sb.toString();
        }
    }

    /** 将hex字符串转换成byte数据 */
    public static byte[] hexToBytes(String newString) {
        // Uppercasing lets lowercase digits through and trimming drops outer whitespace; a null
        // string throws NullPointerException here.
        newString = newString.toUpperCase().trim();
        // An odd digit count cannot form whole bytes, so null is returned instead of an array.
        if (newString.length() % 2 != 0) {
            return null;
        }
        byte[] baKeyword = new byte[newString.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            char first = newString.charAt(2 * i);
            char second = newString.charAt(2 * i + 1);
            // Codes 48–57 ('0'–'9') map to 0–9 and 65–70 ('A'–'F') map to 10–15; anything else
            // becomes -1, e.g. 'C' (67) gives 67-65+10 = 12.
            int tempFirst = first <= 57 && first >= 48 ? first - 48
                    : (first <= 70 && first >= 65 ? first - 65 + 10
                    : -1);
            int tempSecond = second <= 57 && second >= 48 ? second - 48
                    : (second <= 70 && second >= 65 ? second - 65 + 10
                    : -1);
            // Any non-hex character aborts the whole conversion with null, so a partly filled
            // array is never returned.
            if (tempFirst == -1 || tempSecond == -1) {
                return null;
            } else {
                // High digit times 16 plus low digit; the cast wraps values above 127, e.g. "FF"
                // gives 255, stored as byte -1.
                byte result = (byte) (tempFirst * 16 + tempSecond);
                baKeyword[i] = result;
            }
        }
        return baKeyword;
    }


    /**
     * commit writes synchronously; any failure in the preferences lookup, serialization or write
     * is printed and swallowed, so callers get no signal that nothing was stored.
     */
    public static void putCachedObject(Context context, Object obj, String key) {
        try {
            SharedPreferences prefs = CachePaths.getPreferences(context, prefsName);
            SharedPreferences.Editor edit = prefs.edit();
            Gson gson = new Gson();
            edit.putString(key, gson.toJson(obj));
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is missing, when its value is empty, or when lookup or parsing
     * throws; otherwise Gson builds a new instance of clazz from the stored JSON.
     */
    public static Object getCachedObject(Context context, String key, Class clazz) {
        try {
            SharedPreferences prefs = CachePaths.getPreferences(context, prefsName);
            if (prefs.contains(key)) {
                String content = prefs.getString(key, "");
                // An empty value, such as the one clearAccountPrefs writes, counts as cleared and
                // is not handed to Gson.
                if (TextUtils.isEmpty(content)) {
                    return null;
                } else {
                    Gson gson = new Gson();
                    return gson.fromJson(content, clazz);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ChanelMessageResponse getMessageInfo(Context context) {
        try {
            return (ChanelMessageResponse) getCachedObject(context, messageInfoKey, ChanelMessageResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ChannelInfoResponse getChannelInfo(Context context) {
        try {
            return (ChannelInfoResponse) getCachedObject(context, channelInfoKey, ChannelInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveMessageInfo(Context context, ChanelMessageResponse info) {
        putCachedObject(context, info, messageInfoKey);
    }

    public static String getKfInfo(Context context) {
        return PrefsHelper.getString(context, prefsName, kfInfoKey, "");
    }

    /**
     * True only when elapsed time since saveCheckInfoTime is strictly greater than intervalMillis,
     * e.g. saved at 1,000,000 and now 1,300,000 with interval 200,000 gives 300,000 > 200,000;
     * equal elapsed time is not expired.
     */
    public static boolean isInfoExpired(Context context, int intervalMillis) {
        long lastTime = PrefsHelper.getLong(context, prefsName, checkInfoTimeKey, 0L);
        long currTime = System.currentTimeMillis();
        return (currTime - lastTime) > intervalMillis;
    }

    public static void saveIsUpgrade(Context context, boolean isUpgrade) {
        PrefsHelper.putBoolean(context, prefsName, isUpgradeKey, isUpgrade);
    }

    public static boolean isUpgradeFlag(Context context) {
        return PrefsHelper.getBoolean(context, prefsName, isUpgradeKey, false);
    }

    public static void saveDemoVersion(Context context, int version) {
        PrefsHelper.putInt(context, prefsName, demoVersionKey, version);
    }

    /**
     * Defaults to 0 when nothing was saved, the value DemoVersionHelper then compares with the app
     * version code.
     */
    public static int getDemoVersion(Context context) {
        return PrefsHelper.getInt(context, prefsName, demoVersionKey, 0);
    }

    public static void saveCheckUpgradeTime(Context context) {
        PrefsHelper.putLong(context, prefsName, checkUpgradeTimeKey, System.currentTimeMillis());
    }

    public static void savePayCacheTime(Context context) {
        PrefsHelper.putLong(context, prefsName, payCacheTimeKey, System.currentTimeMillis());
    }

    public static void saveCheckInfoTime(Context context) {
        PrefsHelper.putLong(context, prefsName, checkInfoTimeKey, System.currentTimeMillis());
    }

    /**
     * Same strict elapsed-time comparison as isInfoExpired, against the time from
     * saveCheckUpgradeTime.
     */
    public static boolean isUpgradeCheckExpired(Context context, int intervalMillis) {
        long lastTime = PrefsHelper.getLong(context, prefsName, checkUpgradeTimeKey, 0L);
        long currTime = System.currentTimeMillis();
        return (currTime - lastTime) > intervalMillis;
    }

    /**
     * Same comparison against the time stored by savePayCacheTime.
     */
    public static boolean isPayCacheExpired(Context context, int intervalMillis) {
        long lastTime = PrefsHelper.getLong(context, prefsName, payCacheTimeKey, 0L);
        long currTime = System.currentTimeMillis();
        return (currTime - lastTime) > intervalMillis;
    }

    public static void saveLastNoticeId(Context context, int noticeId) {
        PrefsHelper.putInt(context, prefsName, lastNoticeIdKey, noticeId);
    }

    public static int getLastNoticeId(Context context) {
        return PrefsHelper.getInt(context, prefsName, lastNoticeIdKey, 0);
    }

    public static void saveChannelInfo(Context context, ChannelInfoResponse channelInfo) {
        putCachedObject(context, channelInfo, channelInfoKey);
    }

    /**
     * False when no channel info is cached or both share text and url are empty; true if either is
     * non-empty. A null url, or a null text next to an empty url, throws inside the try and leaves
     * the result false.
     */
    public static Boolean hasShareData(Context context) {
        Boolean hasData = false;
        ChannelInfoResponse channelInfo = getChannelInfo(context);
        if (channelInfo == null) {
            return hasData;
        } else {
            String sharedata = "";
            String shareUrl = "";
            try {
                sharedata = channelInfo.getSharedata();
                shareUrl = channelInfo.getShareurl();
                // The && short-circuits, so sharedata is checked only when shareUrl is empty; a
                // null sharedata beside a non-empty url still returns true.
                if (shareUrl.isEmpty() && sharedata.isEmpty()) {
                    hasData = false;
                } else {
                    hasData = true;
                }
            } catch (Exception ignored) {}
            return hasData;
        }
    }

    public static void saveSplashAd(Context context, GetSplashADResponse ad) {
        putCachedObject(context, ad, splashAdKey);
    }

    public static GetSplashADResponse getSplashAd(Context context) {
        try {
            return (GetSplashADResponse) getCachedObject(context, splashAdKey, GetSplashADResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rewrites the cached login with an empty token and uid instead of removing it, so getAccount
     * still returns an object afterwards; with nothing cached, resp is null, the exception is
     * printed and nothing is saved.
     */
    public static void clearAccount(Context context) {
        try {
            LoginResponse resp = (LoginResponse) getCachedObject(context, accountResultKey, LoginResponse.class);
            resp.setToken("");
            resp.setUid("");
            saveAccount(context, resp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes an empty string to the account entry, which getCachedObject then reads as null,
     * unlike clearAccount which keeps the object.
     */
    public static void clearAccountPrefs(Context context) {
        try {
            context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS)
                    .edit()
                    .putString(accountResultKey, "")
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LoginResponse getAccount(Context context) {
        try {
            return (LoginResponse) getCachedObject(context, accountResultKey, LoginResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveAccount(Context context, LoginResponse resp) {
        putCachedObject(context, resp, accountResultKey);
    }

    public static OrderInfoResponse getOrderInfo(Context context) {
        try {
            return (OrderInfoResponse) getCachedObject(context, orderResultKey, OrderInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Mutates the caller's object: mfday is taken as seconds, turned into milliseconds and added
     * to now as an absolute end time, e.g. mfday 86400 gives now + 86,400,000 ms; a null info
     * throws here uncaught.
     */
    public static void saveOrderInfo(Context context, OrderInfoResponse info) {
        // Holding the value in a long before multiplying by 1000 keeps large day counts from
        // overflowing int arithmetic.
        long expireTime = info.getMfday();
        expireTime *= 1000;
        expireTime += System.currentTimeMillis();
        info.setEndtime(expireTime);
        putCachedObject(context, info, orderResultKey);
    }

    public static void saveKfInfo(Context context, String kfInfo) {
        PrefsHelper.putString(context, prefsName, kfInfoKey, kfInfo);
    }

    public static UpgradeResponse getUpgradeResponse(Context context) {
        try {
            return (UpgradeResponse) getCachedObject(context, upgradeResultKey, UpgradeResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveUpgradeResponse(Context context, UpgradeResponse resp) {
        putCachedObject(context, resp, upgradeResultKey);
    }

    /**
     * Uses the app-wide context, so it needs no argument; AppModeHelper.mode 2 selects the old
     * content, any other mode the current one.
     */
    public static String getMessageContent() {
        try {
            ChanelMessageResponse info = getMessageInfo(ContextUtils.getAppContext());
            if (info != null) {
                String fullMessage = AppModeHelper.mode == 2 ? info.getOldcontent() : info.getContent();
                // Only text longer than 50 characters is returned; shorter, missing or failing
                // lookups all yield the empty string.
                if (fullMessage != null && !fullMessage.isEmpty() && fullMessage.length() > 50) {
                    return fullMessage;
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static String getShareData(Context context) {
        ChannelInfoResponse channelInfo = getChannelInfo(context);
        // The default applies only when nothing is cached; a cached object with a null field
        // returns that null.
        return (channelInfo == null) ? ApiConfig.defaultShareData : channelInfo.getSharedata();
    }

    public static String getShareUrl(Context context) {
        ChannelInfoResponse channelInfo = getChannelInfo(context);
        return (channelInfo == null) ? ApiConfig.defaultShareUrl : channelInfo.getShareurl();
    }

    public static String getShareInfo(Context context) {
        // Each half reads the channel info separately, with the string returned by
        // NotificationHelper.xorDecode placed between them.
        return getShareData(context) + NotificationHelper.xorDecode("") + getShareUrl(context);
    }

    /** Decodes a string by XOR-ing its characters alternately with two keys, starting from the end. */
    public static String unscrambleString(Object rawInput) {
        // The argument must be a String: other types throw ClassCastException, and null throws
        // NullPointerException at length().
        String encoded = (String) rawInput;
        int len = encoded.length();
        char[] decoded = new char[len];
        // Walks down from the last index in steps of two, so the last character always takes 0x34
        // and its neighbour 0x42; which key an index gets depends on length parity, e.g. length 3
        // gives indexes 2 and 0 key 0x34 and index 1 key 0x42.
        for (int i = len - 1; i >= 0; i -= 2) {
            decoded[i] = (char) (encoded.charAt(i) ^ 0x34);
            // Guards index -1 when the length is odd.
            if (i - 1 >= 0) {
                decoded[i - 1] = (char) (encoded.charAt(i - 1) ^ 0x42);
            }
        }
        return new String(decoded);
    }
}
