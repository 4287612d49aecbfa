/*
 * Ends the list's loading state after a failed page request, showing the error message, or an
 * empty one when there is none, and passing whether it was a load-more.
 */
package com.sylabex.party.music

import com.sylabex.ofo.network.LitNetError

internal class LoadDataErrorHandler(
    private val fragment: CloudMusicListFragment,
    private val loadMore: Boolean
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        val holder = fragment.binding
        holder.listView.finishLoading(error.message ?: "", loadMore)
    }
}
