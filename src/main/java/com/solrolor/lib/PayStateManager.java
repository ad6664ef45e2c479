package com.solrolor.lib;

import com.google.gson.Gson;

import unnamed.FileIo;

public class PayStateManager {
    // 本地支付记录文件（存储根目录下，和 DemoVersionHelper 的 .beautydemo 同处）
    public static final String payFileName = ".beautypay";

    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String decodeXor(Object text) {
        return String.valueOf(text);
    }

    /**
     * 读取本地保存的支付记录（JSON），没有记录时返回 null
     */
    public static PayData loadData() {
        String json = FileIo.readText(payFileName);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, PayData.class);
    }
}
