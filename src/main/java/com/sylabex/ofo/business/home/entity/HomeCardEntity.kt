package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

/**
 * Each section defaults to null, so callers must handle absent sections.
 */
data class HomeCardEntity(
    val bio: HomeCardBioBean? = null,
    val interest: HomeCardInterestBean? = null,
    val global_info: HomeCardGlobalInfoBean? = null,
    /** The line the config gives this card, shown under the photo it is matched to. */
    val text: String? = null,
) : BaseBean
