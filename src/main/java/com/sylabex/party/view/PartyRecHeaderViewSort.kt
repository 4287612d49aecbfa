/*
 * Reorders a user list by running one IO coroutine per user, then posts the new order to the
 * adapter through RequestHelper.runOnMain. Online users for whom adapter.fetchHistoryMessages
 * returns a nonzero value are ranked by that value. Every other user is stored in virtualMap under
 * their original index and reinserted there afterwards. A null list throws a NullPointerException.
 */
package com.sylabex.party.view

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

suspend fun sort(
    list: List<UserInfo>?,
    adapter: PartyRecHeaderAdapter,
    virtualMap: ConcurrentHashMap<Int, UserInfo>
) =
    withContext(Dispatchers.IO) {
        val tempList = Collections.synchronizedList(mutableListOf<Pair<UserInfo, Long>>())
        val allJobList = list!!.mapIndexed { index, info ->
            launch {
                if (info.status == "online") {
                    val online = try {
                        adapter.fetchHistoryMessages(info)
                    } catch (e: Exception) {
                        0L
                    }
                    // A zero result, including one caused by an exception, is treated the same as
                    // an offline user.
                    if (online == 0L) {
                        virtualMap[index] = info
                    } else {
                        tempList.add(Pair(info, online))
                    }
                } else {
                    virtualMap[index] = info
                    return@launch
                }

            }
        }
        allJobList.joinAll()
        RequestHelper.runOnMain({
            if (tempList.isEmpty()) {
                adapter.showSortedList(list)
            }
            try {
                // Online users go first by descending value; the others return to their original positions
                tempList.sortByDescending { it.second }
                val afterList =
                    tempList.map { it.first }.toMutableList()
                // The keys are taken in ascending order so that each insert lands at its original
                // index. Example: [A off, B 5, C 9, D off] gives [C, B], then A goes in at 0 to
                // make [A, C, B], and D's index 3 is past the end, so D is appended to give [A, C,
                // B, D].
                virtualMap.toSortedMap().forEach { (t, u) ->
                    if (t > afterList.size - 1) {
                        afterList.add(u)
                    } else {
                        afterList.add(t, u)
                    }
                }
                adapter.showSortedList(afterList)
            } catch (e: Exception) {
                adapter.showSortedList(list)
            }
        }, this)
    }
