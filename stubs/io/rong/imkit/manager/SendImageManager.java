// Replacement for RongCloud IM kit's SendImageManager: sends a picked picture as an image message.
package io.rong.imkit.manager;

import android.net.Uri;

import java.io.File;

import io.rong.imkit.IMCenter;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    /** There is no file server: the picture's own file address stands as its remote address. */
    public void sendImage(ConversationIdentifier identifier, LocalMedia media, boolean isFull) {
        if (identifier == null || media == null || media.getPath() == null) return;
        Uri uri = media.getPath().contains("://") ? Uri.parse(media.getPath()) : Uri.fromFile(new File(media.getPath()));
        ImageMessage content = ImageMessage.obtain(uri, uri, isFull);
        content.setRemoteUri(uri);
        Message message = Message.obtain(identifier.getTargetId(), identifier.getType(), content);
        IMCenter.getInstance().sendMessage(message, null, null, null);
    }
}
