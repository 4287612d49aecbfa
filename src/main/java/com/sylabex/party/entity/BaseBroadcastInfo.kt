/*
 * A BaseBean subtype whose implementers each expose a broadcastType string.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

interface BaseBroadcastInfo : BaseBean {
    val broadcastType: String
}
