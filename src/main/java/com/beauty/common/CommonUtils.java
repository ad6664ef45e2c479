package com.beauty.common;

import android.app.Activity;
import android.content.Context;

public class CommonUtils {

    // A pop-up goes into the window of a running activity: allowed while that activity is not finishing
    public static boolean isPopAllowed(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}
