/*
 * Holds one party room entry read from JSON, where JsonFieldName maps server keys onto fields, for
 * example affiliations_count onto hotValue. Both lists are nullable, so callers must handle a
 * missing language or avatar list.
 */
package com.sylabex.party

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.LanguageListItem
import json.JsonFieldName

data class PartyInvitation(
    @JsonFieldName("party_id") val partyId: String,
    @JsonFieldName("cover_fileid") val cover: String,
    val name: String,
    @JsonFieldName("v_country_emoji") val vCountryEmoji: String,
    @JsonFieldName("affiliations_count") val hotValue: Int,
    @JsonFieldName("rec_score") val recScore: Int,
    @JsonFieldName("room_theme_fileid") val theme: String,
    @JsonFieldName("selected_lang_infos") val langList: MutableList<LanguageListItem>?,
    @JsonFieldName("on_mic_user_avatars") val onMicUserAvatarList: MutableList<String>?,
) : BaseBean
