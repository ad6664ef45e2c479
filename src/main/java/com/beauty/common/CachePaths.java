package com.beauty.common;

import android.content.Context;
import android.content.SharedPreferences;

public class CachePaths {

    // 按名字取共享的 SharedPreferences（多进程模式，和 getSharedPreferences(name, MODE_MULTI_PROCESS) 是同一个文件）
    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }
}
