// Replacement for RongCloud IM's MessagePushConfig: the push title, content and data a message carries.
package io.rong.imlib.model;

/**
 * Unlike the real MessagePushConfig, which also takes Android-specific push settings, this stub
 * has no Android config at all.
 */
public class MessagePushConfig {
    private String pushTitle;
    private String pushContent;
    private String pushData;
    private boolean forceShowDetailContent;
    private IOSConfig iosConfig;
    private String templateId;

    public String getPushTitle() { return pushTitle; }
    public String getPushContent() { return pushContent; }
    public String getPushData() { return pushData; }
    public boolean isForceShowDetailContent() { return forceShowDetailContent; }
    public IOSConfig getIOSConfig() { return iosConfig; }
    public String getTemplateId() { return templateId; }

    public static class Builder {
        private final MessagePushConfig config = new MessagePushConfig();

        public Builder setPushTitle(String title) { config.pushTitle = title; return this; }
        public Builder setPushContent(String content) { config.pushContent = content; return this; }
        public Builder setPushData(String data) { config.pushData = data; return this; }
        public Builder setForceShowDetailContent(boolean force) { config.forceShowDetailContent = force; return this; }
        public Builder setIOSConfig(IOSConfig iosConfig) { config.iosConfig = iosConfig; return this; }
        public Builder setTemplateId(String templateId) { config.templateId = templateId; return this; }
        public MessagePushConfig build() { return config; }
    }
}
