package com.welnovia.lib.component;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import unnamed.BinderBundle;
import unnamed.ProcessLimits;
import unnamed.ProviderCaller;

// The container's core service: binding it gives the server's binder, fetched from the server's provider.
public class MultCoreService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        Bundle bundle = new ProviderCaller.Builder(this, ProcessLimits.SERVER_PROVIDER)
                .setKey(unnamed.CallerUtil.resolve("")).execute();
        return bundle != null ? BinderBundle.getBinder(bundle) : null;
    }
}
