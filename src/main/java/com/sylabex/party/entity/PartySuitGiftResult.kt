/*
 * Wraps the list of PartySuitGiftInfo entries held in the res field.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartySuitGiftResult(
    val res: List<PartySuitGiftInfo>
) : BaseBean
