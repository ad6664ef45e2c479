package com.solrolor.lib;

public class AppModeHelper {
    // 运行模式：2 时消息取旧版内容（oldcontent）
    public static int mode;
}
