package com.sylabex.party

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.LanguageListItem
import e4.c_2

/**
 * Every field has a default, so the class can be built with no arguments; recSource falls back to
 * "new_user_invite_popup" and hostInfo to null.
 */
data class ToprizzPartyInviteInfo(
    @c_2("party_id")
    val partyId: String = "",
    @c_2("cover_fileid")
    val cover: String = "",
    val name: String = "",
    @c_2("v_country_emoji")
    val vCountryEmoji: String = "",
    @c_2("affiliations_count")
    val hotValue: Int = 0,
    @c_2("room_theme_fileid")
    val theme: String = "",
    @c_2("selected_lang_infos")
    val langList: List<LanguageListItem> = emptyList(),
    @c_2("on_mic_user_avatars")
    val onMicUserAvatarList: List<String> = emptyList(),
    @c_2("rec_score")
    val recScore: Int = 0,
    @c_2("rec_source")
    val recSource: String = "new_user_invite_popup",
    @c_2("rec_tag")
    val recTag: String = "",
    @c_2("host_info")
    val hostInfo: ToprizzInviteHostInfo? = null,
) : BaseBean
