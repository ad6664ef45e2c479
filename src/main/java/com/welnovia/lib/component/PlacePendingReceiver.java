package com.welnovia.lib.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.RedirectIntent;

// Receives a guest's redirected broadcast and sends the intent it carries.
public class PlacePendingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RedirectIntent redirect = new RedirectIntent(intent);
        if (redirect.intent != null) {
            context.sendBroadcast(redirect.intent);
        }
    }
}
