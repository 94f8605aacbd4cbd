/*
 * Stand-in for the browser helper library's delegation service, which is not served here: the
 * browser would bind it to delegate notifications. Nothing binds it here.
 */
package com.google.androidbrowserhelper.trusted;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DelegationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Null here, where the library returns a binder.
        return null;
    }
}
