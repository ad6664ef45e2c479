package com.welnovia.lib.component.stub;

import android.app.Activity;

// The container's activity that an app's activity is started in; its intent carries the app's intent
// (RedirectIntent.EXTRA_INTENT) and user id.
public class StubActivity extends Activity {
}
