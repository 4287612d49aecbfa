/*
 * Orders full-screen gift animations and level-up dialogs so that only one shows at a time.
 * enqueueGift marks a gift as handled, adds it to the current screen's gift board, and sends one
 * fly-mic message per recipient. It then either queues the message, if every file it needs is on
 * disk, or parks it in pendingByFileId and starts downloads. playNext pops one message and shows a
 * level-up dialog or a GiftAnimationFragment in top_fragment_container, setting isPlaying. This
 * object only ever sets isPlaying to true; clearing it happens through the running setter or the
 * field.
 */
package com.sylabex.party.gift

import android.os.Bundle
import android.view.View
import tracker.ActivityTracker
import app.party.event.AnimationEvent
import app.party.event.GiftAnimationEvent
import app.party.event.GiftSendEvent
import app.ui.binding.FrameOverlayBinding
import app.ui.binding.PartyRoomBinding
import app.ui.binding.ActivityOfoConversationBinding
import app.ui.binding.ViewMediaFooterBinding
import app.util.ViewFinder
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.family.FamilyConversationActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.MemberLevelUpgradeInfo
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyUserDetailActivity
import com.sylabex.party.dialog.LevelUpDialog
import com.sylabex.party.dialog.MemberGroupLevelUpDialog
import com.sylabex.party.dialog.MemberProfileDialog
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftAnimEntity
import com.sylabex.party.entity.PartyLevelInfo
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.gift.board.BoardLayoutView
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.view.PartyAvatarGiftAnimView
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList

object GiftAnimQueue {

    // Messages whose animation files are available and wait to be played
    @JvmField
    val pendingMessages: LinkedList<ChatMessage> = LinkedList()

    // Messages waiting for an animation file to be downloaded, keyed by file id
    @JvmField
    val pendingByFileId: LinkedHashMap<String?, ChatMessage?> = LinkedHashMap()

    @JvmField
    var pendingFiles: List<*> = emptyList<Any>()

    /**
     * The enqueue paths call playNext only while this is false, so a second message waits in
     * pendingMessages until playNext is called again.
     */
    @JvmField
    var isPlaying: Boolean = false

    init {
        // Registers GiftLoadListener with the preloader once, the first time the object is used.
        DataPreLoader.instance.addListener(GiftLoadListener())
    }

    @JvmStatic
    fun enqueueGift(message: ChatMessage, showPage: String) {
        val gift = message.formatContent["data"] as Gift? ?: return
        // The played flag makes the rest run once per Gift instance; a repeated call for the same
        // message adds nothing to the board, sends no fly-mic message and does not queue it.
        if (gift.played) {
            return
        }
        gift.played = true

        // The binding casts can throw; a failure is only printed, and fly-mic dispatch and
        // queueing still run.
        try {
            val activity = ActivityTracker.currentActivity()
            var boardLayout: BoardLayoutView? = null
            if (activity is PartyChatActivity) {
                boardLayout = if (isAltLayout(activity)) {
                    (activity.binding as PartyRoomBinding).boardLayout2
                } else {
                    (activity.binding as PartyRoomBinding).boardLayout
                }
            } else if (activity is PartyUserDetailActivity) {
                boardLayout = (activity.binding as FrameOverlayBinding).rootView.findViewById(R.id.boardLayout)
            } else if (activity is OfoConversationActivity) {
                boardLayout = (activity.binding as ActivityOfoConversationBinding).root.findViewById(R.id.boardLayout)
            } else if (activity is FamilyConversationActivity) {
                boardLayout = (activity.binding as ViewMediaFooterBinding).rootLayout.findViewById(R.id.boardLayout)
            }
            if (boardLayout != null) {
                boardLayout.showPage = showPage
            }
            // Screens other than the four listed leave boardLayout null, so the message is not
            // shown on any board.
            boardLayout?.addChatMessage(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val user = message.formatContent["from"] as? UserInfo
        val sendResults = message.formatContent["send_results"] as? ArrayList<SendGiftResult>
        // Null when send_results is absent, which also skips the fly-mic loop below.
        val toList = sendResults?.let { results -> ArrayList<UserInfo>(results.size).also { userList ->
            for (res in results) {
                userList.add(res.user_info)
            }
        } }

        if (toList != null && user != null) {
            // One fly-mic message per recipient; if eventCallback is null nothing is sent.
            for (to in toList) {
                PartyModel.getInstance().eventCallback?.dispatchMessage(
                    FlyMicGiftMsg(
                        user.virtual_uid,
                        to.virtual_uid,
                        gift.thumbnail,
                        gift.fly_mic_fileid
                    ),
                    "start_fly_mic_anim"
                )
            }
        }

        // Type 7 needs the main file plus every received_gift_files entry. Each missing file gets
        // its own preload and map entry, and the message is queued only if none are missing.
        // Example: main file local, one of two entries missing → one map entry, isPreloaded false,
        // not queued now.
        if (gift.giftResourceType == 7) {
            val receivedGiftFiles = message.formatContent["received_gift_files"] as? List<GiftAnimEntity>
            var isPreloaded = true
            if (DataPreLoader.instance.getLocalFile(gift.fileid) == null) {
                LogUtils.printLog(3, 2, "GiftTrace", "No file pending..." + gift.fileid + "," + message)
                // Keyed by file id, so a later message waiting on the same id replaces the earlier
                // one in the map.
                pendingByFileId.put(gift.fileid, message)
                DataPreLoader.instance.preload(gift.fileid, gift.md5)
                isPreloaded = false
            }
            receivedGiftFiles?.forEach { giftAnimEntity ->
                if (DataPreLoader.instance.getLocalFile(giftAnimEntity.fileId) == null) {
                    LogUtils.printLog(3, 2, "GiftTrace", "No file pending..." + giftAnimEntity.fileId + "," + message)
                    pendingByFileId.put(giftAnimEntity.fileId, message)
                    DataPreLoader.instance.preload(giftAnimEntity.fileId, giftAnimEntity.md5)
                    isPreloaded = false
                }
            }
            if (isPreloaded) {
                pendingMessages.add(message)
                if (!isPlaying) {
                    playNext()
                }
            }
        } else if (gift.fileid != null && !gift.fileid.isEmpty()) {
            if (DataPreLoader.instance.getLocalFile(gift.fileid) != null) {
                pendingMessages.add(message)
                if (!isPlaying) {
                    playNext()
                }
            } else {
                LogUtils.printLog(3, 2, "GiftTrace", "No file pending..." + message)
                pendingByFileId.put(gift.fileid, message)
                DataPreLoader.instance.preload(gift.fileid, gift.md5)
            }
        }
    }

    /** The names the room screen uses for [enqueueMessage], [isPlaying] and [pendingMessages]. */
    @JvmStatic
    fun enqueue(message: ChatMessage) = enqueueMessage(message)

    var running: Boolean
        get() = isPlaying
        set(value) {
            isPlaying = value
        }

    val pending: LinkedList<ChatMessage> get() = pendingMessages

    @JvmStatic
    fun enqueueMessage(message: ChatMessage) {
        // Messages enqueued while another screen is in front are dropped, not kept.
        if (ActivityTracker.currentActivity() !is PartyChatActivity) {
            return
        }
        pendingMessages.add(message)
        if (!isPlaying) {
            playNext()
        }
    }

    @JvmStatic
    fun playNext(): Boolean {
        if (pendingMessages.isEmpty()) {
            return false
        }
        // The message is removed before any checks, so every later false return discards it for
        // good.
        val message = pendingMessages.pop()
        LogUtils.logMessages("GiftTrace", arrayOf("playNext msgType:" + message.type), 2)

        val activity = ActivityTracker.currentActivity() ?: return false

        if (message.type == "charisma_level_up" || message.type == "wealth_level_up") {
            // Only a Pair of old and new PartyLevelInfo shows the dialog; anything else drops the
            // message and leaves isPlaying unchanged.
            val what = message.what as? Pair<*, *>
            what?.let { pair ->
                val partyLevelInfo = pair.first as PartyLevelInfo?
                val partyLevelInfo2 = pair.second as PartyLevelInfo?
                val type = message.type
                val args = Bundle().apply {
                    putSerializable("old", partyLevelInfo)
                    putSerializable("new", partyLevelInfo2)
                    putString("type", type)
                }
                val levelUpDialog = LevelUpDialog().apply { arguments = args }
                ViewFinder.showDialog(activity, levelUpDialog)
                isPlaying = true
            }
        } else if (message.type == "member_level_up") {
            val levelUpInfo = message.what as? MemberLevelUpgradeInfo
            levelUpInfo?.let {
                val manager = activity.supportFragmentManager
                val levelUpDialog = MemberGroupLevelUpDialog()
                val args = Bundle().apply {
                    putSerializable("level_up_info", it)
                }
                levelUpDialog.arguments = args
                levelUpDialog.show(manager, MemberProfileDialog::class.simpleName)
                isPlaying = true
            }
        } else {
            val gift = message.formatContent["data"] as Gift? ?: return false
            LogUtils.logMessages("GiftTrace", arrayOf("playNext gift Anim: $gift"), 2)
            // Cheap gifts and screens without the container drop the message with isPlaying
            // unchanged. Example: price 9 → returns false.
            if (gift.price < 10 || activity.findViewById<View?>(R.id.top_fragment_container) == null) {
                return false
            }

            // Coin-return gifts only animate for multipliers within the configured range
            if (gift.giftResourceType == 2) {
                val multiplier = gift.returnCoinMultiplier
                val mul = AppConfigManager.getAppConfig().return_coin_high_multiplier
                // The configured value must be at least 1 and no higher than the gift's
                // multiplier. Example: config 5 → multiplier 3 skips, 5 or 8 plays; config 0 →
                // every coin-return gift skips.
                if (mul < 1 || mul > multiplier) {
                    return false
                }
            }

            // Set only after every rejection check has passed, just before the avatar events and
            // the fragment.
            isPlaying = true

            // Diamond rings skip the avatar animations but still get the full-screen fragment
            // below.
            if (gift.gift_type != "diamond_ring") {
                val sendResults = message.formatContent["send_results"] as? ArrayList<SendGiftResult>
                val toList = sendResults?.let { results -> ArrayList<UserInfo>(results.size).also { userList ->
                    for (res in results) {
                        userList.add(res.user_info)
                    }
                } }
                if (toList != null) {
                    val from = message.formatContent["from"] as? UserInfo
                    val session = PartyModel.getInstance().currentSession
                    if (session != null) {
                        // The fly-mic file is not downloaded here; if it is not already local, no
                        // avatar event is sent.
                        val file = DataPreLoader.instance.getLocalFile(gift.fly_mic_fileid)
                        if (file != null) {
                            // Types 2 and 3 write the path into the shared CUSTOM_PAG enum
                            // constant, which every later reader of that constant sees. Type 4
                            // needs a sender; any other type sends nothing.
                            if (gift.fly_mic_type == 2) {
                                PartyAvatarGiftAnimView.AnimType.CUSTOM_PAG.pagFilePath = file.absolutePath
                                session.getTimeline().dispatch(AnimationEvent(ArrayList<String>(toList.size).apply {
                                    for (user in toList) add(user.virtual_uid)
                                }, PartyAvatarGiftAnimView.AnimType.CUSTOM_PAG))
                            } else if (gift.fly_mic_type == 3) {
                                PartyAvatarGiftAnimView.AnimType.CUSTOM_PAG.pagFilePath = file.absolutePath
                                session.getTimeline().dispatch(GiftAnimationEvent(ArrayList<String>(toList.size).apply {
                                    for (user in toList) add(user.virtual_uid)
                                }, PartyAvatarGiftAnimView.AnimType.CUSTOM_PAG, gift))
                            } else if (gift.fly_mic_type == 4 && from != null) {
                                session.getTimeline().dispatch(GiftSendEvent(from.virtual_uid, ArrayList<String>(toList.size).apply {
                                    for (user in toList) add(user.virtual_uid)
                                }, gift, file.absolutePath))
                            }
                        }
                    }
                }
            }

            val sender = message.formatContent["from"] as? UserInfo
            val to = message.formatContent["to"] as? UserInfo
            val receivedGiftFiles = message.formatContent["received_gift_files"] as? List<GiftAnimEntity>
            val fragment = GiftAnimationFragment()
            val arguments = Bundle().apply {
                putSerializable("data", gift)
                // The received files and recipient are added only when present, so the fragment
                // must handle either key being missing.
                if (receivedGiftFiles != null && !receivedGiftFiles.isEmpty()) {
                    putSerializable("received_gift_files", receivedGiftFiles as Serializable)
                }
                if (to != null) {
                    putString("to", JsonUtils.toJson2(to))
                }
                putString("sender", JsonUtils.toJson2(sender))
            }
            fragment.setArguments(arguments)

            // replace swaps out whatever animation fragment is still in the container.
            // commitAllowingStateLoss lets this run even after the activity has saved its state.
            activity.supportFragmentManager
                .beginTransaction()
                .replace(R.id.top_fragment_container, fragment)
                .commitAllowingStateLoss()
            return true
        }
        // The level-up paths also end here, so true means only that a gift fragment was committed,
        // not that something is showing.
        return false
    }
}

/** The name the room screen gives [GiftAnimQueue]. */
typealias PartyGiftQueue = GiftAnimQueue

/**
 * The room layout holds two gift boards; the second is the one in use when the first is not shown and the
 * second is.
 */
private fun isAltLayout(activity: PartyChatActivity): Boolean {
    val binding = activity.binding as PartyRoomBinding
    // A missing board counts as not shown, so the first board is used unless it is hidden and the
    // second is visible.
    return binding.boardLayout?.isShown != true && binding.boardLayout2?.isShown == true
}
