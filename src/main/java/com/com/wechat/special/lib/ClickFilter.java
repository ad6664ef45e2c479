/*
 * Debounces taps across the whole process with one static timestamp that every caller shares.
 */
package com.com.wechat.special.lib;

public class ClickFilter {
	private static long lastClickTime;
	private static final int CLICK_INTERVAL_MS = 500;

	public static synchronized boolean isFastClick() {
		long currentTime = System.currentTimeMillis();
		boolean isFastClick = currentTime - lastClickTime <= CLICK_INTERVAL_MS;
        // The timestamp is updated even on a rejected tap, so steady rapid tapping keeps being
        // rejected.
        lastClickTime = currentTime;
		return isFastClick;
	}

	public static void resetLastClickTime() {
		lastClickTime = 0;
	}
}
