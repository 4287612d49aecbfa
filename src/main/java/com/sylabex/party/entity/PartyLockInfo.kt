/*
 * Pairs an is_locked flag with its lock_pwd string, and both are required and immutable.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyLockInfo(
    val is_locked: Boolean,
    val lock_pwd: String,
): BaseBean
