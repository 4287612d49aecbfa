// Replacement for RongCloud IM kit's BaseMessageItemProvider: a message row (time, portrait, bubble) around content drawn by the subclass.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The row comes from the app's layout "rc_item_message" when it has one (its content goes into the
 * child named "rc_content"), else from a plain built-in frame: a time line over the content bubble,
 * to the right for sent and to the left for received messages.
 */
public abstract class BaseMessageItemProvider<T extends MessageContent> implements IMessageProvider<T> {
    private static final String TAG_CONTENT = "rc_content";
    private static final String TAG_TIME = "rc_time";

    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    public abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    /** Draws t into holder; parentHolder is the whole row. Providers of their own types override this. */
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage,
                                             int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The built-in providers draw through bindContent instead.
    }

    /** Hands the row's content to the subclass's drawing method. */
    protected void bindContent(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage,
                               int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        bindMessageContentViewHolder(holder, parentHolder, t, uiMessage, position, list, listener);
    }

    public abstract boolean isMessageViewType(MessageContent messageContent);

    public boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        return false;
    }

    public boolean onItemLongClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                   IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, T t) {
        return new SpannableString("");
    }

    @Override
    public boolean showSummaryWithName() {
        return mConfig.showSummaryWithName;
    }

    @Override
    public boolean isItemViewType(UiMessage item) {
        return item != null && isMessageViewType(item.getContent());
    }

    /**
     * The row holds only a time line and the content, whereas the kit's own row also draws the
     * portrait, the sender's name, sending progress, a failure warning and the read state,
     * switched by the flags of mConfig; this stub reads none of those flags, only
     * centerInHorizontal here and showSummaryWithName for summaries.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View row;
        ViewGroup contentParent;
        int layout = context.getResources().getIdentifier("rc_item_message", "layout", context.getPackageName());
        int contentId = context.getResources().getIdentifier(TAG_CONTENT, "id", context.getPackageName());
        if (layout != 0 && contentId != 0) {
            row = LayoutInflater.from(context).inflate(layout, parent, false);
            contentParent = row.findViewById(contentId);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView time = new TextView(context);
            time.setTag(TAG_TIME);
            time.setGravity(Gravity.CENTER_HORIZONTAL);
            column.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout bubble = new FrameLayout(context);
            bubble.setTag(TAG_CONTENT);
            column.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row = column;
            contentParent = bubble;
        }
        ViewHolder contentHolder = onCreateMessageContentViewHolder(contentParent, viewType);
        View content = contentHolder.itemView;
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        contentParent.addView(content);
        ParentHolder holder = new ParentHolder(context, row, contentHolder);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        if (!(holder instanceof ParentHolder)) return;
        ParentHolder parent = (ParentHolder) holder;
        // Every row gets its time here, while the kit shows a time line only on rows far enough in
        // time from the message before.
        View time = parent.itemView.findViewWithTag(TAG_TIME);
        if (time instanceof TextView) {
            ((TextView) time).setText(DateFormat.getTimeFormat(parent.getContext()).format(uiMessage.getSentTime()));
        }
        View content = parent.contentHolder.itemView;
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            boolean sent = uiMessage.getMessageDirection() == Message.MessageDirection.SEND;
            ((FrameLayout.LayoutParams) lp).gravity = mConfig.centerInHorizontal ? Gravity.CENTER_HORIZONTAL
                    : (sent ? Gravity.END : Gravity.START);
            content.setLayoutParams(lp);
        }
        T t = (T) uiMessage.getContent();
        content.setOnClickListener(v -> onItemClick(parent.contentHolder, t, uiMessage, position, list, listener));
        content.setOnLongClickListener(v -> onItemLongClick(parent.contentHolder, t, uiMessage, position, list, listener));
        bindContent(parent.contentHolder, parent, t, uiMessage, position, list, listener);
    }

    /** The row's holder, carrying the holder of the content inside it. */
    static final class ParentHolder extends ViewHolder {
        final ViewHolder contentHolder;

        ParentHolder(Context context, View itemView, ViewHolder contentHolder) {
            super(context, itemView);
            this.contentHolder = contentHolder;
        }
    }
}
