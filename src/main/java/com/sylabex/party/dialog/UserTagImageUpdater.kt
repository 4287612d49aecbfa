/*
 * Updates the member profile dialog's user-tag image from a URL: it hides the image when the URL
 * is null or empty, and otherwise shows it and loads it with Glide.
 */
package com.sylabex.party.dialog

import android.view.View
import com.bumptech.glide.Glide

internal class UserTagImageUpdater(private val dialog: MemberProfileDialog) :
    (String?) -> Unit {
    override fun invoke(url: String?) {
        if (url.isNullOrEmpty()) {
            dialog.binding.ivNewUserTagLocation.visibility = View.GONE
            return
        }
        dialog.binding.ivNewUserTagLocation.run {
            visibility = View.VISIBLE
            // Relative image paths are resolved against the image host
            Glide.with(this)
                .load(
                    if (url.startsWith(
                            "http"
                        )
                    ) url else "https://prod.api.example/api/sns/v1/app/simage/" + url
                )
                .into(this)
        }

    }
}
