package com.sylabex.party.input.sapn

import android.text.style.ForegroundColorSpan
import androidx.annotation.Keep

/**
 * A plain coloured @mention in a chat message: which user it names (name, uid) and the text it
 * covers.
 */
@Keep
class MentionNormalSpan(color: Int) : ForegroundColorSpan(color) {
    var name: String = ""
    var uid: String = ""
    var content: String = ""

    fun configMention(name: String, uid: String, content: String) {
        this.name = name
        this.uid = uid
        this.content = content
    }
}
