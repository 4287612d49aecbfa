/*
 * Carries a room host's age, avatar, frame and gender as a BaseBean.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RejoinRoomHost(val age: Int, val avatar: String, val frame: String, val gender: String) : BaseBean
