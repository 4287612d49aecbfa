/*
 * Supplies a FamilyApi from RequestHelper.api.create on each invoke; nothing is cached here.
 */
package com.sylabex.ofo.business.chat.util

import com.sylabex.family.FamilyApi
import com.sylabex.ofo.network.RequestHelper

object FamilyApiProvider : () -> FamilyApi {
    override fun invoke(): FamilyApi {
        return RequestHelper.api.create(FamilyApi::class.java)
    }
}
