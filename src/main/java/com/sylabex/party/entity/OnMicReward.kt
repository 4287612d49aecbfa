/*
 * Holds a named integer reward as an immutable BaseBean value.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class OnMicReward(val name: String, val reward: Int) : BaseBean
