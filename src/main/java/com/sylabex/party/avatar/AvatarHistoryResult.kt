/*
 * One page result: a non-null error goes to finishLoading, otherwise avatarList is shown.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.network.LitNetError

data class AvatarHistoryResult(
    val loadMore: Boolean,
    val error: LitNetError?,
    val avatarList: MutableList<AvatarHistoryInfo>

) : BaseBean
