// Replacement for RongCloud IM kit's SendMediaManager: sends a picked video as a sight message.
package io.rong.imkit.manager;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.message.SightMessage;

public class SendMediaManager {
    private static final SendMediaManager INSTANCE = new SendMediaManager();

    public static SendMediaManager getInstance() {
        return INSTANCE;
    }

    /** durationMs in milliseconds; the message carries whole seconds. The file's address stands as its remote one. */
    public void sendMedia(Context context, ConversationIdentifier identifier, Uri uri, long durationMs) {
        if (identifier == null || uri == null) return;
        SightMessage content = SightMessage.obtain(uri, (int) (durationMs / 1000));
        content.setMediaUrl(uri);
        Message message = Message.obtain(identifier.getTargetId(), identifier.getType(), content);
        IMCenter.getInstance().sendMessage(message, null, null, null);
    }
}
