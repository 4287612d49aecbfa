// Stand-in for Firebase's FirebaseApp: the default app, made on first use from the running Application (as Firebase's init provider would); components are the local stand-ins.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the default app from the running Application, found by reflection, on first getInstance,
 * where Firebase throws unless initializeApp ran; only remote config is registered.
 */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    private final Map<Class<?>, Object> components = new HashMap<>();
    /**
     * Fixed at true, unlike Firebase, which reads the stored or manifest setting.
     */
    private boolean dataCollectionDefaultEnabled = true;

    private FirebaseApp(Context context) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        components.put(RemoteConfigComponent.class, new RemoteConfigComponent());
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            Application app = currentApplication();
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            defaultApp = new FirebaseApp(app);
        }
        return defaultApp;
    }

    private static Application currentApplication() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            return (Application) thread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            throw new IllegalArgumentException("No component for " + type.getName());
        }
        return type.cast(component);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
