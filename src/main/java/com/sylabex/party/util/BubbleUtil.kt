/*
 * Applies a chat-bubble background to a view: it loads a nine-patch file by id through Glide, or
 * uses a local resource.
 */
package com.sylabex.party.util

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sylabex.ofo.util.EnvironmentUtils
import kotlin.jvm.internal.s_2

object BubbleUtil {
    /**
     * Picks the default bubble file id by build environment.
     */
    val defaultBubbleFileId = when(EnvironmentUtils.isPreRelease()) {
        true -> "0a0a0478-2eaa-11ef-8a99-525400ed59ea"
        else -> "e77717f8-2ea8-11ef-bec2-00163e00bbd3"
    }

    fun applyBubble(view: View, fallbackResId: Int, bubbleFileId: String) {
        // An empty id skips the network and applies the fallback directly.
        if (bubbleFileId.isEmpty()) {
            applyFallbackBackground(fallbackResId, view)
            return
        }

        val model = "https://img.bubbles.example/${bubbleFileId}"

        // DATA caches the original downloaded bytes, which BubbleImageTarget decodes from the file
        // Glide hands it.
        Glide.with(view).asFile().diskCacheStrategy(DiskCacheStrategy.DATA)
            .load(model).into(BubbleImageTarget(fallbackResId, view))
    }

    fun applyFallbackBackground(fallbackResId: Int, targetView: View) {
        targetView.setPadding(s_2.h(8.0f), s_2.h(4.0f), s_2.h(8.0f), s_2.h(4.0f))
        targetView.setBackgroundResource(fallbackResId)
    }
}
