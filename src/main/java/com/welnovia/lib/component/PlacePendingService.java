/*
 * Starts the service named by the intent inside a RedirectIntent and then stops itself at once; it
 * never binds and asks not to be restarted.
 */
package com.welnovia.lib.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.RedirectIntent;

// Receives a guest's redirected service intent and starts the service it carries.
public class PlacePendingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            RedirectIntent redirect = new RedirectIntent(intent);
            if (redirect.intent != null) {
                startService(redirect.intent);
            }
        }
        // stopSelf with startId stops the service only if no newer start request has arrived, so
        // overlapping starts are each handled.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
