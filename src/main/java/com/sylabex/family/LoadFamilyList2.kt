/*
 * Records a loaded family-list page: only a first load updates createText, and nextPage moves past
 * page.
 */
package com.sylabex.family

import androidx.lifecycle.k
import com.sylabex.ofo.network.ListResult

internal fun FamilyViewModel.onFamilyListLoaded(loadMore: Boolean, page: Int, familyList: FamilyList) {
    if (!loadMore) createText.k(familyList.createText ?: "")
    nextPage = page + 1
    familyListResult.k(ListResult(loadMore, familyList.hasNext, familyList.list ?: ArrayList()))
}
