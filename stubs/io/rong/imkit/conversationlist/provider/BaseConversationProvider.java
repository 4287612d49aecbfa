// Replacement for RongCloud IM kit's BaseConversationProvider: draws a conversation-list row (portrait, title, summary, time, unread).
package io.rong.imkit.conversationlist.provider;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

public class BaseConversationProvider implements IViewProvider<BaseUiConversation> {
    private static final String TITLE = "rc_conversation_title";
    private static final String CONTENT = "rc_conversation_content";
    private static final String TIME = "rc_conversation_date";
    private static final String UNREAD = "rc_conversation_unread";
    private static final String PORTRAIT = "rc_conversation_portrait";

    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView portrait = new ImageView(context);
        portrait.setTag(PORTRAIT);
        row.addView(portrait, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        texts.addView(text(context, TITLE));
        texts.addView(text(context, CONTENT));
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.addView(text(context, TIME));
        side.addView(text(context, UNREAD));
        row.addView(side);
        return ViewHolder.createViewHolder(context, row);
    }

    private static TextView text(Context context, String tag) {
        TextView view = new TextView(context);
        view.setTag(tag);
        view.setSingleLine(true);
        return view;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation conversation, int position, List<BaseUiConversation> list,
                               IViewProviderListener<BaseUiConversation> listener) {
        View row = holder.itemView;
        setText(row, TITLE, conversation.mConversationTitle);
        setText(row, CONTENT, conversation.mConversationContent);
        // This stub shows only the clock time, even for old messages, while the IM kit's row
        // switches to day or date wording for older messages.
        setText(row, TIME, conversation.mCore.getSentTime() == 0 ? ""
                : DateFormat.getTimeFormat(holder.getContext()).format(conversation.mCore.getSentTime()));
        int unread = conversation.mCore.getUnreadMessageCount();
        // This stub shows the raw count at any size, where the IM kit's row caps large counts at
        // "99+".
        setText(row, UNREAD, unread > 0 ? String.valueOf(unread) : "");
        View portrait = row.findViewWithTag(PORTRAIT);
        if (portrait instanceof ImageView && conversation.mConversationPortrait != null) {
            RongConfigCenter.featureConfig().getKitImageEngine().loadConversationListPortrait(holder.getContext(),
                    conversation.mConversationPortrait, (ImageView) portrait, conversation.mCore);
        }
        ConversationListBehaviorListener behavior = RongConfigCenter.conversationListConfig().getBehaviorListener();
        row.setOnClickListener(v -> {
            if (behavior == null || !behavior.onConversationClick(v.getContext(), v, conversation)) {
                if (listener != null) listener.onViewClick(0, conversation);
            }
        });
        row.setOnLongClickListener(v -> behavior != null ? behavior.onConversationLongClick(v.getContext(), v, conversation)
                : listener != null && listener.onViewLongClick(0, conversation));
        if (portrait != null) {
            portrait.setOnClickListener(v -> {
                if (behavior != null) behavior.onConversationPortraitClick(v.getContext(),
                        conversation.mCore.getConversationType(), conversation.mCore.getTargetId());
            });
        }
    }

    private static void setText(View row, String tag, CharSequence text) {
        View view = row.findViewWithTag(tag);
        if (view instanceof TextView) ((TextView) view).setText(text == null ? "" : text);
    }
}
