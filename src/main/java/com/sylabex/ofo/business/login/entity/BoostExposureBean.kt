/*
 * Holds two optional guidance objects, bubble and card, either of which may be null.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class BoostExposureBean(
    var bubble_guidance: BubbleGuidanceBean? = null,
    var card_guidance: BoostCardGuidanceBean? = null
) : BaseBean
