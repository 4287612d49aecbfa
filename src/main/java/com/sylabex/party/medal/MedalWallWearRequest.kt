/*
 * Builds a suspend call that sends is_wear true and the medal's id to wearMedal.
 */
package com.sylabex.party.medal

import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

fun wearMedalRequest(
    item: Medal
): suspend () -> IResult<MedalList> =
    {
        RequestHelper.api.create(MedalApi::class.java).wearMedal(linkedMapOf("is_wear" to true, "r_id" to item.id))
    }
