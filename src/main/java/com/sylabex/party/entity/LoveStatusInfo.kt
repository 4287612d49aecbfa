/*
 * Holds the list of love status entries as one bean.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class LoveStatusInfo(
    val status_list: List<LoveStatusItem>
) : BaseBean
