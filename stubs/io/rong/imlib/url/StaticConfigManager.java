// Replacement for RongCloud IM's StaticConfigManager: the SDK's server settings, of which there are none here.
package io.rong.imlib.url;

public class StaticConfigManager {
    private boolean loaded;

    /** Marks the settings as loaded. */
    public static void a(StaticConfigManager manager) {
        if (manager != null) manager.loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
