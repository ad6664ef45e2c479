package com.com.wechat.special.lib;

public class ResultCodes {

    /**
     * 错误码 定义
     */
    public static final int ERR_18 = -18;
    public static final int ERR_17 = -17;
    public static final int ERR_16 = -16;
    public static final int ERR_15 = -15;
    public static final int ERR_14 = -14;
    public static final int ERR_13 = -13;
    public static final int ERR_12 = -12;
    public static final int ERR_11 = -11;

    /**
     * 常用数字
     */
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final double SCALE_DEFAULT = 8;
    public static final double DEFAULT_DOUBLE_2 = 2;

    public static String xorDecode(Object obj) {
        String str = (String) obj;
        int length = str.length();
        char[] chars = new char[length];
        // walk backwards, alternating the two xor keys
        int index = length - 1;
        while (index >= 0) {
            chars[index] = (char) (str.charAt(index) ^ 0x6a);
            int next = index - 1;
            if (next < 0) {
                break;
            }
            chars[next] = (char) (str.charAt(next) ^ 0x29);
            index = next - 1;
        }
        return new String(chars);
    }

    /**
     * 校验角度的范围
     */
    public static boolean isValidAngle(int angle) {
        return angle >= 0 && angle <= 360;
    }

    /**
     * 判断码值是否为错误值码值
     *
     * @param code 结果码值
     */
    public static boolean isErrorCode(int code) {
        return code == ERR_11
                || code == ERR_12
                || code == ERR_13
                || code == ERR_14
                || code == ERR_15
                || code == ERR_16
                || code == ERR_17
                || code == ERR_18;
    }
}
