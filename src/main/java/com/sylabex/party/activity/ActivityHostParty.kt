package com.sylabex.party.activity

import com.sylabex.core.platform.BaseBean
import e4.c_2

data class ActivityHostParty(
    val name: String,
    @c_2("cover_fileid") val cover: String,
    @c_2("is_locked") val isLocked: Boolean = false
) : BaseBean
