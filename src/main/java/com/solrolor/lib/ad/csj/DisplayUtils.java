/*
 * Collects static helpers for view sizing and screen queries: dp and pixel conversion, screen and
 * status bar dimensions, resizing or detaching a view, and system UI flags for immersive display.
 * Other helpers look up a class or method by a decoded name through reflection and call it,
 * returning 0 or false when the lookup or call fails. The class keeps no state; each call reads
 * what it needs from the Context, Activity or View it is given.
 */
package com.solrolor.lib.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.PathSeparators;
import unnamed.StringCipher;

public class DisplayUtils {
    /**
     * Passed as the system UI visibility on API 12 through 18 in setImmersiveMode.
     */
    public static final int FLAG_MODE = 0x8;
    /**
     * Same value as the literal passed in checkFlagEnabled.
     */
    public static final int FLAG_MASK = 0x20;

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // A non-positive density falls back to 1 so the division stays defined; adding 0.5 before
        // the cast rounds to nearest, so 75 px at density 2.0 gives 37.5 + 0.5 and then 38.
        if (scale <= 0)
            scale = 1f;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        // Adds 0.5 before truncating, so 7 dp at density 1.5 is 10.5 + 0.5, giving 11 pixels.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    
    public static int getScreenWidth(Context context) {
        // Uses application-context resource metrics rather than the Display, so the value can
        // differ from what getScreenSize reports.
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }
    
    public static int getRealScreenHeight(Context context) {
        // The service name is decoded at runtime and the result is cast straight to WindowManager.
        WindowManager windowManager = (WindowManager)context.getSystemService(PathSeparators.decode(""));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics is available from API 17; older versions fall back to getMetrics.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }

        return displayMetrics.heightPixels;
    }

    public static float getStatusBarHeight(Context context) {
        // Resource name, type and package are decoded at runtime; getIdentifier returns 0 when
        // nothing matches, which the check below turns into a height of 0.
        int resourceId = context.getApplicationContext().getResources().getIdentifier(
                StringCipher.decode(""),
                PathSeparators.decode(""),
                StringCipher.decode(""));
        if (resourceId > 0) {
            return context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Only FrameLayout, RelativeLayout and LinearLayout parents are handled; any other parent, or
     * no parent, returns without changing the view, and the casts expect the view's layout params
     * to match its parent type.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp;
        if (view.getParent() instanceof FrameLayout) {
            lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        } else if (view.getParent() instanceof RelativeLayout) {
            lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (view.getParent() instanceof LinearLayout) {
            lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        } else {
            return;
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
        view.requestLayout();
    }

    /**
     * Returns 0 when isClassAvailable is false or a caught reflective exception occurs; otherwise
     * returns the int from a static method taking a String and an int, called with flagStr and 0.
     */
    public static int queryIntByReflection(String flagStr, Activity activity) {
        int value = 0;
        if (isClassAvailable()) {
            try {
                Class<?> clazz = activity.getClassLoader().loadClass(PathSeparators.decode(""));
                Class<?>[] clsArr = new Class<?>[]{String.class, int.class};
                Method method = clazz.getMethod(StringCipher.decode(""), clsArr);
                // The class object is passed as the receiver, which invoke ignores for a static
                // method; the Integer result is then unboxed.
                value = (Integer) method.invoke(clazz, flagStr, 0);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return 0;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return 0;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return 0;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return 0;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return 0;
            }
        }

        return value;
    }

    public static boolean isClassAvailable() {
        try {
            // Any exception while loading gives false; a successful forName returns a class
            // object, so this path yields true.
            Class<?> clazz = Class.forName(StringCipher.decode(""));
            if (clazz != null) {
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    public static String sanitizeText(String target) {
        // Null or empty input returns an empty string before any decoding is done.
        if (TextUtils.isEmpty(target)) {
            return "";
        }
        String obfuscated = PathSeparators.decode("");
        String raw = StringCipher.decode("");

        // When the first check matches, the result takes the value decoded from PathSeparators as
        // its replacement; otherwise a second check picks between the StringCipher value and the
        // empty result.
        if (target.contains(PathSeparators.decode(""))) {
            return target.replace(StringCipher.decode(""), obfuscated);
        }
        // Neither marker found: yields an empty string
        return target.contains(PathSeparators.decode("")) ? target.replace(StringCipher.decode(""), raw) : "";
    }

    public static void setImmersiveMode(Activity activity) {
        if (activity == null)
            return;
        try {
            // API 12 through 18 get FLAG_MODE alone, API 19 and later get the fixed visibility
            // value plus translucent navigation, and API 11 and below are left unchanged.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                View v = activity.getWindow().getDecorView();
                v.setSystemUiVisibility(FLAG_MODE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 沉浸式
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(3842);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception ex) {
            // Failures are only printed, so the activity keeps its current UI flags.
            ex.printStackTrace();
        }
    }

    public static void removeFromParent(View view) {
        // Null views, and views whose parent is not a ViewGroup, including detached ones, are left
        // alone.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Calls a no-argument static method found by decoded class and method names; any Throwable,
     * including a ClassCastException from a non-boolean result, returns false.
     */
    public static boolean checkDeviceFlag(Context context) {
        try {
            Class<?> clazz = context.getClassLoader().loadClass(PathSeparators.decode(""));
            Method method = clazz.getMethod(StringCipher.decode(""));
            return (boolean) method.invoke(clazz);
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean checkFlagEnabled(Context context) {
        try {
            Class<?> clazz = context.getClassLoader().loadClass(PathSeparators.decode(""));
            Method method = clazz.getMethod(StringCipher.decode(""), int.class);
            // Follows the checkDeviceFlag pattern with one int parameter, always given 0x20.
            return (boolean) method.invoke(clazz, 0x20);
        } catch (Throwable t) {
            return false;
        }
    }

    public static int[] getScreenSize(Context ctx) {
        int screenWidth = 0;
        int screenHeight = 0;

        // A null context returns {0, 0} without touching the window service.
        if (ctx == null){
            return new int[]{ screenWidth, screenHeight };
        }
        WindowManager wm = (WindowManager)ctx.getSystemService(PathSeparators.decode(""));
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Width and height come from the display's real metrics on API 17 and later, so they can
        // be larger than getScreenWidth and getScreenHeight.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            display.getRealMetrics(outMetrics);
        } else {
            display.getMetrics(outMetrics);
        }
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        return new int[]{ screenWidth, screenHeight };
    }

    public static boolean isFeatureSupported(Context context) {
        String featureName = PathSeparators.decode("");
        // The decoded name goes through sanitizeText before the package manager lookup, so the
        // result depends on whatever string sanitizeText returns.
        String safeFeatureName = sanitizeText(featureName);
        return context.getPackageManager().hasSystemFeature(safeFeatureName);
    }
}
