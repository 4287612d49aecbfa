package com.sylabex.bill

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.vm.LitViewModel

class PartyPayModel(private val service: VirtualAccountApi) : LitViewModel() {
    val historyResult = MutableLiveData<HistoryLoadResult>()
    /**
     * Callbacks apply their result only while their captured version still equals this one.
     */
    private var requestVersion = 0L
    private var pageNum = 1
    var type = "all"

    /**
     * Page size is fixed at 20.
     */
    suspend fun getHistory(pageNum: Int, type: String) =
        service.getDiamondsRecord(pageNum, 20, type)

    /**
     * Loads the history of type: page 1, or with loadMore the next page. Each call starts a new
     * request version, so a late answer to an older request (another tab) is dropped.
     */
    fun getHistory(type: String, loadMore: Boolean) {
        requestVersion++
        val version = requestVersion
        val page = if (loadMore) pageNum else 1
        this.type = type
        requestWithResult({ getHistory(page, type) }, GetHistory2(version, page, loadMore, type), GetHistory3(version, loadMore, type))
    }

    private inner class GetHistory2(
        private val requestVersion: Long,
        private val pageNum: Int,
        private val loadMore: Boolean,
        val type: String
    ) : Function1<HistoryResult, Unit> {
        override fun invoke(it: HistoryResult) {
            // Ignore responses that belong to an outdated request
            if (requestVersion != this@PartyPayModel.requestVersion) {
                return
            }
            // Advance only after a current response: loading page 3 sets the next request to page
            // 4.
            this@PartyPayModel.pageNum = pageNum + 1

            historyResult.value = HistoryLoadResult(
                loadMore, it.has_next, it.record, this.type, requestVersion, error = null
            )
        }
    }


    private inner class GetHistory3(
        private val requestVersion: Long,
        private val loadMore: Boolean,
        val type: String
    ) : Function1<LitNetError, Unit> {
        override fun invoke(it: LitNetError) {
            // Ignore errors that belong to an outdated request
            if (requestVersion != this@PartyPayModel.requestVersion) {
                return
            }

            // Errors report no next page and an empty record list, and pageNum stays unchanged.
            historyResult.value = HistoryLoadResult(
                loadMore, false, emptyList(), type, requestVersion, error = it
            )
        }
    }
}
