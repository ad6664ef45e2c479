package com.solrolor.lib;

/**
 * 本地保存的最近一次支付记录
 */
public class PayData {
    public String uniqueId;
    public int priceType;
    public long payTime;
}
