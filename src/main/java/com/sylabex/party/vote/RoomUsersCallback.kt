/*
 * Turns a uid-to-user map into one ordered page for roomUsers.
 */
package com.sylabex.party.vote

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

internal class RoomUsersCallback(
    private val model: PartyVoteModel,
    private val loadMore: Boolean,
    private val uids: List<String>,
    private val allUsersList: List<List<String>>
) : (Map<String, UserInfo>) -> Unit {
    override fun invoke(res: Map<String, UserInfo>) {
        // A fresh load resets page to 0 and each load-more adds one. For example, with 3 uid
        // lists, page 1 gives 2 < 3, so more remain; page 2 gives 3 < 3, so none remain.
        model.page = if (loadMore) model.page + 1 else 0
        val r = mutableListOf<UserInfo>()
        // Keeps the order of uids and skips any uid that is absent or null in the reply.
        uids.forEach {
            if (res.containsKey(it)) {
                res[it]?.let { user -> r.add(user) }
            }
        }
        // More pages remain while the next page index is within the split uid lists
        val listRes = ListResult(loadMore, model.page + 1 < allUsersList.size, r)
        model.roomUsers.value = listRes
    }

}
