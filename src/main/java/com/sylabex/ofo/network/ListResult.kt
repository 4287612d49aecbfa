/*
 * A page of items with load-more and has-more flags, plus an optional error.
 */
package com.sylabex.ofo.network

import androidx.annotation.Keep

@Keep
data class ListResult<T>(var loadMore:Boolean,var hasMore: Boolean, var data:List<T>, var error: LitNetError? = null)
