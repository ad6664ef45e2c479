/*
 * A single mutable static flag that code anywhere can read or flip.
 */
package com.welnovia.lib.utils;

public class LogUtil {
    // 调试开关：打开时打印捕获到的异常
    public static boolean DEBUG = false;
}
