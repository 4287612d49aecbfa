// Replacement for RongCloud IM kit's ImageMessageItemProvider: draws an image message as a Glide-loaded picture.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

public class ImageMessageItemProvider extends BaseMessageItemProvider<ImageMessage> {
    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = (int) (120 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(parent.getContext(), image);
    }

    @Override
    protected void bindContent(ViewHolder holder, ViewHolder parentHolder, ImageMessage message, UiMessage uiMessage,
                               int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        bindMessageContentViewHolder(holder, parentHolder, message, uiMessage, position, (List<?>) list, listener);
    }

    /** Takes the list as a list of anything, as the subclasses declare it. */
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImageMessage message, UiMessage uiMessage,
                                             int position, List<?> list, IViewProviderListener<UiMessage> listener) {
        // Prefers the remote picture, then the local one, then the thumbnail, whereas the kit's
        // provider draws the thumbnail.
        Uri uri = message.getRemoteUri() != null ? message.getRemoteUri()
                : message.getLocalUri() != null ? message.getLocalUri() : message.getThumUri();
        if (holder.itemView instanceof ImageView) Glide.with(holder.itemView).load(uri).into((ImageView) holder.itemView);
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ImageMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, ImageMessage message) {
        // A fixed English label, where the kit reads a localized string resource.
        return new SpannableString("[Image]");
    }
}
