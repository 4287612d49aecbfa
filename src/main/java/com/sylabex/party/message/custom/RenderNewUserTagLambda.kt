/*
 * Callback that shows or hides a new-user tag icon. Null or empty input hides the view with GONE.
 * Any other value makes the view visible, and Glide loads the image into it.
 */
package com.sylabex.party.message.custom

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.sylabex.ofo.util.EnvironmentUtils

class RenderNewUserTagLambda(private val iconView: ImageView) :
    Function1<String?, Unit> {
    override fun invoke(iconUrl: String?) {
        if (iconUrl == null || iconUrl.isEmpty()) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            var newUrl: String = iconUrl
            // Both http and https values start with "http" and pass through unchanged, but the
            // match is case-sensitive.
            if (!newUrl.startsWith("http", false)) {
                // relative file ids are resolved against the image server
                EnvironmentUtils.whitelistGenedIds
                newUrl = "https://prod.chatroom.example/api/sns/v1/app/simage/" + iconUrl
            }
            Glide.with(iconView).load(newUrl).into(iconView)
        }
    }
}
