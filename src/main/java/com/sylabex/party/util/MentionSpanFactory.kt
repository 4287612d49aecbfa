package com.sylabex.party.util

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import java.io.Serializable

/**
 * In mode 0 source must be a UserInfo and its virtual_uid is used. In any other mode it must be a
 * String. Any other type throws ClassCastException in createSpan.
 */
class MentionSpanFactory(
    val source: Serializable,
    val onClick: (UserInfo) -> Unit,
    val color: Int,
    val mode: Int = 0
) : EmptyMarker {

    /**
     * The mention click by virtual id (ActionSpan type 1): the tapped mention's vid is handed to
     * onClick as a user carrying just that virtual_uid.
     */
    val callback: (String) -> Unit
        get() = { vid -> onClick(UserInfo().apply { virtual_uid = vid }) }

    fun createSpan(vid: String, content: String): PartyBioMentionSpan {
        when (mode) {
            0 -> {
                return PartyBioMentionSpan(color).apply {
                    configMention((source as UserInfo).virtual_uid, content)
                }
            }

            else -> {
                return PartyBioMentionSpan(color).apply {
                    configMention((source as String), content)
                }
            }
        }
    }

}
