/*
 * Holds the avatar purchase screen's data: choices, coin balance, club membership flag, optional
 * styles.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class MangaAvatarSettings(
        val choices: List<MangaAvatarChoiceSettings>,
        val coins: Int,
        val in_v_club: Boolean,
        val styles: List<AvatarStyleConfig>?
) : BaseBean
