/*
 * Stand-in for Firebase Cloud Messaging's service base class, which is not served here. Google's
 * servers would deliver new tokens through onNewToken and messages through onMessageReceived; here
 * only a caller does.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
