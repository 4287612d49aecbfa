/*
 * Filter options from the server: language items, user tags and countries, each mapped from its
 * JSON field and null when absent.
 */
package com.sylabex.party.discover

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserTag
import com.sylabex.party.entity.LanguageListItem
import com.sylabex.party.entity.VCountryInfo
import json.JsonFieldName

data class RecUserFilterPreference(
    @JsonFieldName("selected_lang_infos") val langList: List<LanguageListItem>?,
    @JsonFieldName("user_tags") val tags: List<UserTag>?,
    @JsonFieldName("v_countries") val countries: List<VCountryInfo>?,
) : BaseBean
