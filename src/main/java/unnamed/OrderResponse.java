/*
 * Plain public fields for deserialization; a field absent from the reply stays 0 or null, so
 * wxPayParams can be null.
 */
package unnamed;

/**
 * The backend's answer to an order request (Gson).
 */
public class OrderResponse {

    public int code;
    public String orderId;
    public String orderInfo;
    public WxPayParams wxPayParams;

    public static class WxPayParams {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }
}
