/*
 * A single `RecyclerView.OnScrollListener` whose behaviour is chosen by the integer `kind`, with
 * `target` and `host` cast to different types in each branch. Kind 0 acts when scrolling goes idle
 * and asks a `ChatUserInfoLoader` to fetch user and group info for the visible conversations. In
 * `onScrolled`, kind 1 drives a batch-send progress bar and closes the activity at the end of the
 * list. Kinds 2 to 6 walk the visible positions and track one "impr" `GAEvent` for each user id
 * not yet in a set held by the fragment. If `kind` does not match the types actually passed, the
 * casts throw `ClassCastException`.
 */
package com.sylabex.ofo.business.chat.util

import app.language.PartyListAdapter
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.bill.VisitorListNewBean
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.batch.SpeedyLinearLayoutManager
import com.sylabex.ofo.business.home.request.MyLikesFragment
import com.sylabex.ofo.business.home.request.OfoGridLayoutManager
import com.sylabex.ofo.business.home.request.RequestFragment
import com.sylabex.ofo.business.home.request.VisitorsFragment
import com.sylabex.ofo.business.home.request.VisitorsNewFragment
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.analyse.GAEvent
import io.rong.imkit.conversationlist.ConversationListAdapter

/**
 * What `target` and `host` mean depends on `kind`. Kind 0: adapter and loader. Kind 1: activity
 * and layout manager. Kinds 2 to 6: layout manager and fragment. Note that the roles of the two
 * are swapped between kind 1 and the others.
 */
class ScrollTriggerListener(
    private val kind: Int,
    private val target: Any?,
    private val host: Any?,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        when (kind) {
            0 -> {
                // Acting only on idle means one fetch per scroll gesture, not one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager
                    // `GridLayoutManager` extends `LinearLayoutManager`, so grid layouts also pass
                    // this check.
                    if (layoutManager is LinearLayoutManager) {
                        val adapter = target as ConversationListAdapter
                        // Header rows are subtracted to turn layout positions into data indices.
                        // With 2 headers and first visible 1, the result is -1, which is clamped
                        // to 0.
                        var firstPostion =
                            (layoutManager.findFirstVisibleItemPosition() - adapter.headersCount)
                        val lastPosition =
                            (layoutManager.findLastVisibleItemPosition() - adapter.headersCount)
                        if (firstPostion < 0) {
                            firstPostion = 0;
                        }
                        val scope = host as ChatUserInfoLoader
                        // The last position is not clamped. If only headers are visible (first 0,
                        // last 1, 2 headers), the range becomes 0 to -1 and both loader calls
                        // return early.
                        scope.fetchConversationUserInfo(adapter, firstPostion, lastPosition, false)
                        scope.refreshGroupInfo(adapter, firstPostion, lastPosition, false)
                    }
                }
            }
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        when (kind) {
            1 -> {
                super.onScrolled(recyclerView, dx, dy)
                val batchSendActivity = target as BatchSendActivity
                val layoutManager = host as SpeedyLinearLayoutManager
                // A `selectedPosition` of 0 or less is taken as not yet measured, so the first
                // scroll captures it. With first visible 0 and last visible 4, `selectedPosition`
                // becomes 4 and the bar max becomes totalCount minus 4.
                if(batchSendActivity.selectedPosition <= 0) {
                    batchSendActivity.selectedPosition =
                        layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                    batchSendActivity.binding.seekBar.max =
                        (batchSendActivity.totalCount - batchSendActivity.selectedPosition)
                }
                // Counts from the end of the list. With totalCount 100 and first visible 90,
                // `scrolledIndex` is 9 and `finishedNum` is 9 + 1 - 4 = 6; on a max of 96 that
                // shows "6%".
                val scrolledIndex =
                    batchSendActivity.totalCount - 1 - layoutManager.findFirstVisibleItemPosition()
                var finishedNum = scrolledIndex + 1 - batchSendActivity.selectedPosition
                batchSendActivity.binding.seekBar.progress = finishedNum
                // Reads `progress` back instead of using `finishedNum`, so the fraction uses the
                // value the seek bar actually kept, which it limits to 0 through max.
                var finishNumValue = (batchSendActivity.binding.seekBar.progress * 1.0f / batchSendActivity.binding.seekBar.max)
                batchSendActivity.binding.progressText.text = "${(100 * finishNumValue).toInt()}%"

                // Once the bar reaches 0.8 of max the text is hidden, and nothing in this listener
                // shows it again.
                if(finishNumValue >= 0.8) {
                    batchSendActivity.binding.progressText.visibility = View.GONE
                }
                // Reached when the first visible position is 0. Clearing the handler first means
                // each scroll event there restarts the one-second delay, so only one `finish` is
                // ever pending.
                if (scrolledIndex == batchSendActivity.totalCount-1) {
                    batchSendActivity.handler.removeCallbacksAndMessages(null)
                    batchSendActivity.handler.postDelayed({
                        batchSendActivity.finish()
                    }, 1000)
                }
            }
            4 -> {
                super.onScrolled(recyclerView, dx, dy)
                val fragment = host as RequestFragment
                val layoutManager = target as LinearLayoutManager
                var firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                // This guard returns only when first is greater than last. If both are -1 (no
                // position), the loop runs once and the index error ends it.
                if (firstItemPosition > lastItemPosition) {
                    return
                }
                // Walks first to last inclusive. Any exception, such as a null adapter, an index
                // out of range or an item of another type, stops the walk, and the remaining
                // positions wait for the next scroll.
                while (true) {
                    try {
                        val adapter = fragment.listAdapter
                        val itemData = adapter!!.data[firstItemPosition]
                        val userInfo = itemData as UserInfo
                        // `seenUserIds` makes each user id count only once per fragment, across
                        // all scrolls.
                        if (!fragment.seenUserIds.contains(userInfo.user_id)) {
                            // While the fragment is not resumed, the position and user are queued
                            // in `pendingImpressions` instead of being tracked. The id is still
                            // marked seen, so it is never queued twice.
                            if (!fragment.isResumed) {
                                fragment.pendingImpressions.add(Pair(firstItemPosition, userInfo))
                            } else {
                                val event = GAEvent("impr")
                                event.putString("page_name", "friend_request")
                                event.putString("page_element", "user_card")
                                event.putString("campaign", "social")
                                // `putInt` takes the value first and the key second. "idx" is the
                                // layout position, not an index adjusted for headers.
                                event.putInt(firstItemPosition, "idx")
                                event.putBoolean("superlike", userInfo.superlike?.is_superlike == true)
                                // A null `tabType` is reported as "new".
                                val tab = fragment.tabType ?: "new"
                                event.putString("tab", tab)
                                event.putString("other_user_id", userInfo.user_id)
                                event.track()
                            }
                            fragment.seenUserIds.add(userInfo.user_id)
                        }

                        if (firstItemPosition == lastItemPosition) {
                            break
                        }
                        firstItemPosition++
                    } catch (e: Exception) {
                        break
                    }
                }
            }
            3 -> {
                // Works like kind 4 but reads `gridAdapter`, has no resumed check (it tracks even
                // in the background), and omits superlike and tab.
                super.onScrolled(recyclerView, dx, dy)
                val fragment = host as RequestFragment
                val layoutManager = target as OfoGridLayoutManager
                var firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                if (firstItemPosition > lastItemPosition) {
                    return
                }
                while (true) {
                    try {
                        val adapter = fragment.gridAdapter
                        val itemData = adapter!!.data[firstItemPosition]
                        val userInfo = itemData as UserInfo
                        if (!fragment.seenUserIds.contains(userInfo.user_id)) {
                            val event = GAEvent("impr")
                            event.putString("page_name", "friend_request")
                            event.putString("page_element", "user_card")
                            event.putString("campaign", "social")
                            event.putInt(firstItemPosition, "idx")
                            event.putString("other_user_id", userInfo.user_id)
                            event.track()
                            fragment.seenUserIds.add(userInfo.user_id)
                        }
                        if (firstItemPosition == lastItemPosition) {
                            break
                        }
                        firstItemPosition++
                    } catch (e: Exception) {
                        break
                    }
                }
            }
            5 -> {
                super.onScrolled(recyclerView, dx, dy)
                val fragment = host as VisitorsFragment
                val layoutManager = target as GridLayoutManager
                var firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                if (firstItemPosition > lastItemPosition) {
                    return
                }
                while (true) {
                    try {
                        val adapter = fragment.adapter
                        val itemData = adapter!!.data[firstItemPosition]
                        val bean = itemData as VisitorListNewBean
                        // Uses the fragment's `visitorIds` as the seen set and reports
                        // page_element "visitor" with the bean's superlike flag.
                        if (!fragment.visitorIds.contains(bean.user_id)) {
                            val event = GAEvent("impr")
                            event.putString("page_name", "friend_request")
                            event.putString("page_element", "visitor")
                            event.putString("campaign", "social")
                            event.putInt(firstItemPosition, "idx")
                            event.putBoolean("superlike", bean.is_superlike())
                            event.putString("other_user_id", bean.user_id)
                            event.track()
                            fragment.visitorIds.add(bean.user_id)
                        }
                        if (firstItemPosition == lastItemPosition) {
                            break
                        }
                        firstItemPosition++
                    } catch (e: Exception) {
                        break
                    }
                }
            }
            6 -> {
                super.onScrolled(recyclerView, dx, dy)
                val fragment = host as VisitorsNewFragment
                val layoutManager = target as LinearLayoutManager
                var firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                if (firstItemPosition > lastItemPosition) {
                    return
                }
                while (true) {
                    try {
                        val adapter = fragment.adapter
                        val itemData = adapter!!.data[firstItemPosition]
                        val bean = itemData as VisitorListNewBean
                        // Uses `pendingIds` as the seen set and reports page_element "visitors",
                        // plural, unlike kind 5.
                        if (!fragment.pendingIds.contains(bean.user_id)) {
                            val event = GAEvent("impr")
                            event.putString("page_name", "friend_request")
                            event.putString("page_element", "visitors")
                            event.putString("campaign", "social")
                            event.putInt(firstItemPosition, "idx")
                            event.putString("other_user_id", bean.user_id)
                            event.track()
                            fragment.pendingIds.add(bean.user_id)
                        }
                        if (firstItemPosition == lastItemPosition) {
                            break
                        }
                        firstItemPosition++
                    } catch (e: Exception) {
                        break
                    }
                }
            }
            2 -> {
                super.onScrolled(recyclerView, dx, dy)
                val fragment = host as MyLikesFragment
                val layoutManager = target as GridLayoutManager
                var firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                if (firstItemPosition > lastItemPosition) {
                    return
                }
                while (true) {
                    try {
                        val adapter = fragment.adapter
                        val itemData = adapter!!.data[firstItemPosition]
                        val userInfo = itemData as UserInfo
                        // `pendingIds` here belongs to `MyLikesFragment`, separate from the set
                        // with the same name in kind 6.
                        if (!fragment.pendingIds.contains(userInfo.user_id)) {
                            val adapter2 = fragment.adapter!!
                            // Both label helpers are called with null as their first argument, and
                            // the strings they return become show_label and show_button in the
                            // event below.
                            val showLabel = PartyListAdapter.bindStatusLabels(null, userInfo)
                            val adapter22 = fragment.adapter!!
                            val showButton = adapter22.bindActionBadge(null, userInfo)
                            recyclerView.findViewHolderForLayoutPosition(firstItemPosition)

                            val event = GAEvent("impr")
                            event.putString("page_name", "friend_request")
                            event.putString("page_element", "my_likes")
                            event.putString("campaign", "social")
                            event.putInt(firstItemPosition, "idx")
                            event.putString("show_label", showLabel)
                            event.putString("show_button", showButton)
                            event.putString("other_user_id", userInfo.user_id)
                            event.track()
                            fragment.pendingIds.add(userInfo.user_id)
                        }
                        if (firstItemPosition == lastItemPosition) {
                            break
                        }
                        firstItemPosition++
                    } catch (e: Exception) {
                        break
                    }
                }
            }
            else -> super.onScrolled(recyclerView, dx, dy)
        }
    }
}
