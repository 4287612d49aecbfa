/*
 * Logs one GA "impr" event per user id for the rows a header list shows while it scrolls. With
 * mode 0 it walks the visible positions of headerView.matchAdapter; with any other mode it walks
 * headerView.adapter twice, once for online friends and once for virtual party entries. Each
 * logged id goes into a set on headerView (pendingRoomIds, pendingUserIds or pendingTopIds), and
 * that set keeps the id from being logged again on later scrolls.
 */
package com.sylabex.party.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.ofo.business.analyse.GAEvent

class ImpressionScrollListener constructor(
    private val layoutManager: LinearLayoutManager,
    private val headerView: PartyRecHeaderView,
    private val mode: Int
) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                super.onScrolled(recyclerView, dx, dy)
                // When no item is visible both positions are RecyclerView.NO_POSITION (-1), so the
                // walk reads index -1, throws, and the catch below ends it with no event.
                var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Any exception inside, such as a position past the end of data, stops logging for
                // this scroll without error; ids added before it stay added and the rest are tried
                // again on the next scroll.
                try {
                    if (firstVisibleItem <= lastVisibleItem) {
                        while (true) {
                            val item = headerView.matchAdapter.data[firstVisibleItem]
                            // Rows whose user_id is "All" are never logged; the id is added only
                            // after track, so a failing track leaves it to be tried again.
                            if (!headerView.pendingRoomIds.contains(item.user_id) && item.user_id != "All") {
                                val gaEvent = GAEvent("impr")
                                gaEvent.putString(
                                    "page_name", "chat_list"
                                )
                                gaEvent.putString(
                                    "page_element", "new_match_friend"
                                )
                                gaEvent.putString("other_user_id", item.user_id)
                                // The value comes first and the key second here; idx is the
                                // adapter position, e.g. 3 for the fourth row.
                                gaEvent.putInt(firstVisibleItem, "idx")
                                gaEvent.putString("campaign", "im")
                                gaEvent.track()
                                headerView.pendingRoomIds.add(item.user_id)
                            }

                            // Walks first to last inclusive: with positions 2 and 4 it logs rows
                            // 2, 3 and 4.
                            if (firstVisibleItem == lastVisibleItem) {
                                break
                            } else {
                                firstVisibleItem++
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
            else -> {
                super.onScrolled(recyclerView, dx, dy)
                var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                try {
                    run loop@{
                        for (i in firstVisibleItem..lastVisibleItem) {
                            val item = headerView.adapter.data[i]
                            // First pass: only rows with status "online", deduplicated by
                            // pendingUserIds.
                            if (!headerView.pendingUserIds.contains(item.user_id) && "online" == item.status) {
                                val click = GAEvent("impr")
                                click.putString("page_name", "chat_list")
                                click.putString(
                                    "page_element",
                                    "online_friend"
                                )
                                click.putString("other_user_id", item.user_id)
                                click.putString("campaign", "im")
                                click.track()
                                headerView.pendingUserIds.add(item.user_id)
                            }
                            if (i == lastVisibleItem) {
                                return@loop
                            }
                        }
                    }
                    // Second pass over the same positions, since the for loop left
                    // firstVisibleItem unchanged; it uses pendingTopIds, so a user who is both
                    // online and virtual is logged once in each pass.
                    if (firstVisibleItem <= lastVisibleItem) {
                        while (true) {
                            val item = headerView.adapter.data[firstVisibleItem]
                            if (!headerView.pendingTopIds.contains(item.user_id) && item.is_virtual) {
                                val gaEvent = GAEvent("impr")
                                gaEvent.putString(
                                    "page_name", "chat_list"
                                )
                                gaEvent.putString(
                                    "page_element",
                                    "chat_list_header_avatar"
                                )
                                gaEvent.putString("campaign", "party")
                                gaEvent.putString("party_id", item.virtual_user_info.new_party)
                                gaEvent.putBoolean("is_on_mic", item.virtual_user_info.on_mic)
                                gaEvent.putInt(
                                    item.virtual_user_info
                                        .follow_relation, "follow_relation"
                                )
                                // "order" is the adapter position, the same value the first branch
                                // sends as "idx".
                                gaEvent.putInt(firstVisibleItem, "order")
                                gaEvent.putString("other_user_id", item.user_id)
                                gaEvent.track()
                                headerView.pendingTopIds.add(item.user_id)
                            }
                            if (firstVisibleItem == lastVisibleItem) {
                                break
                            } else {
                                firstVisibleItem++
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }

}
