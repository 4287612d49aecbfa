// Stand-in for the Facebook SDK's crash shield: an object (or class) whose code threw is
// remembered, and is reported as crashing from then on.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShieldHandler {
    /** Whether the crash shield is on (the app turns it on when the SDK's feature check passes). */
    private static volatile boolean enabled;

    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private CrashShieldHandler() {
    }

    /** Turns the crash shield on. */
    public static void enable() {
        enabled = true;
    }

    /** Records that the object's code threw the error. */
    public static void handleThrowable(Throwable error, Object owner) {
        if (owner != null) {
            crashing.add(owner);
        }
        Log.w("CrashShield", "disabled after an error", error);
    }

    /** Whether the object's code has thrown before. */
    public static boolean isObjectCrashing(Object owner) {
        return owner != null && crashing.contains(owner);
    }
}
