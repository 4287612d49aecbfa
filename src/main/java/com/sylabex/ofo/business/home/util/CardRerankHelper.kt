/*
 * Reorders the home card stack by scoring user cards for one of five swipe cases, using weights
 * from the config object read under "client_rerank_swipe". The config is loaded at construction
 * and again whenever the config manager calls refresh. onCaseChanged decides whether a newly
 * detected case justifies a rerank. rerankCards then scores every card behind the visible stack,
 * sorts them by descending score and writes them back into the adapter's data, with non-user cards
 * kept at their original offsets. rerankBlankCases applies the same scheme to a given list, using
 * only the two like-based factors.
 */
package com.sylabex.ofo.business.home.util

import android.text.TextUtils
import card.CardItem
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.config.Refreshable
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.adapter.CardStackAdapter
import com.sylabex.ofo.business.home.entity.CardScoresConfig
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import com.sylabex.ui.cardstackview.Direction
import party.PartyActionRunnable

class CardRerankHelper : Refreshable {
    val logTag: String = CardRerankHelper::class.java.simpleName
    /**
     * Rank of the case last passed to onCaseChanged, on a scale where 5 is the highest and unknown
     * cases are 0.
     */
    var lastCaseRank = 0
    var lastPosition = 0
    var scoresConfig: CardScoresConfig? = null
    var cards = arrayListOf<CardItem>()
    /**
     * Last index of the adapter data at the latest completed rerank; onCaseChanged reranks again
     * at a new position once the data has grown past it.
     */
    var lastTailIndex: Int = 0
    var handler: PartyActionRunnable? = null
    /**
     * Must be assigned before onCaseChanged or rerankCards runs, otherwise the lateinit access
     * throws.
     */
    lateinit var adapter: CardStackAdapter
    var sortedCards = arrayListOf<CardItem>()
    var pendingCards = arrayListOf<CardItem>()

    var enabled: Boolean = true

    /** Times (ms) of the latest swipes, at most case_swipe_too_fast.swipe of them. */
    val swipeTimes = arrayListOf<Long>()

    /** Directions of the latest swipes, windows for case_just_like and case_just_dislike. */
    val likeDirections = arrayListOf<Direction?>()
    val dislikeDirections = arrayListOf<Direction?>()

    /** Set when the no-swipe time ran out on a card, so the next card applies case_long_no_swipe at once. */
    var longNoSwipeReached: Boolean = false

    /**
     * Registers first so later config changes reach refresh, then loads the current config at
     * once.
     */
    init {
        AppConfigManager.addListener(this)
        loadScoresConfig()
    }

    /**
     * Reads only while scoresConfig is null, so refresh never replaces a config that has already
     * loaded; a failed read leaves it null, and both rerank methods then leave the cards
     * unchanged.
     */
    fun loadScoresConfig() {
        if (scoresConfig == null) {
            scoresConfig = try {
                ConfigValues.getObject(CardScoresConfig::class.java, "client_rerank_swipe") as CardScoresConfig?
            } catch (e: Exception) {
                null
            }
        }
    }

    fun onCaseChanged(position: Int, case: String) {
        // Ranks set which case wins at a single position: long_no_swipe 5, swipe_too_fast 4,
        // just_like 3, just_dislike 2, blank 1.
        val caseRank = when (case) {
            "case_just_like" -> 3
            "case_long_no_swipe" -> 5
            "case_just_dislike" -> 2
            "case_blank" -> 1
            "case_swipe_too_fast" -> 4
            else -> 0
        }
        // At the same card only a stronger case reranks: just_dislike (2) after just_like (3) at
        // position 7 does nothing, but long_no_swipe (5) reranks.
        if (lastPosition == position) {
            if (caseRank > lastCaseRank) {
                rerankCards(case)
            }
        } else {
            // At a new card a rerank runs if the rank changed or the data grew; e.g. 30 items with
            // lastTailIndex 24 gives 29 > 24.
            if (caseRank != lastCaseRank || adapter.data.size - 1 > lastTailIndex) {
                rerankCards(case)
            }
        }
        // Recorded even when no rerank ran, so the next call is compared against this case.
        lastCaseRank = caseRank
        lastPosition = position
    }

    /**
     * Tracks and logs the case, then rescores the cards after the visible stack using the weights
     * for this case and replaces that tail of adapter.data in place.
     */
    fun rerankCards(case: String) {
        val event = GAEvent("rerank_swipe")
        event.putString("case_name", case)
        event.setCampaign("social")
        event.setPageName("home")
        event.track()
        val caseText = "case:$case"
        val caseMessage = StringBuilder()
        if (!TextUtils.isEmpty(caseText)) {
            caseMessage.append(caseText)
        }
        val caseLog = caseMessage.toString()
        if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(caseLog)) {
            LogUtils.print(3, 2, logTag, caseLog)
        }
        val layoutManager = adapter.cardStackView.layoutManager as CardStackLayoutManager
        val topPosition = layoutManager.topPosition
        val entryCount = (adapter.cardStackView.layoutManager as CardStackLayoutManager).setting.visibleCount
        scoresConfig?.also { config ->
            // Only the cards behind the visible stack are reordered
            val index = topPosition + entryCount
            // Example: topPosition 4 and visibleCount 3 give index 7, so with 20 items, items 7 to
            // 19 are reordered; when index is at or past the end, nothing changes.
            if (index < adapter.data.size) {
                // Taken from a copy, so removing items from adapter.data below does not alter
                // subCards.
                val subCards = adapter.data.toMutableList().subList(index, adapter.data.size)
                val caseConfig = when (case) {
                    "case_just_like" -> {
                        config.case_just_like
                    }
                    "case_long_no_swipe" -> {
                        config.case_long_no_swipe
                    }
                    "case_blank" -> {
                        config.case_blank
                    }
                    "case_just_dislike" -> {
                        config.case_just_dislike
                    }

                    "case_swipe_too_fast" -> {
                        config.case_swipe_too_fast
                    }
                    else -> null
                }
                // An unknown case or one missing from the config returns without touching the data
                // or lastTailIndex.
                if (caseConfig == null) {
                    return
                }
                (caseConfig.extra_param ?: return).also { param ->
                    val placeCards = hashMapOf<Int, CardItem>()
                    val sortList = arrayListOf<CardItem>()
                    // This index shadows the outer one and is the offset inside subCards.
                    subCards.forEachIndexed { index, item ->
                        item as CardItem
                        if (item.itemType == 0) {
                            val user = item as UserInfo
                            val isPhotoValidate = user.certified == true
                            val online = user.online
                            // Needs a non-empty goal translation that equals the current user's.
                            val sameGoal = (user.relationship_goal?.translation?.length ?: 0) > 0 && (user.relationship_goal?.translation == LoginModel.currentUser.relationship_goal?.translation)
                            val distance = user.distance?.toDouble() ?: 0.0
                            // The range is inclusive, and a missing distance counts as 0.0.
                            val inDistanceRange = param.min_distance <= distance && distance <= param.max_distance
                            val beLiked = (user.added_me?.length) ?: 0 > 0
                            // Factors multiply: a certified, online user with points 1.5 and 1.2
                            // scores 1.8; a zero s10_liked or like_score is skipped rather than
                            // zeroing the score.
                            var baseScore = 1.0
                            if (isPhotoValidate) {
                                baseScore = baseScore * param.certify_status_point
                            }
                            if (online) {
                                baseScore = baseScore * param.online_status_point
                            }
                            if (sameGoal) {
                                baseScore = baseScore * param.same_goal_point
                            }
                            if (inDistanceRange) {
                                baseScore = baseScore * param.distance_point
                            }
                            if (beLiked) {
                                baseScore = baseScore * param.be_liked_point
                            }
                            if (user.s10_liked != 0.0) {
                                baseScore = (baseScore * user.s10_liked) * param.s10_liked_rate
                            }
                            if (user.like_score != 0.0) {
                                baseScore = (baseScore * user.like_score) * param.like_rate
                            }
                            // RerankScoreOrder reads this score when sorting.
                            user.total_score = baseScore
                            user.sort_from = case
                            sortList.add(item)
                            val userText = "${user.nicknameShow}--totalScore:${user.total_score}---s10_liked:${user.s10_liked}----like_score:${user.like_score}"
                            val userMessage = StringBuilder()
                            if (!TextUtils.isEmpty(userText)) {
                                userMessage.append(userText)
                            }
                            val userLog = userMessage.toString()
                            if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(userLog)) {
                                LogUtils.print(3, 2, logTag, userLog)
                            }
                        } else {
                            // Non-user cards are kept by their offset so they go back to the same
                            // slot after the sort.
                            placeCards[index] = item
                        }
                    }
                    lastTailIndex = adapter.data.size - 1
                    // Highest score first; sortWith is stable, so equal scores keep their previous
                    // order.
                    sortList.sortWith(Comparator(RerankScoreOrder::invoke))
                    // Keys are taken in ascending order so that each earlier insert is already in
                    // place; e.g. users [A,B] with cards at offsets 1 and 5 give [A,X,B] and then
                    // an append, since 5 > 2.
                    for (entry in placeCards.toSortedMap()) {
                        if (entry.key > (sortList.size - 1)) {
                            sortList.add(entry.value)
                        } else {
                            sortList.add(entry.key, entry.value)
                        }
                    }
                    // Removes every item from index onward and appends the new order, so the cards
                    // before index stay in place; exceptions are printed and not rethrown.
                    try {
                        val iterator = adapter.data.iterator()
                        var itemIndex = 0
                        while (iterator.hasNext()) {
                            iterator.next()
                            if (itemIndex >= index) {
                                iterator.remove()
                            }
                            itemIndex++
                        }
                        adapter.data.addAll(sortList)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Returns sourceCards itself when it is empty or when the config, case_blank or its
     * extra_param is missing; otherwise returns a new list scored by s10_liked and like_score
     * only. track controls both the event and sort_from.
     */
    fun rerankBlankCases(sourceCards: ArrayList<CardItem>, track: Boolean): List<CardItem> {
        if (sourceCards.isEmpty()) {
            return sourceCards
        }
        scoresConfig ?: return sourceCards
        if (track) {
            val event = GAEvent("rerank_swipe")
            event.putString("case_name", "case_blank")
            event.setCampaign("social")
            event.setPageName("home")
            event.track()
        }

        scoresConfig?.also { config ->
            config.case_blank?.also { case ->
                (case.extra_param ?: return sourceCards).also { param ->
                    val sortList = arrayListOf<CardItem>()
                    val placeCards = hashMapOf<Int, CardItem>()
                    sourceCards.forEachIndexed { index, item ->
                        item as CardItem
                        if (item.itemType == 0) {
                            val user = item as UserInfo
                            var baseScore = 1.0
                            if (user.s10_liked != 0.0) {
                                baseScore = (baseScore * user.s10_liked) * param.s10_liked_rate
                            }
                            if (user.like_score != 0.0) {
                                baseScore = (baseScore * user.like_score) * param.like_rate
                            }
                            user.total_score = baseScore
                            if (track) {
                                user.sort_from = "case_blank"
                            }
                            sortList.add(item)
                        } else {
                            placeCards[index] = item
                        }
                    }
                    // Same descending score order and stable ties as in rerankCards.
                    sortList.sortWith(Comparator(SourceDataScoreOrder::invoke))
                    for (entry in placeCards.toSortedMap()) {
                        if (entry.key > (sortList.size - 1)) {
                            sortList.add(entry.value)
                        } else {
                            sortList.add(entry.key, entry.value)
                        }
                    }
                    return sortList
                }
            }
        }
        return sourceCards
    }

    /**
     * Only has an effect while no config has loaded yet, as loadScoresConfig skips once
     * scoresConfig is set.
     */
    override fun refresh() {
        loadScoresConfig()
    }

}
