package com.com.wechat.special.lib;

/**
 * Shows the repair help text (hidden), as the crash settings screen shows its own; a tap closes it.
 */
public class FixAppActivity extends SetCrashDetailActivity {
}
