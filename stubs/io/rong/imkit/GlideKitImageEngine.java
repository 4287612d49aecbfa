// Replacement for RongCloud IM kit's GlideKitImageEngine: loads portraits and pictures into image views with Glide.
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class GlideKitImageEngine {
    /** A message sender's round portrait. */
    public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** A conversation row's round portrait. */
    public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** A picture, by local path when there is one, else by the address stored under its index. */
    public static void a(int index, Context context, ImageView imageView, GlideKitImageEngine engine, String imagePath,
                         Map<String, String> urls) {
        Object source = imagePath;
        if ((imagePath == null || imagePath.isEmpty()) && urls != null) source = urls.get(String.valueOf(index));
        Glide.with(context).load(source).into(imageView);
    }
}
