/*
 * Routes animation and gift events to the avatar views of the users they name, finding each user
 * by mic index in the activity's party session. The type checks are separate ifs, so a value that
 * is an instance of several checked types runs every matching branch in order. A null value
 * matches none of them. Users whose mic index is negative, and avatar views that come back null,
 * are skipped without error.
 */
package com.sylabex.party

import app.party.event.AnimationEvent
import app.party.event.AvatarEvent
import app.party.event.EventTask
import app.party.event.GiftAnimationEvent
import app.party.event.GiftSendEvent
import app.party.event.UserEvent

/**
 * 事件任务分发处理器。
 */
class EventTaskDispatcher(
    private val chatActivity: PartyChatActivity
) : (EventTask?) -> Unit {

    override fun invoke(value: EventTask?) {
        if (value is AvatarEvent) {
            val avatarAnimEvent: AvatarEvent = value
            val chatActivity = this.chatActivity
            val partySession = chatActivity.partySession
            val findMicIndex = partySession.findMicIndex(avatarAnimEvent.user)
            if (findMicIndex >= 0) {
                val activityBinding = this.chatActivity.binding
                val avatarLayout = activityBinding.avatarLayout
                val micStatus = avatarLayout.avatarViewAt(findMicIndex)
                micStatus?.playAvatarAnim(avatarAnimEvent.data)
            }
        }
        if (value is AnimationEvent) {
            val utEvent: AnimationEvent = value
            val receiverIds = utEvent.userIds
            // Each listed user is looked up separately, so only those on a mic animate; an empty
            // list does nothing.
            for (receiverId in receiverIds) {
                val chatActivity2 = this.chatActivity
                val partySession2 = chatActivity2.partySession
                val findMicIndex2 = partySession2.findMicIndex(receiverId)
                if (findMicIndex2 >= 0) {
                    val activityBinding2 = this.chatActivity.binding
                    val avatarLayout2 = activityBinding2.avatarLayout
                    val static2 = avatarLayout2.avatarViewAt(findMicIndex2)
                    static2?.startGiftAnim(utEvent.type)
                }
            }
        }
        if (value is UserEvent) {
            val giftAnimationEvent: UserEvent = value
            val chatActivity3 = this.chatActivity
            val partySession3 = chatActivity3.partySession
            val findMicIndex3 = partySession3.findMicIndex(giftAnimationEvent.user)
            if (findMicIndex3 >= 0) {
                val activityBinding3 = this.chatActivity.binding
                val avatarLayout3 = activityBinding3.avatarLayout
                val static3 = avatarLayout3.avatarViewAt(findMicIndex3)
                static3?.stopAnim()
            }
        }
        if (value is GiftAnimationEvent) {
            val voiceEvent: GiftAnimationEvent = value
            val receiverIds2 = voiceEvent.userIds
            for (senderUserId in receiverIds2) {
                val chatActivity4 = this.chatActivity
                val partySession4 = chatActivity4.partySession
                val findMicIndex4 = partySession4.findMicIndex(senderUserId)
                if (findMicIndex4 >= 0) {
                    val activityBinding4 = this.chatActivity.binding
                    val avatarLayout4 = activityBinding4.avatarLayout
                    val static4 = avatarLayout4.avatarViewAt(findMicIndex4)
                    static4?.showGiftAnim(voiceEvent.type, voiceEvent.gift)
                }
            }
        }
        // Between-view gift animations run only between the sender and receivers on directly
        // adjacent mic slots; receivers further away get no such animation here.
        if (value is GiftSendEvent) {
            val softBack: GiftSendEvent = value
            val activityBinding5 = this.chatActivity.binding
            val avatarLayout5 = activityBinding5.avatarLayout
            val senderUserId2 = softBack.senderUserId
            val toolInfo = softBack.gift
            val outfitBgInfo = softBack.path
            val receiverIds3 = softBack.userIds
            val micStatusArray = avatarLayout5.partySession!!.chatManager.micList
            val partySession5 = avatarLayout5.partySession
            val findMicIndex5 = partySession5?.findMicIndex(senderUserId2) ?: -1
            if (findMicIndex5 >= 0) {
                // 发送者左右相邻麦位之间的送礼动画
                val val1 = findMicIndex5 - 1
                // Example: a sender on mic 3 checks neighbour slots 2 and 4, using the
                // between-views for the pairs (2,3) and (3,4).
                val listener = findMicIndex5 + 1
                val int2 = avatarLayout5.betweenViewIndex(val1, findMicIndex5)
                val int3 = avatarLayout5.betweenViewIndex(findMicIndex5, listener)
                // The left neighbour needs a between-view, a slot inside the mic list and its user
                // among the receivers; a sender on slot 0 gives -1 and is skipped.
                if (int2 >= 0 && val1 < micStatusArray.size && val1 >= 0 &&
                    receiverIds3.contains(avatarLayout5.userIdAt(val1))
                ) {
                    val dragHelper = avatarLayout5.betweenGiftView(int2)
                    // Arguments go in slot order, lower slot first, so here the neighbour comes
                    // before the sender.
                    dragHelper?.showGift(micStatusArray[val1], micStatusArray[findMicIndex5], toolInfo, outfitBgInfo)
                }
                // No lower-bound check is needed because listener is at least 1 here; the size
                // check stops a sender on the last slot.
                if (int3 >= 0 && listener < micStatusArray.size &&
                    receiverIds3.contains(avatarLayout5.userIdAt(listener))
                ) {
                    val dragHelper2 = avatarLayout5.betweenGiftView(int3)
                    // Here the sender is on the lower slot, so it comes first.
                    dragHelper2?.showGift(micStatusArray[findMicIndex5], micStatusArray[listener], toolInfo, outfitBgInfo)
                }
            }
        }
    }
}
