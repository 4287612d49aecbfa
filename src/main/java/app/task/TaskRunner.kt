/*
 * Runs one fixed action chosen by an integer id when executed as a Runnable. The actions include
 * SDK calls, OfoBridge navigation and dialog actions, EventBus posts, toasts, log writes and
 * thread bookkeeping. The id is fixed at construction, so an instance always performs the same
 * action. Any id without its own branch preloads the crash reporter's native libraries.
 */
package app.task

import android.os.Process
import android.text.TextUtils
import tracker.ActivityTracker
import app.ad.AdConfigHolder
import ui.UiUtils
import app.voice.agora.AgoraEvent
import com.blankj.utilcode.util.D_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.valdator.app.ad.bean.AdConf
import com.valdator.app.ad.dialog.AdRewardDialog
import com.sylabex.multiple.OfoBridge
import com.sylabex.ofo.R
import com.sylabex.ofo.business.ShowPartyRechargePageEvent
import com.sylabex.ofo.business.chat.family.FamilyConversationActivity
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.business.home.report.ReportReasonCache
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyStringEvent
import com.sylabex.party.lucky.LuckyBagDialog
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.roomcard.PartyRoomCardHelper
import com.sylabex.party.roomcard.PartyRoomCardView
import io.sentry.android.core.internal.util.AndroidThreadChecker
import io.sentry.ndk.SentryNdk
import org.greenrobot.eventbus.EventBus

class TaskRunner(private val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                InMobiSdk.b()
            }

            1 -> {
                InMobiUnifiedIdService.a()
            }

            2 -> {
                // Ids 2 to 8 each delegate to one argument-free OfoBridge action.
                OfoBridge.runBackToPrePage()
            }

            3 -> {
                OfoBridge.runOnBackPress()
            }

            4 -> {
                OfoBridge.runOpenInviteRoomFollowersDialog()
            }

            5 -> {
                OfoBridge.runLogout()
            }

            6 -> {
                OfoBridge.runOpenInviteFriendsDialog()
            }

            7 -> {
                OfoBridge.runShowPayDialog()
            }

            8 -> {
                OfoBridge.runStartActivityCenterRewardedAd()
            }

            9 -> {
                // Does nothing unless the current family session has a family and the user is
                // logged in.
                if (FamilyVoiceHelper.getInstance().getData().family == null || !LoginModel.isLoggedIn()) return
                // Finishes the first FamilyConversationActivity among the returned instances. If
                // none is present, nothing happens.
                D_2.i.c().filterIsInstance<FamilyConversationActivity>().firstOrNull()?.finish()
            }

            10 -> {
                // Posts the event to the default EventBus, where subscribers decide what to show.
                EventBus.getDefault().post(ShowPartyRechargePageEvent())
            }

            11 -> {
                // A null insert config ends the task without any dialog or toast.
                val adConf = AdConfigHolder.getInstance().insertConf as AdConf? ?: return
                // Shows the reward dialog over the top activity only while times_left is positive.
                // A value of zero or less shows a no-ad toast instead.
                if (adConf.times_left > 0) {
                    UiUtils.showDialog(ActivityTracker.getTopActivity(), AdRewardDialog())
                } else {
                    ToastUtils.show(UiUtils.getString(R.string.ofo_no_ad), 0, 3)
                }
            }

            12 -> {
                // The version is incremented before the reasons are reloaded.
                ReportReasonCache.reportVersion++
                ReportReasonCache.loadReportReasons()
            }

            13 -> {
                // Ids 13 and 14 show the same short toast.
                ToastUtils.show("Send Error", 0, 3)
            }

            14 -> {
                ToastUtils.show("Send Error", 0, 3)
            }

            15 -> {
                LogUtils.uploadThirdSdkLog()
            }

            16 -> {
                LuckyBagDialog.DEFAULT_FLAG
            }

            17 -> {
                PartyRoomCardHelper.isRtcEnabled
                // Log that the RTM channel was joined
                val message = "joinChatChannel rtmChannel join success"
                val builder = StringBuilder()
                // With the fixed message and tag, both emptiness checks pass, so the entry is
                // written every time.
                if (!TextUtils.isEmpty(message)) {
                    builder.append(message)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("PartyRoomCardHelper") && !TextUtils.isEmpty(text)) {
                    LogUtils.writeLog(3, 2, "PartyRoomCardHelper", text)
                }
            }

            18 -> {
                PartyRoomCardView.INITIAL_STATE
                // Posts a PartyStringEvent carrying "lock" to EventBus subscribers.
                EventBus.getDefault().post(PartyStringEvent("lock"))
            }

            19 -> {
                EventBus.getDefault().post(AgoraEvent())
            }

            // Id 20 does nothing.
            20 -> {

            }

            21 -> {
                // Records the calling thread's id as the main thread id, so the stored value is
                // only correct when this task runs on the main thread.
                AndroidThreadChecker.mainThreadSystemId = Process.myTid().toLong()//execution thread
            }

            else -> {
                // Preloads the native crash reporter's libraries; a load failure is left to the
                // reporter's own init, as the preload thread of the NDK integration does.
                try {
                    SentryNdk.loadNativeLibraries()
                } catch (_: Throwable) {
                }
            }
        }
    }
}
