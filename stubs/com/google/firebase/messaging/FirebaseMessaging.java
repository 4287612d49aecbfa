// Stand-in for Firebase's FirebaseMessaging: no FCM server here, so the registration token is one this install makes and
// keeps in memory; topic tasks fail with SERVICE_NOT_AVAILABLE.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The app this instance belongs to. */
    public final FirebaseApp a;
    /** This install's registration token. */
    private final String token = "fcm-" + java.util.UUID.randomUUID();

    private FirebaseMessaging(FirebaseApp app) {
        this.a = app;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance());
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
