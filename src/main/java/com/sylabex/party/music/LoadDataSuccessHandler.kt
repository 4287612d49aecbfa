/*
 * Delivers a loaded page to the fragment's list and advances the fragment's page index only when
 * the page came back full.
 */
package com.sylabex.party.music

import com.sylabex.party.music.entity.CloudMusic

internal class LoadDataSuccessHandler(
    private val pageSize: Int,
    private val fragment: CloudMusicListFragment,
    private val currentPage: Int,
    private val loadMore: Boolean
) : (List<CloudMusic>) -> Unit {
    override fun invoke(list: List<CloudMusic>) {
        // With pageSize 20, 20 items set pageIndex to currentPage + 1 and report more; 12 or 0
        // items keep the index and report the end.
        if (list.size >= pageSize) {
            fragment.pageIndex = currentPage + 1
        }
        val holder = fragment.binding
        val hasMore = list.size >= pageSize
        holder.listView.setData(list, loadMore, hasMore)
    }
}
