package com.sylabex.ofo.business.chat.family

import android.text.TextUtils
import app.router.safety.RouteFilter
import com.didi.drouter.router.h_2
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import java.util.Locale

private const val TAG = "FamilyConversationInterceptor"

/**
 * Use for intercepting conversation route, it will handle the following cases:
 *
 * 1. if there is an alive family voice session and it's same to the route's target group, let open
 *    chat page directly, leaving the alive audio room continue playing.
 * 2. if there is an alive family voice session but not the same to the route's target group,
 *    the current alive voice session should be quit and ends, then show loading dialog and join
 *    to the voice room then enter chat page if success.
 * 3. if there is no alive family voice session, show loading dialog and join to the voice room
 *    then enter chat page if success.
 */
class FamilyConversationInterceptor : RouteFilter {
    /**
     * Returning false lets the route continue to the chat page. Returning true stops it here.
     */
    override fun accept(request: h_2): Boolean {
        val targetId: String? = request.r("targetId")
        val conversationType: String? = request.r("ConversationType")
        val familyId: String? = request.r("family_id")
        // A request missing any of the three parameters is stopped and only logged, with no page
        // opened.
        if (targetId.isNullOrEmpty() || conversationType.isNullOrEmpty() || familyId.isNullOrEmpty()) {
            val message = "must provide targetId or conversationType or familyId"
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
                LogUtils.log(3, 2, TAG, message)
            }
            return true
        }
        // The conversation type comparison is case-insensitive, so "group" and "Group" are
        // accepted.
        if (!TextUtils.equals(
                conversationType.lowercase(Locale.getDefault()),
                "GROUP".lowercase(Locale.getDefault())
            )
        ) {
            val message = "conversationType must be GROUP"
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
                LogUtils.log(3, 2, TAG, message)
            }
            return true
        }
        // With no live session, the route is stopped and the family room is entered instead. Entry
        // is asynchronous, and true is returned without waiting for it.
        val aliveVoiceSession = FamilyVoiceHelper.instance!!.session
        if (aliveVoiceSession == null) {
            val message = "start enter family group: $familyId"
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
                LogUtils.log(3, 2, TAG, message)
            }
            enterFamilyGroup(request, familyId)
            return true
        } else if (aliveVoiceSession.room.familyId == familyId) {
            val message = "open same family group"
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
                LogUtils.log(3, 2, TAG, message)
            }
            return false
        } else {
            val message = "session alive, exit current group and enter new group"
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
                LogUtils.log(3, 2, TAG, message)
            }
            // The old room is quit and its session ended before the new family is entered.
            FamilyVoiceHelper.quitParty(FamilyVoiceHelper.instance!!)
            aliveVoiceSession.let {
                FamilyVoiceHelper.instance!!.endSession(it)
            }
            enterFamilyGroup(request, familyId)
            return true
        }
    }

    /**
     * Does nothing without a current activity. The loading indicator appears only for BaseActivity
     * and is dismissed on both success and error.
     */
    fun enterFamilyGroup(request: h_2, familyId: String) {
        LiveDataUtils.currentActivity()?.let { activity ->
            if (activity is BaseActivity) {
                activity.showLoading()
            }
            FamilyApiCompat.enterFamilyRoom(
                params = linkedMapOf(
                    "family_id" to familyId
                ),
                callback = { result ->
                    if (activity is BaseActivity) {
                        activity.hideLoading()
                    }
                    // The entered room's session is started, and the route goes on once joined.
                    EnterFamilyRoomHandler(this, activity, request).invoke(result)
                },
                errorAction = EnterFamilyGroupErrorHandler(activity)
            )
        }
    }
}
