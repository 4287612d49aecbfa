// Replacement for RongCloud IM's PushConfig: which third-party push channels are on.
package io.rong.push.pushconfig;

public class PushConfig {
    private boolean fcmEnabled;

    public boolean isEnableFCM() { return fcmEnabled; }

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableFCM(boolean enable) {
            config.fcmEnabled = enable;
            return this;
        }

        public PushConfig build() { return config; }
    }
}
