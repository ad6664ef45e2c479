package com.solrolor.lib;

import android.content.Context;

import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

/**
 * 获取下单信息并缓存（后台线程）：已登录时取该用户的订单，否则取本设备的订单；没有应答时缓存不变
 */
public class OrderInfoThread extends Thread {
    private final Context context;

    public OrderInfoThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LoginResponse account = BeautyDataCache.getAccount(context);
        OrderInfoResponse rsp = account != null && account.isAlive()
                ? SaveErrorClient.getOrderInfoAppUser(account.getUid(), account.getToken())
                : SaveErrorClient.getOrderInfo();
        if (rsp != null) {
            BeautyDataCache.saveOrderInfo(context, rsp);
        }
    }

    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
