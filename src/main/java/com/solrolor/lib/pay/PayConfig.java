/*
 * Eight mutable static strings, empty by default; WeixinPayManager.loadPayConfig overwrites
 * configSix, configSeven and configEight at runtime.
 */
package com.solrolor.lib.pay;

public class PayConfig {
    public static String configOne = "";
    public static String configTwo = "";

    public static String configThree = "";
    public static String configFour = "";

    public static String configFive = "";
    public static String configSix = "";

    public static String configSeven = "";
    public static String configEight = "";
}
