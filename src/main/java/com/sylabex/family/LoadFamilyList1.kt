/*
 * Fetches one page of the family list, 20 families per page.
 */
package com.sylabex.family

import com.sylabex.ofo.network.IResult

internal suspend fun FamilyViewModel.requestFamilyList(page: Int): IResult<FamilyList> {
    return service.getFamilyInfoList(page, 20)
}
