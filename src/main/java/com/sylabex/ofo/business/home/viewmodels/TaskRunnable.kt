package com.sylabex.ofo.business.home.viewmodels

import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import appcontext.AppContextHolder
import com.sylabex.ofo.business.analyse.AnalyticsEvent
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.home.report.ReportActionFunction
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.steps.StepAvatarFragment
import com.sylabex.ofo.business.login.steps.StepPictureSingleFragment
import com.sylabex.ofo.business.wallet.shop.FrameShopFragment
import com.sylabex.ofo.business.wallet.shop.GiftDetailDialog2
import com.sylabex.ofo.business.wallet.shop.ShopGiftHolder
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.RequestGuard
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.RtmLoginCallback
import com.sylabex.party.dialog.StartPartyDialog
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.dialog.animation.AvatarAnimEvent
import com.sylabex.party.dialog.animation.AvatarAnimHelper
import com.sylabex.party.manager.PartyDataCache
import com.sylabex.party.manager.QueryResultCallback
import com.sylabex.party.manager.MembersInfoCallback
import com.sylabex.party.manager.PartyMessageSender
import com.sylabex.party.net.getPartyMemberNumber
import com.sylabex.party.viewmodels.MemberEventListener
import com.sylabex.party.viewmodels.PartyChatModel
import dialogs.DialogUtils
import app.eventbus.EventBus
import app.context.AppHelper
import io.agora.rtm.ErrorInfo
import io.agora.rtm.RtmChannelMember
import kotlin.collections.H_2
import kotlin.collections.S_2
import neterror.NetErrorDialog
import partymessage.PartyMessage

/**
 * One Runnable whose behaviour depends on taskType; payload and target mean something different
 * for each type, and a mismatched pair fails with ClassCastException inside run.
 */
class TaskRunnable(
    @JvmField val taskType: Int,
    @JvmField var payload: Any?,
    @JvmField val target: Any?
) : Runnable {

    /**
     * Owner comes first and type last here, and the owner is stored as target.
     */
    constructor(owner: Any?, payload: Any?, taskType: Int) : this(
        taskType, payload, owner
    )

    override fun run() {
        when (taskType) {
            0 -> {
                val baseActivity = tracker.ActivityTracker.currentActivity()
                // With no current activity, neither the dialog nor the message reset happens.
                if (baseActivity != null) {
                    DialogUtils.showDialog(baseActivity, NetErrorDialog())
                    (target as LitNetError).message = null
                }
            }
            1 -> {
                val stepAvatarFragment = target as StepAvatarFragment
                val value = stepAvatarFragment.viewModel.picResult
                // Code -2 reports the upload as failed to the step's observers.
                val showMsg = UploadPicResult(code = -2, errorMsg = AppContextHolder.getApplication().getString(2131888878))
                value.postValue(showMsg)
            }
            2 -> {
                val stepPictureSingleFragment = target as StepPictureSingleFragment
                stepPictureSingleFragment.viewModel.picResult.postValue(UploadPicResult(code = -2, errorMsg = AppContextHolder.getApplication().getString(2131888878)))
                val event = AnalyticsEvent("Risk_Control")
                event.put("action", "front_pic_intercept")
                event.put("source", "register")
                event.put("uid", LoginModel.currentUser.user_id)
                event.put("intercept_reason", "pic_toosmall")
                event.put("if_client_point", "yes")
                event.put("event_country", LoginModel.currentUser.country)
                event.send()
            }
            3 -> {
                val shopFragment = payload as FrameShopFragment
                val holder = target as ShopGiftHolder
                GiftDetailDialog2(holder.gift, holder.details).show(shopFragment.childFragmentManager, "ShopStatusDialog")
            }
            4 -> {
                PartyMessageSender.dispatchMessage(payload as PartyMessage)
            }
            5 -> {
                (target as RtmLoginCallback).loginHolder.callback.onResult(false, payload as ErrorInfo)
            }
            6 -> {
                val startPartyDialog = target as StartPartyDialog
                val mBinding = startPartyDialog.binding
                (mBinding.chartView as EditText).requestFocus()
                val inputMethodManager = startPartyDialog.requireContext().getSystemService("input_method") as InputMethodManager
                val mBinding2 = startPartyDialog.binding
                inputMethodManager.showSoftInput(mBinding2.chartView as EditText, 1)
            }
            7 -> {
                PartyMessageSender.dispatchMessage(payload as PartyMessage)
            }
            8 -> {
                val accounts = ArrayList<String>()
                // An already known userId keeps its stored member, but accounts lists every id
                // received, duplicates included.
                for (rtmChannelMember in (payload as List<*>)) {
                    val channelMember = rtmChannelMember as RtmChannelMember
                    val chatManager = target as QueryResultCallback
                    if (!chatManager.chatManager.userInfoById.containsKey(channelMember.userId)) {
                        chatManager.chatManager.userInfoById[channelMember.userId] = channelMember
                    }
                    accounts.add(channelMember.userId)
                }
                val chatManager2 = target as QueryResultCallback
                // Counts distinct userIds after the merge, not the size of payload.
                chatManager2.chatManager.pendingCount = chatManager2.chatManager.userInfoById.size
                // Only the chat model listeners react to a member count change
                for (listener in chatManager2.chatManager.pendingMessages) {
                    val messages = listener as MemberEventListener
                    when (messages.kind) {
                        0 -> {
                            val owner = messages.owner as PartyChatModel
                            owner.memberCount.k(owner.room.chatManager.userInfoById.size)
                        }
                        else -> {
                        }
                    }
                }
                val chatManager3 = chatManager2.chatManager
                // The member-number request is skipped when RequestGuard says so; the local update
                // above still happens.
                if (!RequestGuard.shouldSkip()) {
                    getPartyMemberNumber(chatManager3.room.id, ReportActionFunction(chatManager3, 3))
                }
                LogUtils.logObject("all members size:" + (payload as List<*>).size + " -> " + TextUtils.join(",", accounts), "ChatManager")
                if (PartyModel.getInstance().currentSession != null) {
                    val trackExecutor = PartyModel.getInstance().currentSession!!.trackExecutor
                    val session = PartyModel.getInstance().currentSession
                    if (session != null) {
                        // Cache clearing errors are ignored so the member info request below is
                        // still sent.
                        try {
                            trackExecutor.memberFullCache.evictAll()
                            trackExecutor.memberInfoCache.clear()
                        } catch (e2: Exception) {
                        }
                        val currentSession = PartyModel.getInstance().currentSession
                        val arrayList: ArrayList<String>
                        // Only members who are not on mic are requested; with no session the list
                        // is empty.
                        if (currentSession == null) {
                            arrayList = ArrayList()
                        } else {
                            val keys = H_2.k0(currentSession.chatManager.userInfoById.keys)
                            arrayList = ArrayList()
                            for (next in keys) {
                                val userJid = next as String
                                if (!currentSession.isOnMic(userJid)) {
                                    arrayList.add(userJid)
                                }
                            }
                        }
                        val retrofit = RequestHelper.api
                        val partyApi = retrofit.create(PartyApi::class.java)
                        val id = session.room.id
                        // Request body: party_id is the room id and uids is the off-mic list built
                        // above.
                        partyApi.getMembersInfo(S_2.h(Pair("party_id", id), Pair("uids", arrayList))).F(MembersInfoCallback(trackExecutor))
                    }
                }
            }
            9 -> {
                val cache = target as PartyDataCache
                // payload is the user id keying both maps; a missing key leaves the maps unchanged.
                cache.entryMap.remove(payload as String)
                cache.pendingMap.remove(payload as String)
            }
            10 -> {
                // The flag is cleared before the event is posted, so receivers already see no
                // animation playing.
                AvatarAnimHelper.playing = false
                EventBus.getDefault().post(AvatarAnimEvent(payload as AvatarAnim, false))
            }
        }
    }
}
