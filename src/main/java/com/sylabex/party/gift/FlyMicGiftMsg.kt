/*
 * Holds one queued fly-mic gift message: its from and to values, a thumbnail and an optional
 * fileid.
 */
package com.sylabex.party.gift

import com.sylabex.core.platform.BaseBean

data class FlyMicGiftMsg(val from: String,
                         val to: String,
                         val thumbnail: String,
                         val fileid: String?): BaseBean
