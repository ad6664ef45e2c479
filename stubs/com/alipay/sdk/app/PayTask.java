// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (Maven Central lists it only as an AAR).
// There is no Alipay wallet here: every payment ends unpaid, as if the user cancelled, so the answer
// carries no status at all.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return new HashMap<>();
    }
}
