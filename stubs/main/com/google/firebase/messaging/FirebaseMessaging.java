/*
 * Stand-in for Firebase Cloud Messaging's client, which is not served here and needs Google's
 * servers: the push token is made once a run, here, and handed out in a completed Task.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** This install's push token. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
