/*
 * Builds a system chooser around the intent in EXTRA_INTENT, titled with EXTRA_TITLE, starts it,
 * and closes right away; isChooserAction lets callers test whether an intent asks for a chooser.
 */
package com.welnovia.lib.component.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// Shows the chooser a guest asked for.
public class ChooserActionActivity extends Activity {

    public static boolean isChooserAction(Intent intent) {
        return Intent.ACTION_CHOOSER.equals(intent.getAction());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent target = getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        // Without a target, nothing is shown and the activity just finishes.
        if (target != null) {
            startActivity(Intent.createChooser(target, getIntent().getCharSequenceExtra(Intent.EXTRA_TITLE)));
        }
        finish();
    }
}
