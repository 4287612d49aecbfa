// Stand-in for the Facebook SDK's crash shield under the short name the code calls: an object (or
// class) whose code threw is remembered, and is reported as crashing from then on.
package j2;

import android.util.Log;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a {
    /** Whether the crash shield is on (the app turns it on when the SDK's feature check passes). */
    public static volatile boolean b;

    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private a() {
    }

    /** Records that the object's code threw the error. */
    public static void a(Object owner, Throwable error) {
        if (owner != null) {
            crashing.add(owner);
        }
        Log.w("CrashShield", "disabled after an error", error);
    }

    /** Whether the object's code has thrown before. */
    public static boolean b(Object owner) {
        return owner != null && crashing.contains(owner);
    }
}
