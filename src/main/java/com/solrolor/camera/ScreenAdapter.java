/*
 * Scales design-time pixel sizes to the real screen using static fields for the screen's long
 * side, short side and density, plus a design reference. initScreen fills these fields. Until it
 * runs, the defaults describe a 480x800 screen at 240 dpi, so every scale is 1.
 */
package com.solrolor.camera;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenAdapter {
    public static int screenShortSide = 480;
    public static int designHeight = 800;
    public static int screenDensity = 240;
    public static int screenLongSide = 800;
    public static int designWidth = 480;
    public static int designDensity = 240;

    /**
     * Integer math truncates: with a 1080 short side and design width 480, 100 becomes 108000/480
     * = 225.
     */
    public static int scaleWidth(int oriW) {
        return (oriW * screenShortSide) / designWidth;
    }

    public static int scaleHeight(int length) {
        return (length * screenLongSide) / designHeight;
    }

    public static int scaleToFit(int length) {
        // Aspect ratios are compared by cross-multiplication, with no floats, to pick the axis
        // with the smaller scale. For 1080x2340 against 480x800, 2340*480 = 1123200 >= 1080*800 =
        // 864000, so width scaling (2.25 rather than 2.925) wins.
        if (screenLongSide * designWidth >= screenShortSide * designHeight) {
            return scaleWidth(length);
        }
        return scaleHeight(length);
    }

    public static void initScreen(Activity activity, int designHeight, int designWidth, int designDensity) {
        WindowManager manager = activity.getWindowManager();
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The swap makes width the short side whatever the current orientation.
        if (width >= height) {
            int temp = height;
            height = width;
            width = temp;
        }
        DisplayMetrics metric = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metric);
        // The long side is passed first, then the short side; the design values follow as height,
        // width, density.
        setScreenMetrics(height, width, metric.densityDpi, designHeight, designWidth, designDensity);
    }

    public static float getHeightScale() {
        return ((float) screenLongSide) / ((float) designHeight);
    }

    private static void setScreenMetrics(int screenLongSide, int screenShortSide, int screenDensity, int designHeight, int designWidth, int designDensity) {
        ScreenAdapter.screenLongSide = screenLongSide;
        ScreenAdapter.screenShortSide = screenShortSide;
        ScreenAdapter.screenDensity = screenDensity;
        ScreenAdapter.designHeight = designHeight;
        ScreenAdapter.designWidth = designWidth;
        ScreenAdapter.designDensity = designDensity;
    }

    public static float getWidthScale() {
        return ((float) screenShortSide) / ((float) designWidth);
    }

    public static float getMinScale() {
        if (getHeightScale() >= getWidthScale()) {
            return getWidthScale();
        }
        return getHeightScale();
    }

    /** Shrinks the value by 2 unless the scale is exactly 1 or at least 1.5. */
    public static int adjustForScale(int value) {
        float scale = getMinScale();
        // Example: a 1.33 minimum scale returns value - 2, while 1.0 or 2.25 returns value
        // unchanged.
        if (scale == 1.0f || scale >= 1.5f) {
            return value;
        }
        return value - 2;
    }

    public static int scaleHeightByDensity(int length) {
        // Multiplying before dividing keeps precision, then the density ratio is applied. With
        // length 100, long side 2340, design density 240, design height 800 and screen density
        // 480: 56160000/800 = 70200, then 70200/480 = 146.
        return (((length * screenLongSide) * designDensity) / designHeight) / screenDensity;
    }

    public static int scaleWidthByDensity(int oriW) {
        return (((oriW * screenShortSide) * designDensity) / designWidth) / screenDensity;
    }
}
