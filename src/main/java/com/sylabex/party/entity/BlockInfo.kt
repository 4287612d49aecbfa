/*
 * Wraps a nullable group_id as a BaseBean.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class BlockInfo(
    val group_id: String?
) : BaseBean
