// Replacement for RongCloud IM kit's HQVoiceMessageItemProvider: draws a recorded voice message as its length; a tap plays or stops it.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;

public class HQVoiceMessageItemProvider extends BaseMessageItemProvider<HQVoiceMessage> {
    /** A tap on a bound voice row: plays or stops its clip. */
    public static void b(View view) {
        VoicePlayback.toggle(view);
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return new ViewHolder(parent.getContext(), text);
    }

    @Override
    protected void bindContent(ViewHolder holder, ViewHolder parentHolder, HQVoiceMessage message, UiMessage uiMessage,
                               int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        bindMessageContentViewHolder(holder, parentHolder, message, uiMessage, position, (List<?>) list, listener);
    }

    /** Takes the list as a list of anything, as the subclasses declare it. */
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, HQVoiceMessage message, UiMessage uiMessage,
                                             int position, List<?> list, IViewProviderListener<UiMessage> listener) {
        holder.itemView.setTag(source(message));
        if (holder.itemView instanceof TextView) ((TextView) holder.itemView).setText(message.getDuration() + "\"");
    }

    @Override
    public boolean onItemClick(ViewHolder holder, HQVoiceMessage message, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        VoicePlayback.toggle(holder.getContext(), source(message));
        return true;
    }

    private static Uri source(HQVoiceMessage message) {
        return message.getLocalPath() != null ? message.getLocalPath() : message.getMediaUrl();
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof HQVoiceMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, HQVoiceMessage message) {
        // A fixed English label, where the kit reads a localized string resource.
        return new SpannableString("[Voice]");
    }
}
