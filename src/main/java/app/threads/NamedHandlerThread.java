/*
 * Creates an Android handler thread whose name comes from NamedThread.resolveName, built from a
 * given name and a fallback name.
 */
package app.threads;

import android.os.HandlerThread;

public final class NamedHandlerThread extends HandlerThread {
    public NamedHandlerThread(String name, String fallbackName) {
        super(NamedThread.resolveName(name, fallbackName));
    }

    public NamedHandlerThread(String name, int priority, String fallbackName) {
        super(NamedThread.resolveName(name, fallbackName), priority);
    }
}
