// Replacement for RongCloud IM kit's RongConfigCenter: the kit's settings, read by its screens.
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.VoiceMessageItemProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.notification.DefaultInterceptor;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.ProviderManager;

public class RongConfigCenter {
    public static class ConversationConfig {
        public boolean rc_media_selector_contain_video = true;
        private boolean needDeleteRemoteMessage;
        private boolean showNewMessageBar = true;
        private boolean showMoreClickAction = true;
        private ConversationClickListener conversationClickListener;
        private final ProviderManager<UiMessage> messageProviders = new ProviderManager<>();

        ConversationConfig() {
            // Only the text, image, voice and HQ voice providers are registered here. The kit's
            // own list also covers files, locations, recalled messages and other kinds, so any
            // other content has none of the kit's renderers in this stub.
            messageProviders.addProvider(new TextMessageItemProvider());
            messageProviders.addProvider(new ImageMessageItemProvider());
            messageProviders.addProvider(new VoiceMessageItemProvider());
            messageProviders.addProvider(new HQVoiceMessageItemProvider());
        }

        public void setNeedDeleteRemoteMessage(boolean need) { needDeleteRemoteMessage = need; }
        public boolean isNeedDeleteRemoteMessage() { return needDeleteRemoteMessage; }
        public void setShowNewMessageBar(boolean show) { showNewMessageBar = show; }
        public boolean isShowNewMessageBar() { return showNewMessageBar; }
        public void setShowMoreClickAction(boolean show) { showMoreClickAction = show; }
        public boolean isShowMoreClickAction() { return showMoreClickAction; }
        public void setConversationClickListener(ConversationClickListener listener) { conversationClickListener = listener; }
        public ConversationClickListener getConversationClickListener() { return conversationClickListener; }

        public void addMessageProvider(IMessageProvider<?> provider) {
            messageProviders.addProvider(provider);
        }

        public void replaceMessageProvider(Class<?> oldProviderClass, IMessageProvider<?> provider) {
            messageProviders.replaceProvider(oldProviderClass, provider);
        }

        public ProviderManager<UiMessage> getMessageListProvider() { return messageProviders; }

        /** The one-line summary of a content: the text of the first provider that shows its kind, else "". */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public android.text.Spannable getMessageSummary(android.content.Context context, io.rong.imlib.model.MessageContent content) {
            if (content != null) {
                UiMessage item = new UiMessage(io.rong.imlib.model.Message.obtain("", io.rong.imlib.model.Conversation.ConversationType.PRIVATE, content));
                for (IViewProvider<UiMessage> provider : messageProviders.getProviders()) {
                    if (provider instanceof IMessageProvider && provider.isItemViewType(item)) {
                        android.text.Spannable s = ((IMessageProvider) provider).getSummarySpannable(context, content);
                        if (s != null) return s;
                        break;
                    }
                }
            }
            return new android.text.SpannableString("");
        }
    }

    public static class ConversationListConfig {
        private final ProviderManager<BaseUiConversation> providerManager = new ProviderManager<>();
        private ConversationListBehaviorListener behaviorListener;

        ConversationListConfig() {
            // Private conversations get the only registered provider, and the same class is also
            // set as the default for every other conversation type. The kit registers separate
            // providers for group, system and other conversation kinds.
            providerManager.addProvider(new PrivateConversationProvider());
            providerManager.setDefaultProvider(new PrivateConversationProvider());
        }

        public ProviderManager<BaseUiConversation> getProviderManager() { return providerManager; }
        public void setBehaviorListener(ConversationListBehaviorListener listener) { behaviorListener = listener; }
        public ConversationListBehaviorListener getBehaviorListener() { return behaviorListener; }
    }

    public static class FeatureConfig {
        private boolean referenceEnabled = true;
        private boolean destructEnabled = true;
        private GlideKitImageEngine kitImageEngine = new GlideKitImageEngine();

        public void enableReference(boolean enable) { referenceEnabled = enable; }
        public boolean isReferenceEnable() { return referenceEnabled; }
        public void enableDestruct(boolean enable) { destructEnabled = enable; }
        public boolean isDestructEnable() { return destructEnabled; }
        public void setKitImageEngine(GlideKitImageEngine engine) { kitImageEngine = engine; }
        public GlideKitImageEngine getKitImageEngine() { return kitImageEngine; }
    }

    public static class NotificationConfig {
        private DefaultInterceptor interceptor = new DefaultInterceptor();

        public void setInterceptor(DefaultInterceptor interceptor) { this.interceptor = interceptor; }
        public DefaultInterceptor getInterceptor() { return interceptor; }
    }

    private static ConversationConfig conversationConfig;
    private static ConversationListConfig conversationListConfig;
    private static FeatureConfig featureConfig;
    private static NotificationConfig notificationConfig;

    public static synchronized ConversationConfig conversationConfig() {
        if (conversationConfig == null) conversationConfig = new ConversationConfig();
        return conversationConfig;
    }

    public static synchronized ConversationListConfig conversationListConfig() {
        if (conversationListConfig == null) conversationListConfig = new ConversationListConfig();
        return conversationListConfig;
    }

    public static synchronized FeatureConfig featureConfig() {
        if (featureConfig == null) featureConfig = new FeatureConfig();
        return featureConfig;
    }

    public static synchronized NotificationConfig notificationConfig() {
        if (notificationConfig == null) notificationConfig = new NotificationConfig();
        return notificationConfig;
    }
}
