/*
 * Builds the JSON body for an order-info request from the static DeviceInfo fields and lowercases
 * the whole serialized text. When ApiConfig.payEnabled is set, it also adds pay-state fields by
 * comparing the stored PayData with the cached order response. It also holds a static XOR routine
 * that rebuilds a string by walking it from its end in pairs of characters.
 */
package com.solrolor.lib;

import com.com.wechat.special.lib.VipManager;
import com.google.gson.Gson;
import com.welnovia.lib.component.NativeManager;
import com.solrolor.lib.bean.OrderInfoRequest;
import com.solrolor.lib.bean.OrderInfoResponse;

import unnamed.AppHolder;
import unnamed.ApiConfig;

/**
 * 构建订单信息请求 json 数据
 */
public class OrderInfoJsonBuilder {


    /**
     * 构建下单请求
     */
    public static String buildLowerOrderInfoJson() {
        // Stays empty if anything below throws, and the outer catch then returns an empty string,
        // so callers get "" on any failure.
        String reqJson = "";
        try {
            OrderInfoRequest request = new OrderInfoRequest();
            request.setPackagename(DeviceInfo.packageName);
            request.setVercode(DeviceInfo.appVersionCode);
            request.setUniqueid(DeviceInfo.uuid);
            request.setImei(DeviceInfo.deviceId);
            // A non-numeric metaData throws here, so nothing after this line runs and the method
            // returns "".
            request.setChanleid(Integer.parseInt(DeviceInfo.metaData));
            request.setAndroidver(DeviceInfo.androidId);
            request.setModel(DeviceInfo.model);
            // The md5 field comes from the native getinfo call with the application context, not
            // from DeviceInfo.channelName as in SaveErrorClient's builder.
            request.setMd5(NativeManager.getinfo(AppHolder.getInstance().getContext()));
            request.setBrand(DeviceInfo.brand);
            request.setSvername(DeviceInfo.sdkVersion);


            // 付费管理功能

            if (ApiConfig.payEnabled) {
                // Errors in this block are printed and swallowed, so the JSON is still built with
                // whatever pay fields were set before the failure. A null PayData leaves bakid,
                // baktime and isf unset.
                try {
                    PayData data = PayStateManager.loadData();
                    if (data != null) {
                        request.setBakid(data.uniqueId);

                        if (data.priceType == 1 || data.priceType == 4) {
                            request.setBaktime(-1L);
                        } else {
                            request.setBaktime(data.payTime);
                        }

                        OrderInfoResponse dataCache = BeautyDataCache.getOrderInfo(AppHolder.getInstance().getContext());
                        boolean isf = false;

                        // isf becomes 1 only when an unexpired cached order exists and either one
                        // side's price type is 1/4 while the other's is not, or neither is 1/4 and
                        // payTime is more than 86400000 ms past the cached end time; e.g. payTime
                        // 300000000 against endtime 200000000 gives 100000000, so isf is 1.
                        if (dataCache != null && !VipManager.isDataExpired()) {
                            int dataCachePayType = dataCache.getPricetype();
                            if (data.priceType == 1 || data.priceType == 4) {
                                if (dataCachePayType != 1 && dataCachePayType != 4) {
                                    isf = true;
                                }
                            } else {
                                // 缓存为类型 1/4，或支付时间比缓存到期时间晚一天以上
                                if (dataCachePayType == 1 || dataCachePayType == 4) {
                                    isf = true;
                                } else if ((data.payTime - dataCache.getEndtime()) > 86400000L) {
                                    isf = true;
                                }
                            }
                        }

                        if (isf) {
                            request.setIsf(1);
                        } else {
                            request.setIsf(0);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                request.setBakid("");
                request.setBaktime(0L);
                request.setIsf(0);
            }

            Gson gson = new Gson();
            // 转换为小写

            reqJson = gson.toJson(request).toLowerCase();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        return reqJson;
    }

    /**
     * 还原混淆字符串：从末尾起交替与 0x2d、0x02 异或
     */
    public static String decode(Object encoded) {
        // A non-String argument throws ClassCastException here.
        String s = (String) encoded;
        int length = s.length();
        char[] chars = new char[length];
        // From the last index, the character at i is XORed with 0x2d and the one before it with
        // 0x02, then i steps back by two. For length 3, indices 2 and 0 get 0x2d and index 1 gets
        // 0x02, with the break ending the loop at index 0. An empty input returns an empty string.
        int i = length - 1;
        while (i >= 0) {
            char c = s.charAt(i);
            int next = i - 1;
            chars[i] = (char) (c ^ 0x2d);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 2);
        }
        return new String(chars);
    }
}
