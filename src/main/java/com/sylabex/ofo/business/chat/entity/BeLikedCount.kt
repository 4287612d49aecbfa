package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

/**
 * How many users liked the current user; -1 stands for a failed request.
 */
data class BeLikedCount(
    var count: Int = 0
) : BaseBean
