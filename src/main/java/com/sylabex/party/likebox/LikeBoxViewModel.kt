/*
 * Pages two separate like-box lists, one for this room and one for other rooms, and each list has
 * its own cursor and LiveData. A load call clears its cursor on refresh, then passes a suspend
 * request and a success and an error callback to requestWithResult. On success, the last item's
 * sortId becomes the next cursor and a LikeBoxPageData is posted; on failure, an error page is
 * posted. A load-more depends on the cursor left by the last successful page of the same list.
 */
package com.sylabex.party.likebox

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi

class LikeBoxViewModel(val service: PartyApi) : LitViewModel() {

    /** 接口返回的分页类型数据 */
    val curRoomPageData = MutableLiveData<LikeBoxPageData>()
    /**
     * Pages for other rooms; only the OtherRoom callbacks write it, and they never touch
     * curRoomPageData.
     */
    val otherRoomPageData = MutableLiveData<LikeBoxPageData>()

    /*-----请求条件进行保存入口------*/

    /** 当前房间游标 */
    var curRoomSortId: String = ""

    /** 其他房间游标 */
    var otherRoomSortId: String = ""

    /**
     * Loads a page of this room's like boxes; a refresh starts again from the first page, a
     * load-more continues after the last item received.
     */
    fun loadCurRoomLikeBoxList(partyId: String, loadMore: Boolean) {
        // An empty cursor asks for the first page, while a load-more keeps the sortId stored by
        // the last successful page.
        if (!loadMore) curRoomSortId = ""
        // The lambda reads curRoomSortId when the request runs, so the request sees the reset
        // above.
        requestWithResult({ curRoomRequest(partyId, curRoomSortId, PAGE_SIZE) }, CurRoomSuccess(loadMore), CurRoomError(loadMore))
    }

    /** The other rooms' like boxes, paged the same way. */
    fun loadOtherRoomLikeBoxList(partyId: String, loadMore: Boolean) {
        if (!loadMore) otherRoomSortId = ""
        requestWithResult({ otherRoomRequest(partyId, otherRoomSortId, PAGE_SIZE) }, OtherRoomSuccess(loadMore), OtherRoomError(loadMore))
    }

    private suspend fun curRoomRequest(partyId: String, sortId: String, pageSize: Int) =
        service.getCurrRoomLikeList(partyId, sortId, pageSize)

    private suspend fun otherRoomRequest(partyId: String, sortId: String, pageSize: Int) =
        service.getOtherRoomLikeList(partyId, sortId, pageSize)

    private inner class CurRoomSuccess(private val loadMore: Boolean) : (LikeBoxList) -> Unit {
        override fun invoke(it: LikeBoxList) {
            val list = it.list
            // A null or empty list posts an empty page with hasNext forced to false and leaves the
            // cursor unchanged, but the coin totals still pass through.
            if (!list.isNullOrEmpty()) {
                val last = list.last()
                // For example, items with sortIds a, b and c make c the cursor, so the next
                // load-more asks for the page after c.
                curRoomSortId = last.sortId
                curRoomPageData.value =
                    LikeBoxPageData(
                        ListResult(loadMore, it.hasNext, it.list),
                        it.unclaimedCoins,
                        it.allCoins
                    )
            } else {
                curRoomPageData.value =
                    LikeBoxPageData(
                        ListResult(loadMore, false, emptyList()),
                        it.unclaimedCoins,
                        it.allCoins
                    )
            }
        }
    }

    /**
     * A failure posts an empty page that carries the error, with -1 for both coin fields; the
     * cursor is kept, so a repeated load-more asks for the same page again.
     */
    private inner class CurRoomError(private val loadMore: Boolean) : (LitNetError) -> Unit {
        override fun invoke(it: LitNetError) {
            curRoomPageData.value =
                LikeBoxPageData(
                    ListResult(loadMore, false, emptyList(), it),
                    -1,
                    -1
                )
        }
    }

    /**
     * Works the same as CurRoomSuccess, but updates otherRoomSortId and otherRoomPageData instead.
     */
    private inner class OtherRoomSuccess(private val loadMore: Boolean) : (LikeBoxList) -> Unit {
        override fun invoke(it: LikeBoxList) {
            val list = it.list
            if (!list.isNullOrEmpty()) {
                val last = list.last()
                otherRoomSortId = last.sortId
                otherRoomPageData.value =
                    LikeBoxPageData(
                        ListResult(loadMore, it.hasNext, it.list),
                        it.unclaimedCoins,
                        it.allCoins
                    )

            } else {
                otherRoomPageData.value =
                    LikeBoxPageData(
                        ListResult(loadMore, false, emptyList()),
                        it.unclaimedCoins,
                        it.allCoins
                    )
            }
        }
    }

    /**
     * Posts the error page to otherRoomPageData and leaves otherRoomSortId as it was.
     */
    private inner class OtherRoomError(private val loadMore: Boolean) : (LitNetError) -> Unit {
        override fun invoke(it: LitNetError) {
            otherRoomPageData.value =
                LikeBoxPageData(
                    ListResult(loadMore, false, emptyList(), it),
                    -1,
                    -1
                )
        }
    }

    /**
     * PAGE_SIZE is sent as the page size for both lists.
     */
    companion object {
        /** Like boxes asked for per page. */
        const val PAGE_SIZE = 20
    }
}
