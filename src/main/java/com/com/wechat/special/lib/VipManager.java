/*
 * Works out a user's paid-membership standing from the order record held by BeautyDataCache and
 * turns it into flags, levels and display text. refresh runs first, from either constructor: it
 * stores the Context, reloads the order, and may merge a newer local payment record from
 * PayStateManager into that order. Every query after that reads the shared orderInfo field, so
 * results change only when refresh runs again. Price types 1 and 4 count as permanent, type 5 as
 * lapsed, and the remaining types depend on the order's end time compared with the current clock.
 */
package com.com.wechat.special.lib;

import android.content.Context;

import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.PayData;
import com.solrolor.lib.PayStateManager;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.AppHolder;
import unnamed.StringTable;

public class VipManager {
    /**
     * Kept for isContextDataExpired, which checks the cache through this Context instead of the
     * application-wide one.
     */
    private Context context;
    /**
     * Cached order record loaded by refresh; the null checks below treat a missing record as "no
     * membership".
     */
    private OrderInfoResponse orderInfo;

    public static final int TYPE_LIFETIME = 1;

    public static final int TYPE_TRIAL = 0;

    public static final int TYPE_TIMED_LONG = 3;

    public static final int TYPE_TIMED_SHORT = 2;


    /**
     * Same as passing checkPay as true, so the local payment record is merged in.
     */
    public VipManager(Context context) {
        refresh(context, true);
    }

    public VipManager(Context context, boolean checkPay) {
        refresh(context, checkPay);
    }

    /**
     * Returns the negation of BeautyDataCache.isPayCacheExpired over a 24-hour window (86,400,000
     * ms), using the application Context from AppHolder; any exception yields false.
     */
    public static boolean isDataExpired() {
        try {
            return !BeautyDataCache.isPayCacheExpired(AppHolder.getInstance().getContext(), 24 * 60 * 60 * 1000);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Builds a countdown from end time minus now, in whole seconds, using the largest unit that
     * fits plus one smaller unit when nonzero. For example, 3725 s gives 62 minutes, which is at
     * least 60, so it becomes 1 hour and 2 minutes, and the leftover seconds are dropped. Months
     * count as 30 days and years as 12 months. Returns an empty string for other price types, for
     * an end time already passed, or on an exception.
     */
    private String getRemainingText(){
        int pricetype = orderInfo.getPricetype();
        if (pricetype == VipManager.TYPE_TIMED_SHORT || pricetype == VipManager.TYPE_TIMED_LONG || pricetype == VipManager.TYPE_TRIAL) {
            try {
                long currentTime = System.currentTimeMillis();
                long leftTime = (orderInfo.getEndtime() - currentTime) / 1000;
                if (leftTime > 0) {
                    if (leftTime < 60) {
                        return UpgradeRequest.decodeText("") + leftTime + StringTable.getString("");

                    } else {
                        long leftTimeMin = leftTime / 60;
                        long leftTimeSec = leftTime % 60;
                        if (leftTimeMin < 60) {
                            if (leftTimeSec > 0) {
                                return UpgradeRequest.decodeText("") + leftTimeMin + StringTable.getString("") + leftTimeSec + UpgradeRequest.decodeText("");
                            } else {
                                return StringTable.getString("") + leftTimeMin + UpgradeRequest.decodeText("");
                            }

                        } else {
                            // leftTime / 60 / 60 equals leftTimeMin / 60, so hourMin is the
                            // minutes left over after whole hours.
                            long hour = leftTime / 60 / 60;
                            long hourMin = leftTimeMin % 60;
                            if (hour < 24) {
                                if (hourMin > 0) {
                                    return StringTable.getString("") + hour + UpgradeRequest.decodeText("") + hourMin + StringTable.getString("");
                                } else {
                                    return UpgradeRequest.decodeText("") + hour + StringTable.getString("");
                                }

                            } else {
                                long day = hour / 24;
                                long dayHour = hour % 24;
                                if (day < 30) {
                                    if (dayHour > 0) {
                                        return UpgradeRequest.decodeText("") + day + StringTable.getString("") + dayHour + UpgradeRequest.decodeText("");
                                    } else {
                                        return StringTable.getString("") + day + UpgradeRequest.decodeText("");
                                    }

                                } else {
                                    long month = day / 30;
                                    long monthDay = day % 30;

                                    if (month < 12) {
                                        if (monthDay > 0) {
                                            return StringTable.getString("") + month + UpgradeRequest.decodeText("") + monthDay + StringTable.getString("");
                                        } else {
                                            return UpgradeRequest.decodeText("") + month + StringTable.getString("");
                                        }

                                    } else {
                                        long year = month / 12;
                                        long yearMonth = month % 12;
                                        if (yearMonth > 0) {
                                            return UpgradeRequest.decodeText("") + year + StringTable.getString("") + yearMonth + UpgradeRequest.decodeText("");
                                        } else {
                                            return StringTable.getString("") + year + UpgradeRequest.decodeText("");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Same 24-hour test as isDataExpired, but against the stored Context; getVipState and
     * hasAccess rely on it.
     */
    private  boolean isContextDataExpired() {
        try {
            return !BeautyDataCache.isPayCacheExpired(context, 24 * 60 * 60 * 1000);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Adds a prefix chosen by price type to getRemainingText. For types 1, 4 and 5 that remainder
     * is empty, so only the prefix is returned. The final branch covers type 0 and any unlisted
     * type: it shows a countdown only while the end time is in the future.
     */
    public String getStatusText() {
        if(orderInfo==null){
            return UpgradeRequest.decodeText("");
        }

        int pricetype = orderInfo.getPricetype();
            if (pricetype == TYPE_LIFETIME) {
                return StringTable.getString("") + getRemainingText();

            } else if (pricetype == TYPE_TIMED_SHORT) {
                return UpgradeRequest.decodeText("") + getRemainingText();

            } else if (pricetype == TYPE_TIMED_LONG) {
                return StringTable.getString("") + getRemainingText();

            } else if (pricetype == 4) {
                return UpgradeRequest.decodeText("") + getRemainingText();
            } else if (pricetype == 5) {
                return StringTable.getString("") + getRemainingText();
            } else {
                if (orderInfo.getEndtime() > System.currentTimeMillis()) {
                    return UpgradeRequest.decodeText("") + getRemainingText();
                } else {
                    return StringTable.getString("");
                }
            }
    }

    /**
     * Local payment data is merged only when payments are enabled in ApiConfig, checkPay is true,
     * and the order's isf flag is not 1.
     */
    public void refresh(Context context, boolean checkPay) {
        this.context = context;
        orderInfo = BeautyDataCache.getOrderInfo(context);
        if (!ApiConfig.payEnabled || !checkPay) {
            return;
        }
            try {
                PayData payData = PayStateManager.loadData();
                if (payData != null) {
                    if (orderInfo.getIsf() != 1){
                        // Types 1 and 4 are taken over regardless of time; otherwise a payment
                        // newer than the end time extends it. For example, with endtime 1000,
                        // payTime 5000 and priceType 0, endtime becomes 5000 and the price type is
                        // kept, because 0 is not above 0.
                        if (payData.priceType == VipManager.TYPE_LIFETIME||payData.priceType==4) {
                            orderInfo.setPricetype(payData.priceType);
                        } else if (payData.payTime > orderInfo.getEndtime()) {
                            if (payData.priceType > 0) {
                                orderInfo.setPricetype(payData.priceType);
                            }
                            orderInfo.setEndtime(payData.payTime);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public List<OrderInfoResponse.PayinfoBean> getPayInfoList() {
        return orderInfo.getPayinfo();
    }

    /**
     * False only for price types 1 and 4, the permanent types.
     */
    public boolean needsPayment() {
        if (orderInfo == null) {
            return true;
        }
        int pricetype = orderInfo.getPricetype();
        return pricetype != TYPE_LIFETIME && pricetype != 4;
    }

    /**
     * Formats the end time with a pattern from StringTable for types 0, 2 and 3 only; other types
     * get an empty string.
     */
    public String getExpireDateText() {
        int pricetype = orderInfo.getPricetype();
        if (pricetype == TYPE_TIMED_SHORT || pricetype == TYPE_TIMED_LONG || pricetype == TYPE_TRIAL) {
            long endtime = orderInfo.getEndtime();
            Date date = new Date(endtime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringTable.getString(""));
            return simpleDateFormat.format(date);
        } else {
            return "";
        }

    }

    /**
     * Returns 0 when there is no order or on an exception. Returns 3 for the isContextDataExpired
     * case (when isf is not 1), for types 1 and 4, and when more than 3,000,000 ms (50 minutes)
     * remain. Returns 1 when 0 to 50 minutes remain, and 2 for type 5 or an end time already
     * passed.
     */
    public int getVipState() {
        if (orderInfo == null) {
            return 0;
        }
        if (isContextDataExpired() && orderInfo.getIsf() != 1) {
            return 3;
        }
        int pricetype = orderInfo.getPricetype();
        if (pricetype != TYPE_LIFETIME && pricetype != 4) {
            if (pricetype == 5) {
                return 2;
            }
            try {
                long currentTime = System.currentTimeMillis();
                long endtime = orderInfo.getEndtime();
                long left = endtime - currentTime;
                if (left > 0) {
                    if (left > 3000000L) {
                        return 3;
                    } else {
                        return 1;
                    }
                } else {
                    return 2;
                }
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 3;
        }
    }

    /**
     * The checks run in order. No order means false. The isContextDataExpired case with isf not 1
     * means true, as does isFree equal to 0 while ApiConfig.freeAccessEnabled is set. After that,
     * the price-type and end-time rules match getVipState, except that any unexpired end time
     * counts.
     */
    public boolean hasAccess() {
        if (orderInfo == null) {
            return false;
        }
        if (isContextDataExpired() && orderInfo.getIsf() != 1) {
            return true;
        }

        if (orderInfo.getIsFree() == 0 && ApiConfig.freeAccessEnabled) {
            return true;
        }
        int pricetype = orderInfo.getPricetype();
        if (pricetype != TYPE_LIFETIME && pricetype != 4) {

            if (pricetype == 5) {
                return false;
            }

            try {
                long currentTime = System.currentTimeMillis();
                long endtime = orderInfo.getEndtime();
                long left = endtime - currentTime;
                if (left > 0) {
                    return true;
                }
            } catch (Exception e) {

            }
            return false;
        } else {
            return true;
        }
    }

    public boolean isLifetime() {
        return orderInfo.getPricetype() == TYPE_LIFETIME;
    }

    public int getPriceType() {
        return orderInfo.getPricetype();
    }

    /**
     * Ranks the price type: 1 gives 3, 3 or 5 gives 2, 4 gives 1, and any other type, including 0
     * and 2, gives 0. No order gives -1.
     */
    public int getVipLevel() {
        if (orderInfo == null) {
            return -1;
        }
        int pricetype = orderInfo.getPricetype();

        if (pricetype == TYPE_LIFETIME) {
            return 3;
        } else if (pricetype == VipManager.TYPE_TIMED_LONG || pricetype == 5) {
            return 2;
        } else if (pricetype == 4) {
            return 1;
        } else {
            return 0;
        }

    }


    /**
     * Any nonzero imlogin value counts as true.
     */
    public boolean isImLogin() {
        if (orderInfo == null) {
            return false;
        }
        return orderInfo.getImlogin() != 0;
    }

    public int getPayType() {
        return orderInfo.getPaytype();
    }

}
