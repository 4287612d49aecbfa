// Replacement for RongCloud IM kit's NoticeContent: the text of the connection notice bar above the conversation list.
package io.rong.imkit.model;

public class NoticeContent {
    private String content;
    private boolean show;
    private int iconResId;

    public NoticeContent(String content, boolean show, int iconResId) {
        this.content = content;
        this.show = show;
        this.iconResId = iconResId;
    }

    public String getContent() { return content; }
    public boolean isShow() { return show; }
    public int getIconResId() { return iconResId; }
}
