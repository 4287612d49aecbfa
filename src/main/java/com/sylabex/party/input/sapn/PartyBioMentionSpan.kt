/*
 * A foreground color span that also carries a mention's vid and shown content, set together
 * through configMention.
 */
package com.sylabex.party.input.sapn

import android.text.style.ForegroundColorSpan
import androidx.annotation.Keep

@Keep
class PartyBioMentionSpan(color: Int) : ForegroundColorSpan(color) {
    var vid: String = ""
    var content: String = ""

    fun configMention(vid: String, content: String) {
        this.vid = vid
        this.content = content
    }
}
