/*
 * Places Alipay or WeChat Pay orders. Each public pay method starts a worker thread that gathers
 * the cached account's uid and token, device details, the app signature digest and the price,
 * sends them through PathSeparators.request and parses the JSON reply into an OrderResponse with
 * Gson. An empty reply, a nonzero code or a missing orderId ends the attempt by posting
 * callback.onFinish to payHandler. Otherwise the Alipay path runs PayTask.payV2 and sends the
 * result map to payHandler, which finishes the SessionManager session; the WeChat path registers
 * the order with SessionManager and sends a PayReq. Both successful paths set the static
 * paySucceeded flag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.pay.PaymentResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付帮助
 */
public class PayHelper {

    private static final String RESULT_STATUS_KEY = "";
    /**
     * Concatenated after price to turn it into a String parameter, and used as the starting uid
     * and token when no account is cached.
     */
    private static final String EMPTY_TEXT = "";
    private static final String DEFAULT_TEXT = "";
    /**
     * Static and shared across calls; set to true after payV2 returns or a WeChat request is sent,
     * and never reset in this class.
     */
    public static boolean paySucceeded = false;
    private static final int MSG_PAY_RESULT = 1;

    /**
     * Created without an explicit Looper, so it runs on the Looper of the thread that first loads
     * this class; worker threads hand results to it through post and sendMessage.
     */
    @SuppressLint("HandlerLeak")
    private static Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    @SuppressWarnings("unchecked")
                    PaymentResult payResult = new PaymentResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    // A status equal to the decoded code finishes the session with true; any other
                    // status finishes it with false.
                    String resultErrorCode = payResult.getResultStatus();
                    if (TextUtils.equals(resultErrorCode, AppRegistrar.decode(""))) {
                        SessionManager.getInstance().finish(true);
                    } else {
                        SessionManager.getInstance().finish(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns immediately; the order request and payV2 block, so they run on a new thread and the
     * result arrives later through callback or SessionManager.
     */
    public static void payAlipay(final Activity activity, final int price, final PayCallback callback) {
        new Thread(() -> startAlipayPay(activity, price, callback)).start();
    }

    public static void payWeChat(final Context context, final int price, final PayCallback callback) {
        new Thread(() -> startWeChatPay(context, price, callback)).start();
    }

    /**
     * Each of these four notifiers only calls onFinish, so the callback cannot tell which failure
     * happened.
     */
    private static void notifyNetworkError(PayCallback callback) {
        callback.onFinish();
    }

    private static void notifyOrderFailed(PayCallback callback) {
        callback.onFinish();
    }

    private static void notifyPayFailed(PayCallback callback) {
        callback.onFinish();
    }

    private static void notifyCancelled(PayCallback callback) {
        callback.onFinish();
    }

    /**
     * Ties the order id and callback to the SessionManager singleton so a later payment outcome
     * can be routed to this callback.
     */
    private static void onPayResult(OrderResponse response, PayCallback callback) {
        SessionManager.getInstance().setName(response.orderId).setHandler(callback);
    }

    private static void startAlipayPay(Activity activity, int price, PayCallback callback) {

        // Without a cached account, uid and token are sent as EMPTY_TEXT.
        String uid = EMPTY_TEXT;
        String token = EMPTY_TEXT;
        LoginResponse responseAccount = BeautyDataCache.getAccount(activity);
        if (responseAccount != null) {
            uid = responseAccount.getUid();
            token = responseAccount.getToken();
        }

        // Request parameters cover the account, app version, OS, model, package, signature digest,
        // metadata, price and device identifiers; keys other than uid come from decode calls.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put(ExtraNames.decode(""), token);
        params.put(MultiIntentExtras.decode((Object) ""), DeviceInfo.appVersionName);
        params.put(ExtraNames.decode(""), DeviceInfo.osVersion + EMPTY_TEXT);
        params.put(MultiIntentExtras.decode((Object) ""), DeviceInfo.model);
        params.put(ExtraNames.decode(""), DeviceInfo.packageName);
        params.put(MultiIntentExtras.decode((Object) ""), getAppSignature(activity));
        params.put(ExtraNames.decode(""), DeviceInfo.metaData);
        params.put(MultiIntentExtras.decode((Object) ""), price + EMPTY_TEXT);
        params.put(ExtraNames.decode(""), DeviceInfo.deviceId);
        params.put(MultiIntentExtras.decode((Object) ""), DeviceInfo.uuid);
        params.put(ExtraNames.decode(""), DeviceInfo.androidId);

        // TextUtils.isEmpty is true for both null and an empty string, so either counts as a
        // failed order request.
        String response = PathSeparators.request("", params, ExtraNames.decode(""));

        if (TextUtils.isEmpty(response)) {
            payHandler.post(() -> notifyOrderFailed(callback));
            return;
        }

        Gson responseRantion = new Gson();
        final OrderResponse order =
                responseRantion.fromJson(response, OrderResponse.class);

        // An order is usable only with code 0 and a non-empty orderId; anything else notifies the
        // callback and stops before payment.
        if (order.code != 0 || TextUtils.isEmpty(order.orderId)) {
            payHandler.post(() -> notifyNetworkError(callback));
            return;
        }

        // 完整的符合支付宝参数规范的订单信息
        String orderInfo = order.orderInfo.replace(ExtraNames.decode(""), EMPTY_TEXT);
        PayTask alipay = new PayTask(activity);

        // Blocks this worker thread until the Alipay flow returns; the result map carries the
        // resultStatus that handleMessage checks.
        Map<String, String> result = alipay.payV2(orderInfo, true);

        // Hands the result to payHandler so the session finish runs on the handler's thread and
        // not on this worker.
        Message msg = new Message();
        msg.what = MSG_PAY_RESULT;
        msg.obj = result;
        payHandler.sendMessage(msg);

        // Names the same SessionManager singleton that handleMessage finishes.
        SessionManager.getInstance().setName(order.orderId).setHandler(callback);
        paySucceeded = true;
    }

    private static void startWeChatPay(Context context, int price, PayCallback callback) {
        String uid = EMPTY_TEXT;
        String token = EMPTY_TEXT;
        LoginResponse responseAccount = BeautyDataCache.getAccount(context);
        if (responseAccount != null) {
            uid = responseAccount.getUid();
            token = responseAccount.getToken();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put(ExtraNames.decode(""), token);
        params.put(MultiIntentExtras.decode((Object) ""), DeviceInfo.appVersionName);
        params.put(ExtraNames.decode(""), DeviceInfo.osVersion + EMPTY_TEXT);
        params.put(MultiIntentExtras.decode((Object) ""), DeviceInfo.model);
        params.put(ExtraNames.decode(""), DeviceInfo.packageName);
        params.put(MultiIntentExtras.decode((Object) ""), getAppSignature(context));
        params.put(ExtraNames.decode(""), DeviceInfo.metaData);
        params.put(MultiIntentExtras.decode((Object) ""), price + EMPTY_TEXT);
        params.put(ExtraNames.decode(""), DeviceInfo.deviceId);
        params.put(MultiIntentExtras.decode((Object) ""), DeviceInfo.uuid);
        params.put(ExtraNames.decode(""), DeviceInfo.androidId);

        // Same request as the Alipay path except for the decoded third argument.
        String response = PathSeparators.request("", params, MultiIntentExtras.decode((Object) ""));
        if (TextUtils.isEmpty(response)) {
            payHandler.post(() -> notifyPayFailed(callback));
            return;
        }
        Gson responseRantion = new Gson();
        final OrderResponse order =
                responseRantion.fromJson(response, OrderResponse.class);
        if (order.code != 0 || TextUtils.isEmpty(order.orderId)) {
            payHandler.post(() -> notifyCancelled(callback));
            return;
        }
        // The WeChat request fields are copied one for one from the order's wxPayParams.
        OrderResponse.WxPayParams data = order.wxPayParams;
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, data.appId, true);
        final PayReq request = new PayReq();
        request.appId = data.appId;
        request.partnerId = data.partnerId;
        request.prepayId = data.prepayId;
        request.packageValue = data.packageValue;
        request.nonceStr = data.nonceStr;
        request.timeStamp = data.timeStamp;
        request.sign = data.sign;
        // The app id is registered with the API before sendReq is called.
        wxapi.registerApp(data.appId);
        // Registration is posted to payHandler before the request is sent; unlike the Alipay path,
        // nothing here waits for the payment outcome.
        payHandler.post(() -> onPayResult(order, callback));
        wxapi.sendReq(request);
        // Set as soon as the request is sent, before any payment outcome is known.
        paySucceeded = true;
    }

    /**
     * Digests the first signature's bytes through digestHex; if the package is not found,
     * DEFAULT_TEXT is returned.
     */
    public static String getAppSignature(final Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            final Signature[] signArray = packageInfo.signatures;
            final Signature sign = signArray[0];
            return digestHex(sign.toByteArray());
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DEFAULT_TEXT;
    }

    /**
     * 0xFF & md[i] maps a signed byte into 0..255, so -1 becomes 255 and then "ff"; one-character
     * results such as 10 → "a" get EMPTY_TEXT appended first. If the algorithm is unavailable, the
     * result is an empty string.
     */
    public static String digestHex(final byte[] b) {
        final StringBuffer hexstring = new StringBuffer();
        try {
            final MessageDigest mdTemp = MessageDigest.getInstance(EMPTY_TEXT);
            mdTemp.reset();
            mdTemp.update(b);
            final byte[] md = mdTemp.digest();
            final int len = md.length;
            for (int i = 0; i < len; i++) {
                final String str = Integer.toHexString(0xFF & md[i]);
                if (str.length() == 1) {
                    hexstring.append(EMPTY_TEXT);
                    hexstring.append(Integer.toHexString(0xFF & md[i]));
                } else {
                    hexstring.append(Integer.toHexString(0xFF & md[i]));
                }
            }
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexstring.toString();
    }
}
