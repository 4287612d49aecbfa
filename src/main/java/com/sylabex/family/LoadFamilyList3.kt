/*
 * Reports a failed family-list load as an empty, final page that carries the error.
 */
package com.sylabex.family

import androidx.lifecycle.k
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

internal fun FamilyViewModel.onFamilyListFailed(loadMore: Boolean, error: LitNetError) {
    familyListResult.k(ListResult(loadMore, false, ArrayList(), error))
}
