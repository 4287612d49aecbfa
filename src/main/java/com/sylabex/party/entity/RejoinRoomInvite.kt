/*
 * Describes a room invite whose string fields default to empty and whose host may be null.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RejoinRoomInvite(val id: String = "", val affiliations_count: String = "", val host: RejoinRoomHost?, val name : String = "", val rec_reason: String = "") : BaseBean
