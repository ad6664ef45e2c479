// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which Maven Central serves only as an AAR.
// Only the members the app calls.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 1;

    private ConstantsAPI() {
    }
}
