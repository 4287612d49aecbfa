/*
 * Asks the family API for the detail of this family by its id, suspending until the typed result
 * arrives.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.family.Family
import com.sylabex.family.FamilyApi
import com.sylabex.family.FamilyDetail
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun Family.fetchFamilyDetail(): IResult<FamilyDetail> = RequestHelper.api
	.create(FamilyApi::class.java)
	.getFamilyDetail(id)
