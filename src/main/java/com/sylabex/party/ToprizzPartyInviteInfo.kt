/*
 * Describes one party offered in an invite popup. Gson fills it from the snake_case keys named in
 * each SerializedName.
 */
package com.sylabex.party

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.LanguageListItem
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys missing
 * from the JSON keep these values. The one non-empty default is recSource, which is
 * new_user_invite_popup, and hotValue is read from affiliations_count.
 */
data class ToprizzPartyInviteInfo(
    @SerializedName("party_id")
    val partyId: String = "",
    @SerializedName("cover_fileid")
    val cover: String = "",
    val name: String = "",
    @SerializedName("v_country_emoji")
    val vCountryEmoji: String = "",
    @SerializedName("affiliations_count")
    val hotValue: Int = 0,
    @SerializedName("room_theme_fileid")
    val theme: String = "",
    @SerializedName("selected_lang_infos")
    val langList: List<LanguageListItem> = emptyList(),
    @SerializedName("on_mic_user_avatars")
    val onMicUserAvatarList: List<String> = emptyList(),
    @SerializedName("rec_score")
    val recScore: Int = 0,
    @SerializedName("rec_source")
    val recSource: String = "new_user_invite_popup",
    @SerializedName("rec_tag")
    val recTag: String = "",
    @SerializedName("host_info")
    val hostInfo: ToprizzInviteHostInfo? = null,
) : BaseBean
