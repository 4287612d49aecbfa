/*
 * Suspends while a family service, created from the shared request helper, fetches the given
 * family's detail by its id and returns it wrapped in IResult.
 */
package com.sylabex.ofo.business

import com.sylabex.family.Family
import com.sylabex.family.FamilyApi
import com.sylabex.family.FamilyDetail
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun fetchFamilyDetail(currentFamily: Family): IResult<FamilyDetail> = RequestHelper.api.create(FamilyApi::class.java).getFamilyDetail(currentFamily.id)
