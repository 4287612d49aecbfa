/*
 * Pairs a text fragment with a color string for broadcast content.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class BroadcastContentSpan(val text: String, val color: String) : BaseBean
