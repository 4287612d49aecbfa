package com.sylabex.party.message.custom

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * The answer of PartyNewUserTagRepo.fetchIconByUserId for a message row: an empty answer keeps the
 * new-user badge hidden; an icon shows it, loaded the way the row loads a team badge id (a full
 * URL as it is, otherwise the image endpoint path).
 */
class NewUserTagCallback(private val view: ImageView) : (String?) -> Unit {
    override fun invoke(icon: String?) {
        if (icon.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        val url = if (icon.startsWith("http")) icon else "https://prod.chatapp.example/api/sns/v1/app/simage/$icon"
        Glide.with(view).load(url).into(view)
    }
}
