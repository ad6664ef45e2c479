package com.welnovia.lib.component;

import android.app.Activity;
import android.os.Bundle;

import unnamed.IntentLauncher;
import unnamed.RedirectIntent;

// Receives a guest's redirected activity intent and launches it inside the container.
public class PlacePendingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RedirectIntent redirect = new RedirectIntent(getIntent());
        if (redirect.intent != null) {
            IntentLauncher.getInstance().launch(redirect.intent, redirect.userId);
        }
        finish();
    }
}
