// Stand-in for Firebase's FirebaseMessaging: no Play services or FCM server here, so the token and topic tasks fail with SERVICE_NOT_AVAILABLE.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The app this instance belongs to. */
    public final FirebaseApp a;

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
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
