/*
 * Holds a user's title list and an optional top title, both defaulting to empty values.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.PartyUserTitle

data class PartyUserTitleListInfo(
    val title_info_list: List<PartyUserTitle> = emptyList(),
    val top_title_info: PartyUserTitle? = null
) : BaseBean
