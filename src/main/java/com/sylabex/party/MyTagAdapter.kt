package com.sylabex.party

import com.sylabex.ofo.business.login.entity.UserTag

/** The user's chosen tags, each with a remove icon (see UserTagAdapter). */
class MyTagAdapter(dialog: PersonalTagDialog) : UserTagAdapter(dialog) {

    /** Shows tags as the chosen list. */
    fun setTags(tags: List<UserTag>) {
        B(ArrayList(tags))
    }
}
