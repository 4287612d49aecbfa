/*
 * Wraps the resource that a like-party action returns, which may be null.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean

data class LikePartyResult(val resource: LikePartyBoxResource?) : BaseBean
