/*
 * Static calls to one remote service. Each call fills a request bean from DeviceInfo fields,
 * serializes it with Gson, sends it through HttpUtil and parses the reply into a response bean.
 * Failures are caught and logged only when LogUtil.DEBUG is set. Most methods return null on an
 * exception, and several also return null when the reply's state or status is non-zero. getKfInfo
 * and getFParams read raw JSONObject replies instead. getChannelInfo and getChannelMsgInfo take
 * their body from OrderInfoJsonBuilder, and the three order-info methods share one pay-state block
 * that reads PayStateManager and the cached order response.
 */
package com.solrolor.lib;

import com.com.wechat.special.lib.VipManager;
import com.google.gson.Gson;
import com.welnovia.lib.utils.LogUtil;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetIsPayRequest;
import com.solrolor.lib.bean.GetIsPayResponse;
import com.solrolor.lib.bean.GetOtherfileRequest;
import com.solrolor.lib.bean.GetOtherfileResponse;
import com.solrolor.lib.bean.GetSplashADRequest;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.GetVerificationCodeRequest;
import com.solrolor.lib.bean.GetVerificationCodeResponse;
import com.solrolor.lib.bean.GetWxOtherfileRequest;
import com.solrolor.lib.bean.GetWxOtherfileResponse;
import com.solrolor.lib.bean.LoginRequest;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoAppUserRequest;
import com.solrolor.lib.bean.OrderInfoRequest;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.SaveExceptionRequest;
import com.solrolor.lib.bean.SaveOrderRequest;
import com.solrolor.lib.bean.UpgradeRequest;
import com.solrolor.lib.bean.UpgradeResponse;
import com.solrolor.lib.bean.UserlogoutRequest;
import com.solrolor.lib.bean.UserlogoutResponse;
import com.solrolor.lib.selectapp.AppInfo;

import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.AppHolder;
import unnamed.ApiConfig;
import unnamed.HttpUtil;

/**
 * 接口请求客户端
 */
public class SaveErrorClient {

    /**
     * 保存错误信息
     */
    public static ChanelMessageResponse saveError(int type, String err) {
        // Returns null on any exception or on a non-zero state. A null parse result also throws at
        // the state check and ends in the catch with null.
        ChanelMessageResponse rsp = null;
        try {
            SaveExceptionRequest request = new SaveExceptionRequest();
            request.setPackageX(DeviceInfo.packageName);
            request.setUniqueid(DeviceInfo.uuid);
            request.setImei(DeviceInfo.deviceId);
            // A non-numeric metaData throws NumberFormatException here, and the method returns
            // null without sending anything; the other requests that parse chanleid behave the
            // same way.
            request.setChanleid(Integer.parseInt(DeviceInfo.metaData));
            request.setVer(DeviceInfo.androidId);
            request.setModel(DeviceInfo.model);
            request.setType(type);
            // machinemac is always sent empty, md5 carries DeviceInfo.channelName, and ver carries
            // androidId rather than a version.
            request.setMachinemac("");
            request.setMd5(DeviceInfo.channelName);
            request.setAppvercode(DeviceInfo.appVersionCode);
            request.setAndroidvercode(DeviceInfo.sdkVersion);
            request.setErrormsg(err);

            Gson gson = new Gson();
            String reqJson = gson.toJson(request);
            // Sent with HttpUtil.post, while getIsPay, getOrderInfo, saveOrder and
            // getOrderInfoAppUser use postJson.
            String rspJson = HttpUtil.post("https://api.service.example/api/Beauty/SaveError", reqJson);

            rsp = gson.fromJson(rspJson, ChanelMessageResponse.class);
            // Only state 0 counts as success here; other calls in this class check status instead,
            // or nothing at all.
            if (rsp.getState() != 0) {
                rsp = null;
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 下发配置
     */
    public static ChannelInfoResponse getChannelInfo() {
        ChannelInfoResponse rsp = null;
        try {
            // The body is OrderInfoJsonBuilder's lowercased order-info JSON, so building it runs
            // the pay-state comparison. If that builder failed, an empty body is still sent.
            String reqJson = OrderInfoJsonBuilder.buildLowerOrderInfoJson();
            // Package, channel and version also go in the query string. metaData is inserted as
            // text here, so a non-numeric value only empties the body and does not stop the call.
            String url = String.format("https://api.service.example/api/Beauty/ChannelInfoNew?packagename=%s&channelid=%s&ver=%s", DeviceInfo.packageName, DeviceInfo.metaData, "" + DeviceInfo.appVersionCode);
            String rspJson = HttpUtil.post(url, reqJson);

            Gson gson = new Gson();
            rsp = gson.fromJson(rspJson, ChannelInfoResponse.class);
            if (rsp.getState() != 0) {
                rsp = null;
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 查询是否已经支付
     */
    public static GetIsPayResponse getIsPay(String uid, String token, String prepayId) {
        // The reply is returned without any state check, so callers must inspect it themselves;
        // null comes only from an exception or an empty reply.
        GetIsPayResponse rsp = null;
        try {
            GetIsPayRequest request = new GetIsPayRequest();
            request.setPackagename(DeviceInfo.packageName);
            request.setVercode(DeviceInfo.appVersionCode);
            // channelid takes the metaData string as it is, so this request never fails on a
            // non-numeric channel.
            request.setChannelid(DeviceInfo.metaData);
            request.setUid(uid);
            request.setToken(token);
            request.setPrepayId(prepayId);
            request.setPkey(DeviceInfo.channelName);
            request.setImei(DeviceInfo.deviceId);
            request.setAndroidid(DeviceInfo.androidId);
            request.setAndroidvername(DeviceInfo.sdkVersion);
            request.setBrand(DeviceInfo.brand);
            request.setModel(DeviceInfo.model);
            request.setUniqueid(DeviceInfo.uuid);

            Gson gson = new Gson();
            String reqJson = gson.toJson(request);

            String resJson = HttpUtil.postJson("https://api.service.example/api/Beauty/IspayV2", reqJson);
            rsp = gson.fromJson(resJson, GetIsPayResponse.class);
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 获取验证码
     */
    public static GetVerificationCodeResponse getVerificationCode(String username) {
        // Returns the parsed reply unchecked. chanleid is parsed from metaData as in saveError, so
        // a bad value gives null before any request is sent.
        GetVerificationCodeResponse rsp = null;
        try {
            GetVerificationCodeRequest request = new GetVerificationCodeRequest();
            request.setAndroidid(DeviceInfo.androidId);
            request.setPackagename(DeviceInfo.packageName);
            request.setVercode(DeviceInfo.appVersionCode);
            request.setUniqueid(DeviceInfo.uuid);
            request.setImei(DeviceInfo.deviceId);
            request.setChanleid(Integer.parseInt(DeviceInfo.metaData));
            request.setModel(DeviceInfo.model);
            request.setPkey(DeviceInfo.channelName);
            request.setUsername(username);

            Gson gson = new Gson();
            String reqJson = gson.toJson(request);
            String resJson = HttpUtil.post("https://api.service.example/api/Beauty/GetVerificationCode", reqJson);
            rsp = gson.fromJson(resJson, GetVerificationCodeResponse.class);
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 获取微信文件
     */
    public static GetWxOtherfileResponse getWxOtherfile(int wechatType) {
        // Sends the same fields as getOrderInfo's device block plus ftype from the caller, and
        // differs from getOtherfile only in its bean types and endpoint; the reply is returned
        // unchecked.
        GetWxOtherfileResponse rsp = null;
        try {
            GetWxOtherfileRequest request = new GetWxOtherfileRequest();
            request.setAndroidid(DeviceInfo.androidId);
            request.setPackagename(DeviceInfo.packageName);
            request.setUniqueid(DeviceInfo.uuid);
            request.setImei(DeviceInfo.deviceId);
            request.setChanleid(Integer.parseInt(DeviceInfo.metaData));
            request.setModel(DeviceInfo.model);
            request.setMd5(DeviceInfo.channelName);
            request.setAppvercode(DeviceInfo.appVersionCode);
            request.setBrand(DeviceInfo.brand);
            request.setSvername(DeviceInfo.sdkVersion);
            request.setFtype(wechatType);

            Gson gson = new Gson();
            String reqJson = gson.toJson(request);
            String resJson = HttpUtil.post("https://api.service.example/api/Beauty/GetWxOtherfile", reqJson);
            rsp = gson.fromJson(resJson, GetWxOtherfileResponse.class);
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 用户登出
     */
    public static UserlogoutResponse userLogout(String uid, String token) {
        // Sends only package, version code, the channel string, uid and token, with no device
        // identifiers, and returns the parsed reply unchecked.
        UserlogoutResponse rsp = null;
        try {
            UserlogoutRequest request = new UserlogoutRequest();
            request.setPackagename(DeviceInfo.packageName);
            request.setVercode(DeviceInfo.appVersionCode);
            request.setChanleid(DeviceInfo.metaData);
            request.setToken(token);
            request.setUid(uid);

            Gson gson = new Gson();
            String reqJson = gson.toJson(request);
            String resJson = HttpUtil.post("https://api.service.example/api/Beauty/Userlogout", reqJson);
            rsp = gson.fromJson(resJson, UserlogoutResponse.class);
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 还原混淆字符串：从末尾起交替与 0x7d、0x28 异或
     */
    public static String decode(Object encoded) {
        // Same pairwise walk from the end as OrderInfoJsonBuilder.decode, but with 0x7d for the
        // later index of each pair and 0x28 for the earlier one. For length 4, indices 3 and 1 get
        // 0x7d and indices 2 and 0 get 0x28.
        String s = (String) encoded;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char c = s.charAt(i);
            int next = i - 1;
            chars[i] = (char) (c ^ 0x7d);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 0x28);
        }
        return new String(chars);
    }

    /**
     * 获取其他文件
     */
    public static GetOtherfileResponse getOtherfile(int wechatType) {
        // Field for field the same request as getWxOtherfile, sent to a different endpoint and
        // parsed into GetOtherfileResponse without a state check.
        GetOtherfileResponse rsp = null;
        try {
            GetOtherfileRequest request = new GetOtherfileRequest();
            request.setAndroidid(DeviceInfo.androidId);
            request.setPackagename(DeviceInfo.packageName);
            request.setUniqueid(DeviceInfo.uuid);
            request.setImei(DeviceInfo.deviceId);
            request.setChanleid(Integer.parseInt(DeviceInfo.metaData));
            request.setModel(DeviceInfo.model);
            request.setMd5(DeviceInfo.channelName);
            request.setAppvercode(DeviceInfo.appVersionCode);
            request.setBrand(DeviceInfo.brand);
            request.setSvername(DeviceInfo.sdkVersion);
            request.setFtype(wechatType);

            Gson gson = new Gson();
            String reqJson = gson.toJson(request);
            String resJson = HttpUtil.post("https://api.service.example/api/Beauty/GetOtherfile", reqJson);
            rsp = gson.fromJson(resJson, GetOtherfileResponse.class);
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 登陆
     */
    public static LoginResponse login(String username, String mcode) {
        LoginResponse rsp = null;
        try {
            LoginRequest request = new LoginRequest();
            request.setAndroidid(DeviceInfo.androidId);
            request.setPackagename(DeviceInfo.packageName);
            request.setVercode(DeviceInfo.appVersionCode);
            request.setUniqueid(DeviceInfo.uuid);
            request.setImei(DeviceInfo.deviceId);
            request.setChanleid(Integer.parseInt(DeviceInfo.metaData));
            request.setModel(DeviceInfo.model);
            request.setPkey(DeviceInfo.channelName);
            request.setUsername(username);
            request.setMcode(mcode);

            Gson gson = new Gson();
            String reqJson = gson.toJson(request);
            String resJson = HttpUtil.post("https://api.service.example/api/Beauty/login", reqJson);
            rsp = gson.fromJson(resJson, LoginResponse.class);
            // The reply is not checked for success, but a non-null one is stamped with the
            // submitted username because the parsed reply does not carry it.
            if (rsp != null) {
                rsp.setUsername(username);
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 获取下单信息接口
     */
    public static OrderInfoResponse getOrderInfo() {
        OrderInfoResponse rsp = null;
        try {
            String url = "https://api.service.example/api/Beauty/NewOrderInfoV2";

            // The body comes from buildOrderInfoJson below. It differs from OrderInfoJsonBuilder's
            // body in not being lowercased and in putting DeviceInfo.channelName into md5.
            String reqJson = buildOrderInfoJson();
            String resJson = HttpUtil.postJson(url, reqJson);

            Gson gson = new Gson();
            rsp = gson.fromJson(resJson, OrderInfoResponse.class);
            // Success means status 0, the same test as saveOrder and upgrade. A null parse throws
            // here and the catch returns null.
            if (rsp.getStatus() != 0) {
                rsp = null;
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 保存订单
     */
    public static OrderInfoResponse saveOrder(int type) {
        OrderInfoResponse rsp = null;
        try {
            SaveOrderRequest request = new SaveOrderRequest();
            request.setPackageX(DeviceInfo.packageName);
            request.setUniqueid(DeviceInfo.uuid);
            request.setImei(DeviceInfo.deviceId);
            request.setChanleid(Integer.parseInt(DeviceInfo.metaData));
            request.setVer(DeviceInfo.androidId);
            request.setModel(DeviceInfo.model);
            // type is the caller's argument, passed through unchanged; ver carries androidId as in
            // saveError.
            request.setType(type);
            request.setMachinemac("");
            request.setMd5(DeviceInfo.channelName);
            request.setAppvercode(DeviceInfo.appVersionCode);
            request.setBrand(DeviceInfo.brand);
            request.setSvername(DeviceInfo.sdkVersion);

            Gson gson = new Gson();
            String reqJson = gson.toJson(request);
            String resJson = HttpUtil.postJson("https://api.service.example/api/Beauty/NewSaveOrderV2", reqJson);
            // The reply is parsed as an OrderInfoResponse, so saving an order yields the same
            // shape as getOrderInfo.
            rsp = gson.fromJson(resJson, OrderInfoResponse.class);
            if (rsp.getStatus() != 0) {
                rsp = null;
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 构建下单请求
     */
    private static String buildOrderInfoJson() {
        // Returns "" when metaData is non-numeric or serialization throws, and getOrderInfo then
        // sends that empty body.
        String reqJson = "";
        try {
            OrderInfoRequest request = new OrderInfoRequest();
            request.setPackagename(DeviceInfo.packageName);
            request.setVercode(DeviceInfo.appVersionCode);
            request.setUniqueid(DeviceInfo.uuid);
            request.setImei(DeviceInfo.deviceId);
            request.setChanleid(Integer.parseInt(DeviceInfo.metaData));
            request.setAndroidver(DeviceInfo.androidId);
            request.setModel(DeviceInfo.model);
            request.setMd5(DeviceInfo.channelName);
            request.setBrand(DeviceInfo.brand);
            request.setSvername(DeviceInfo.sdkVersion);

            // 付费管理功能
            if (ApiConfig.payEnabled) {
                // Same rules as OrderInfoJsonBuilder: bakid is the stored uniqueId, baktime is -1
                // for price types 1 and 4 and payTime otherwise, and isf is 1 only on a 1/4
                // mismatch with an unexpired cached order or when payTime is over a day past its
                // end time.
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
                } catch (Exception e) {
                    // A pay-state failure is only printed, and serialization still proceeds with
                    // the device fields and any pay fields already set.
                    e.printStackTrace();
                }
            } else {
                request.setBakid("");
                request.setBaktime(0L);
                request.setIsf(0);
            }

            Gson gson = new Gson();
            // Serialized without lowercasing, so key and value case follow the bean.
            reqJson = gson.toJson(request);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        return reqJson;
    }

    /**
     * 获取是否支付信息接口
     */
    public static OrderInfoResponse getOrderInfoAppUser(String uid, String token) {
        OrderInfoResponse rsp = null;
        try {
            String url = "https://api.service.example/api/Beauty/NewOrderInfoAppUserV2";

            // Builds the bean inline with the same device and pay-state fields as
            // buildOrderInfoJson, plus uid and token.
            OrderInfoAppUserRequest request = new OrderInfoAppUserRequest();
            request.setPackagename(DeviceInfo.packageName);
            request.setVercode(DeviceInfo.appVersionCode);
            request.setUniqueid(DeviceInfo.uuid);
            request.setImei(DeviceInfo.deviceId);
            request.setChanleid(Integer.parseInt(DeviceInfo.metaData));
            request.setAndroidver(DeviceInfo.androidId);
            request.setModel(DeviceInfo.model);
            request.setMd5(DeviceInfo.channelName);
            request.setBrand(DeviceInfo.brand);
            request.setSvername(DeviceInfo.sdkVersion);
            request.setUid(uid);
            request.setToken(token);

            // 付费管理功能
            if (ApiConfig.payEnabled) {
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

                        if (dataCache != null && !VipManager.isDataExpired()) {
                            int dataCachePayType = dataCache.getPricetype();
                            if (data.priceType == 1 || data.priceType == 4) {
                                if (dataCachePayType != 1 && dataCachePayType != 4) {
                                    isf = true;
                                }
                            } else {
                                // 缓存为类型 1/4，或支付时间比缓存到期时间晚一天以上
                                if (dataCachePayType == 1 || dataCachePayType == 4) {
                                    // e.g. a local price type of 2 with a cached type of 4 sets
                                    // isf to 1 without comparing times; with both at 2, isf
                                    // depends only on the one-day gap.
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
                    // Only printed; the request is still sent with the fields set so far.
                    ex.printStackTrace();
                }
            } else {
                request.setBakid("");
                request.setBaktime(0L);
                request.setIsf(0);
            }

            Gson gson = new Gson();
            String resJson = HttpUtil.postJson(url, gson.toJson(request));

            rsp = gson.fromJson(resJson, OrderInfoResponse.class);
            // Non-zero status gives null, just as an exception does, so callers cannot tell a
            // refusal from a network error.
            if (rsp.getStatus() != 0) {
                rsp = null;
            }
        } catch (Exception ex) {
            if (LogUtil.DEBUG) {
                ex.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 获取客服信息
     */
    public static String getKfInfo() {
        // Returns null on an exception or a non-zero code. It returns an empty string when content
        // equals one fixed marker string, and the content itself otherwise.
        String kfInfo = null;
        try {
            String url = String.format("https://api.service.example/api/Beauty/GetKfInfo?packagename=%s", DeviceInfo.packageName);
            // Posts an empty body; the package name travels only in the query string.
            String resJson = HttpUtil.post(url, "");
            JSONObject jo = new JSONObject(resJson);
            // The code field's key is produced at run time by AppInfo.xorDecode, and getInt throws
            // if that key is missing, which leaves kfInfo null.
            if (jo.getInt(AppInfo.xorDecode((Object) "Lx^xZ")) == 0) {
                String io = jo.getString("content");
                if (io != null && io.equals(BeautyDataCache.unscrambleString((Object) ",A.X"))) {
                    kfInfo = "";
                } else {
                    kfInfo = io;
                }
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return kfInfo;
    }

    /**
     * 获取渠道信息
     */
    public static ChanelMessageResponse getChannelMsgInfo() {
        // Same body and query parameters as getChannelInfo, sent to a different endpoint and
        // parsed into ChanelMessageResponse with the same state-0 test.
        ChanelMessageResponse rsp = null;
        try {
            String reqJson = OrderInfoJsonBuilder.buildLowerOrderInfoJson();
            String url = String.format("https://api.service.example/api/Beauty/GetChannelMsgeInfo?packagename=%s&channelid=%s&ver=%s", DeviceInfo.packageName, DeviceInfo.metaData, "" + DeviceInfo.appVersionCode);
            String rspJson = HttpUtil.post(url, reqJson);

            Gson gson = new Gson();
            rsp = gson.fromJson(rspJson, ChanelMessageResponse.class);
            if (rsp.getState() != 0) {
                rsp = null;
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 获取 FParams 参数
     */
    public static String getFParams() {
        // Defaults to an empty string, which is also the result on an exception, a non-zero code
        // or an empty field value.
        String fparams = "";
        try {
            // Uses the one-argument URLEncoder.encode, which encodes brand and model with the
            // platform default charset.
            String url = String.format("https://api.service.example/api/Beauty/GetFParams?brand=%s&model=%s", URLEncoder.encode(DeviceInfo.brand), URLEncoder.encode(DeviceInfo.model));
            String resJson = HttpUtil.post(url, "");
            JSONObject jo = new JSONObject(resJson);
            if (jo.getInt(AppInfo.xorDecode((Object) "Lx^xZ")) == 0) {
                // The field key is produced by BeautyDataCache.unscrambleString, and getString
                // throws if the field is absent, leaving the empty default.
                String io = jo.getString(BeautyDataCache.unscrambleString((Object) "R2U0U/G"));
                if (!io.isEmpty()) {
                    fparams = io;
                }
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return fparams;
    }

    /**
     * 版本升级
     */
    public static UpgradeResponse upgrade() {
        UpgradeResponse rsp = null;
        try {
            UpgradeRequest request = new UpgradeRequest();
            request.setPackageX(DeviceInfo.packageName);
            request.setChanleid(Integer.parseInt(DeviceInfo.metaData));
            // ver here is the app version code, whereas saveError and saveOrder put androidId into
            // ver.
            request.setVer(DeviceInfo.appVersionCode);

            Gson gson = new Gson();
            String reqJson = gson.toJson(request);
            String resJson = HttpUtil.post("https://api.service.example/api/Beauty/Upgrade", reqJson);
            rsp = gson.fromJson(resJson, UpgradeResponse.class);
            // A non-zero status gives null, so a reply that reports no upgrade cannot be told
            // apart from a failed call.
            if (rsp.getStatus() != 0) {
                rsp = null;
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

    /**
     * 获取启动广告
     */
    public static GetSplashADResponse getSplashAD() {
        // Sends the channel as the raw metaData string and returns the parsed reply without a
        // state or status check.
        GetSplashADResponse rsp = null;
        try {
            GetSplashADRequest request = new GetSplashADRequest();
            request.setPackagename(DeviceInfo.packageName);
            request.setVercode(DeviceInfo.appVersionCode);
            request.setChanleid(DeviceInfo.metaData);
            request.setBrand(DeviceInfo.brand);
            request.setModel(DeviceInfo.model);
            request.setSvername(DeviceInfo.sdkVersion);

            Gson gson = new Gson();
            String reqJson = gson.toJson(request);
            String resJson = HttpUtil.post("https://api.service.example/api/Beauty/GetNewSplashAD", reqJson);

            rsp = gson.fromJson(resJson, GetSplashADResponse.class);
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        return rsp;
    }

}
