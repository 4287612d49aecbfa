/*
 * Mutable bean pairing fromUserId and targetUserId with a check flag at positionInMac.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class MicCheckStateBean(
    var positionInMac: Int,
    var fromUserId: String,
    var isChecked: Boolean,
    var targetUserId: String
) : BaseBean
