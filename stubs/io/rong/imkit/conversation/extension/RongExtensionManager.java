// Replacement for RongCloud IM kit's RongExtensionManager: holds the input bar's extension config.
package io.rong.imkit.conversation.extension;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private DefaultExtensionConfig extensionConfig = new DefaultExtensionConfig();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public synchronized DefaultExtensionConfig getExtensionConfig() {
        return extensionConfig;
    }

    public synchronized void setExtensionConfig(DefaultExtensionConfig config) {
        extensionConfig = config == null ? new DefaultExtensionConfig() : config;
    }
}
