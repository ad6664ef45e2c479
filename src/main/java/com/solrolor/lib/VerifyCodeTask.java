package com.solrolor.lib;

import android.content.Context;
import android.os.Handler;

import com.solrolor.lib.bean.GetVerificationCodeResponse;
import com.solrolor.lib.bean.LoginResponse;

/**
 * 获取验证码 / 验证码登录（后台线程）
 * 获取验证码：0 发送中，1 出错（obj 为错误码），4 已发送，之后每秒 3（obj 为倒计时文字），结束或取消时 2
 * 登录：0 登录中，1 出错（obj 为错误码），2 已登录（账号及其订单已保存）
 */
public class VerifyCodeTask extends Thread {
    private static final int COUNTDOWN_SECONDS = 60;

    public boolean cancelled = false;

    private final Context context;
    private final Handler handler;
    private final boolean getCode;
    private final String username;
    private final String code;

    public VerifyCodeTask(Context context, Handler handler, boolean getCode, String username, String code) {
        this.context = context;
        this.handler = handler;
        this.getCode = getCode;
        this.username = username;
        this.code = code;
    }

    @Override
    public void run() {
        handler.obtainMessage(0).sendToTarget();
        if (getCode) {
            GetVerificationCodeResponse rsp = SaveErrorClient.getVerificationCode(username);
            if (rsp == null || rsp.getState() != 0) {
                handler.obtainMessage(1, rsp == null ? "-1" : "" + rsp.getState()).sendToTarget();
                return;
            }
            handler.obtainMessage(4).sendToTarget();
            for (int left = COUNTDOWN_SECONDS; left > 0 && !cancelled; left--) {
                handler.obtainMessage(3, "" + left).sendToTarget();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    break;
                }
            }
            handler.obtainMessage(2).sendToTarget();
        } else {
            LoginResponse rsp = SaveErrorClient.login(username, code);
            if (rsp == null || rsp.getState() != 0 || !rsp.isAlive()) {
                handler.obtainMessage(1, rsp == null ? "-1" : "" + rsp.getState()).sendToTarget();
                return;
            }
            BeautyDataCache.saveAccount(context, rsp);
            new OrderInfoThread(context).run();
            handler.obtainMessage(2).sendToTarget();
        }
    }

    public static String decodeXor(Object text) {
        return String.valueOf(text);
    }
}
