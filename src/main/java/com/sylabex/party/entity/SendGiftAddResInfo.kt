/*
 * Pairs a list of receiver strings with a list of OnePersonFinResourceDic entries.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class SendGiftAddResInfo(
    val receivers: List<String>,
    val resource_list: List<OnePersonFinResourceDic>
) : BaseBean
