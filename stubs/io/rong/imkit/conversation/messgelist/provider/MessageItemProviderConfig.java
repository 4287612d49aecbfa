// Replacement for RongCloud IM kit's MessageItemProviderConfig: how a message row is laid out around its content.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showPortrait = true;
    public boolean centerInHorizontal = false;
    public boolean showContentBubble = true;
    public boolean showSummaryWithName = true;
    public boolean showProgress = true;
    public boolean showWarning = true;
    public boolean showReadState = false;
}
