/*
 * Sends family edits and paged list loads through FamilyApi and publishes each outcome on a
 * MutableLiveData field. Each request goes to requestWithResult as three lambdas: the call, a
 * success handler and an error handler. Both handlers hand a value to k on the matching field, so
 * observers hear about failures as well as results. Member and join-request lists load 20 at a
 * time, keyed by the last item's user id and create timestamp.
 */
package com.sylabex.family

import androidx.lifecycle.k
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.ranking.ToastUtils

class FamilyViewModel(val service: FamilyApi) : LitViewModel() {
    val familyUpdateResult = MutableLiveData<Pair<Family?, LitNetError?>>()
    val familyListResult = MutableLiveData<ListResult<Family>>()
    val memberListResult = MutableLiveData<ListResult<FamilyMember>>()
    val joinRequestListResult = MutableLiveData<ListResult<FamilyJoinRequest>>()
    val createText = MutableLiveData<String>()
    /**
     * Page to request next for the family list; onFamilyListLoaded sets it to the loaded page plus
     * one.
     */
    var nextPage = 1

    fun updateFamily(
        familyId: String,
        name: String = "",
        intro: String = "",
        cover: String = "",
        joinApprovalRequired: Boolean? = null
    ) {

        // An empty id stops here with a toast and sends no request.
        if (familyId.isEmpty()) {
            ToastUtils.showToast(0, "family id is empty", false)
        } else {
            // Only non-empty fields go into the body, so updateFamily(id, cover = c) sends just
            // family_id and cover_fileid.
            val body = mutableMapOf<String, Any>("family_id" to familyId)
            if (name.isNotEmpty()) body["name"] = name
            if (intro.isNotEmpty()) body["intro"] = intro
            if (cover.isNotEmpty()) body["cover_fileid"] = cover
            // Sent only by the join-approval switch (the family's is_join_approval_required).
            if (joinApprovalRequired != null) body["is_join_approval_required"] = joinApprovalRequired
            requestWithResult(
                { service.updateFamilyInfo(body) },
                { familyUpdateResult.k(Pair(it.family, null)) },
                { familyUpdateResult.k(Pair(null, it)) }
            )
        }
    }

    fun loadJoinRequestList(familyId: String, prevUserId: String, prevCreateTs: Long) {
        val loadMore = prevUserId.isNotEmpty()

        requestWithResult(
            {
                if (loadMore) service.getApplicationListAfter(familyId, 20, prevUserId, prevCreateTs)
                else service.getApplicationList(familyId, 20)
            },
            {
                joinRequestListResult.k(ListResult(loadMore, it.hasNext, it.list ?: ArrayList()))
            },
            {
                // Errors still carry loadMore, with hasNext false and an empty list, so the
                // observer knows which load failed.
                joinRequestListResult.k(ListResult(loadMore, false, ArrayList(), it))
            }
        )
    }

    fun loadMemberList(familyId: String, prevUserId: String, prevCreateTs: Long) {
        val loadMore = prevUserId.isNotEmpty()

        requestWithResult(
            {
                if (loadMore) service.getMemberListAfter(familyId, 20, prevUserId, prevCreateTs)
                else service.getMemberList(familyId, 20)
            },
            {
                memberListResult.k(ListResult(loadMore, it.hasNext, it.list ?: ArrayList()))
            },
            {
                memberListResult.k(ListResult(loadMore, false, ArrayList(), it))
            }
        )
    }
}
