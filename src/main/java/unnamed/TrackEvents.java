/*
 * Holds string constants for event names covering app opening, button clicks, payment confirmation
 * and payment success, plus an empty string.
 */
package unnamed;

public class TrackEvents {

    public final static String PAY_SUCC = "pay_succ";
    public final static String CLICK_PAYCONFIRM = "click_payconfirm";
    public final static String OPEN_APP = "open_app";
    public final static String WX_PAY_SUCC = "wx_pay_succ";
    public final static String CLICK_MAKE = "click_make";
    public final static String CLICK_DEMO = "click_demo";
    public final static String DO_WXPAY = "do_wxpay";
    public final static String ALL_PAY_SUCC = "all_pay_succ";
    public final static String BUY_YEAH_CLICK = "buy_yeah_click";
    public final static String BUY_ALL_CLICK = "buy_all_click";
    public final static String BUY_MONTH_CLICK = "buy_month_click";

    /**
     * The empty string can be used in place of a real event name.
     */
    public final static String EMPTY = "";
}
