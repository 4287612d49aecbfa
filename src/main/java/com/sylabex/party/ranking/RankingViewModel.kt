package com.sylabex.party.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.entity.PersonRankEntry
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RankingViewModel : ViewModel() {

    private val _items = MutableLiveData<List<RankItemBase>>()
    val items: LiveData<List<RankItemBase>> = _items

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    // Whether another hall / monthly partner page may be available.
    val hasMore = MutableLiveData(false)

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _myRankData = MutableLiveData<PersonRankEntry?>()
    val myRankData: LiveData<PersonRankEntry?> = _myRankData

    private var currentPage = 1
    // Incremented for every launched load; only the latest load clears isLoading.
    private var loadGeneration = 0
    // The most recently launched load coroutine.
    var loadJob: Job? = null

    var currentType: RankType = RankType.CP
    var currentPeriod: RankPeriod = RankPeriod.TODAY

    // Hall entries accumulated across loaded pages, grouped by month.
    val personHallEntries = ArrayList<RankItemBase>()

    /** Starts over on [type] and [period]: the running load stops and page 1 is asked for. */
    fun refresh(type: RankType, period: RankPeriod) {
        loadJob?.cancel()
        currentType = type
        currentPeriod = period
        currentPage = 1
        personHallEntries.clear()
        hasMore.value = false
        _items.value = emptyList()
        // A cleared rank hides the floating "my rank" row until the new one arrives.
        _myRankData.value = null
        doLoad(type, period, 1)
    }

    /** The next page of a paged board (hall of fame, partner monthly); nothing while one loads. */
    fun loadMore() {
        if (hasMore.value != true || loadJob?.isActive == true) return
        doLoad(currentType, currentPeriod, currentPage + 1)
    }

    fun doLoad(type: RankType, period: RankPeriod, page: Int) {
        _isLoading.value = true
        val generation = ++loadGeneration
        // isLoading is set before launch and reset in the finally block, so it returns to false on
        // success, on a server error, on an exception and on cancellation.
        loadJob = viewModelScope.launch {
            try {
                val api = RequestHelper.api.create(RankApi::class.java)
                // Branch order matters. HALL is checked first, so every type with HALL goes to
                // loadHall. MONTHLY is routed specially only for PARTNER; other MONTHLY requests
                // fall through to their type's loader.
                when {
                    period == RankPeriod.HALL -> loadHall(api, type, page)
                    period == RankPeriod.MONTHLY && type == RankType.PARTNER -> loadPartnerMonthly(api, page)
                    type == RankType.CP -> loadCpRank(api, period)
                    type == RankType.WEALTH || type == RankType.CHARM -> loadPersonRank(api, type, period)
                    type == RankType.ROOM -> loadRoomRank(api, period)
                    type == RankType.PARTNER -> loadPartnerWeek(api)
                }
            } catch (e: CancellationException) {
                throw e  // propagate cancellation to viewModelScope so the job is properly cancelled
            } catch (e: Exception) {
                // Exception.message can be null, so the exception's string form is used then.
                _error.value = e.message ?: e.toString()
            } finally {
                if (generation == loadGeneration) _isLoading.value = false
            }
        }
    }

    // ── CP ───────────────────────────────────────────────────────────────────

    private suspend fun loadCpRank(api: RankApi, period: RankPeriod) {
        val periodStr = when (period) {
            RankPeriod.TODAY     -> "today"
            RankPeriod.YESTERDAY -> "yesterday"
            RankPeriod.WEEKLY    -> "week"
            else                 -> "today"  // fallback for any unmapped period
        }
        val result = api.getCpRank(periodStr)
        // On a server failure, items, hasMore and currentPage keep their previous values.
        if (!result.success) { _error.value = result.message; return }
        val list = result.data?.items ?: emptyList()
        val resultList = mutableListOf<RankItemBase>()
        // TODAY: top-3 podium + 4th+ list rows. Other periods: all rows as list items.
        when (period) {
            RankPeriod.TODAY -> {
                // take(3) and drop(3) tolerate short lists. With 5 entries there is a podium of 3
                // plus 2 rows; with 2 entries a podium of 2 and no rows; with none, an empty list.
                if (list.isNotEmpty()) resultList.add(PodiumCpItem(list.take(3)))
                list.drop(3).forEach { resultList.add(ListCpItem(it)) }
            }
            else -> list.forEach { resultList.add(ListCpItem(it)) }
        }
        _items.value = resultList
    }

    private suspend fun loadHall(api: RankApi, type: RankType, page: Int) {
        when (type) {
            RankType.CP -> {
                val result = api.getCpHallOfFame(page, HALL_PAGE_SIZE)
                if (!result.success) { _error.value = result.message; return }
                val list = result.data?.items ?: emptyList()
                // A full page means more pages may follow.
                hasMore.value = list.size >= HALL_PAGE_SIZE
                currentPage = page
                // Continue grouping from the last month header already accumulated.
                var lastKey = personHallEntries.lastOrNull { it is SectionHeaderItem }?.let { (it as SectionHeaderItem).title } ?: ""
                list.forEach { entry ->
                    val key = entry.hofDate?.take(7) ?: ""
                    if (key.isNotEmpty() && key != lastKey) {
                        personHallEntries.add(SectionHeaderItem(key)); lastKey = key
                    }
                    personHallEntries.add(GridCpCell(entry))
                }
                _items.value = personHallEntries.toList()
            }
            RankType.WEALTH, RankType.CHARM -> {
                val result = when (type) {
                    RankType.WEALTH -> api.getWealthHallOfFame(page, HALL_PAGE_SIZE)
                    else            -> api.getCharmHallOfFame(page, HALL_PAGE_SIZE)
                }
                if (!result.success) { _error.value = result.message; return }
                val list = result.data?.items ?: emptyList()
                // A full page means more pages may follow.
                hasMore.value = list.size >= HALL_PAGE_SIZE
                currentPage = page
                // Append to the shared accumulator so previous pages are preserved.
                appendPersonEntries(list, type)
            }
            else -> { }
        }
    }

    private suspend fun loadPartnerMonthly(api: RankApi, page: Int) {
        // Monthly partner data is requested with the "overall" period.
        val result = api.getPartnerRank("overall", page, HALL_PAGE_SIZE)
        if (!result.success) { _error.value = result.message; return }
        val list = result.data?.items ?: emptyList()
        // A full page means more pages may follow.
        hasMore.value = list.size >= HALL_PAGE_SIZE
        currentPage = page
        val rows = mutableListOf<RankItemBase>().also { acc -> list.forEach { acc.add(ListPartnerItem(it)) } }
        // Only page 1 replaces the list; any other page number appends to whatever is currently
        // shown.
        if (page == 1) {
            // First page replaces the list.
            _items.value = rows
        } else {
            // Later pages are appended after the pages already loaded.
            _items.value = (_items.value ?: emptyList<RankItemBase>()) + rows
        }
    }

    private suspend fun loadPartnerWeek(api: RankApi) {
        // Only the first page, up to 30 entries, is requested for the weekly partner ranking.
        val result = api.getPartnerRank("week", 1, HALL_PAGE_SIZE)
        if (!result.success) { _error.value = result.message; return }
        val list = result.data?.items ?: emptyList()
        val resultList = mutableListOf<RankItemBase>()
        if (list.isNotEmpty()) resultList.add(PodiumPartnerItem(list.take(3)))
        list.drop(3).forEach { resultList.add(ListPartnerItem(it)) }
        _items.value = resultList
    }

    // ── SOLO ─────────────────────────────────────────────────────────────────

    private suspend fun loadPersonRank(api: RankApi, type: RankType, period: RankPeriod) {
        // Only YESTERDAY is sent as "yesterday"; every other period requests "today" data.
        val periodStr = if (period == RankPeriod.YESTERDAY) "yesterday" else "today"
        val result = when (type) {
            RankType.WEALTH -> api.getWealthRank(periodStr)
            else            -> api.getCharmRank(periodStr)
        }
        if (!result.success) { _error.value = result.message; return }
        val list = result.data?.items ?: emptyList()
        // Set whenever the call succeeds, including to null when the response has no myItem.
        _myRankData.value = result.data?.myItem
        val resultList = mutableListOf<RankItemBase>()
        when (period) {
            RankPeriod.TODAY -> {
                if (list.isNotEmpty()) resultList.add(PodiumPersonItem(list.take(3), type))
                list.drop(3).forEach { resultList.add(ListPersonItem(it, type)) }
            }
            RankPeriod.YESTERDAY -> {
                if (list.size >= 1) resultList.add(GridTopSection(list.take(3), type))
                list.drop(3).forEach { resultList.add(GridPersonCell(it, type, false)) }
            }
            else -> list.forEach { resultList.add(ListPersonItem(it, type)) }
        }
        _items.value = resultList
    }

    /**
     * Appends a page of person-type hall entries to the accumulated [personHallEntries] list.
     * Group-by-month inserts a [SectionHeaderItem] whenever the hofDate prefix (yyyy-MM)
     * advances — the same grouping [loadHall] uses for CP entries, applied to the running list
     * so that page-boundary months aren't duplicated.
     *
     * After mutation _items is updated with a copy of the accumulated list.
     */
    fun appendPersonEntries(list: List<PersonRankEntry>, type: RankType) {
        var lastKey = personHallEntries.lastOrNull { it is SectionHeaderItem }?.let { (it as SectionHeaderItem).title } ?: ""
        list.forEach { entry ->
            val key = entry.hofDate?.take(7) ?: ""
            if (key.isNotEmpty() && key != lastKey) {
                personHallEntries.add(SectionHeaderItem(key)); lastKey = key
            }
            // Cells added here are always marked isHall = true.
            personHallEntries.add(GridPersonCell(entry, type, isHall = true))
        }
        _items.value = personHallEntries.toList()
    }

    private suspend fun loadRoomRank(api: RankApi, period: RankPeriod) {
        // Only WEEKLY maps to "week"; every other period requests "today".
        val periodStr = if (period == RankPeriod.WEEKLY) "week" else "today"
        val result = api.getPartyRank(periodStr)
        if (!result.success) { _error.value = result.message; return }
        val list = result.data?.items ?: emptyList()
        val resultList = mutableListOf<RankItemBase>()
        if (list.isNotEmpty()) resultList.add(PodiumRoomItem(list.take(3)))
        list.drop(3).forEach { resultList.add(ListRoomItem(it)) }
        _items.value = resultList
    }

    companion object {
        /**
         * Shared by hall pages, monthly partner pages and the single weekly partner request.
         */
        private const val HALL_PAGE_SIZE = 30
    }
}
