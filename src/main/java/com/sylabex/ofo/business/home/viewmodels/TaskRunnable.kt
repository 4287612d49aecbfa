/*
 * Runs one of many small, unrelated jobs, picked by an integer task type, and reads each job's
 * inputs by casting payload and target to whatever that branch expects. The casts are unchecked,
 * so pairing a type with the wrong payload or target fails with a ClassCastException when the task
 * runs. Branch 18 overwrites payload between passes, so that object carries state from one run to
 * the next. Any type with no branch of its own, such as 14 or anything above 20, ends up in the
 * last branch, which resumes a continuation with an exception.
 */
package com.sylabex.ofo.business.home.viewmodels

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.Surface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.v0_2
import androidx.lifecycle.k
import animfile.AnimFileContainer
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
import com.sylabex.party.manager.BatchUserInfoCallback
import com.sylabex.party.manager.PartyMessageSender
import com.sylabex.party.net.getPartyMemberNumber
import com.sylabex.party.viewmodels.MemberEventListener
import com.sylabex.party.viewmodels.PartyChatModel
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.AnimPlayer
import com.tencent.qgame.animplayer.HardDecoder
import com.tencent.qgame.animplayer.textureview.InnerTextureView
import dialogs.DialogUtils
import app.eventbus.EventBus
import app.context.AppHelper
import io.agora.rtm.ErrorInfo
import io.agora.rtm.RtmChannelMember
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.selects.SelectInstance
import neterror.NetErrorDialog
import partymessage.PartyMessage
import postqueue.PendingPostQueue

/**
 * The meaning of payload and target depends entirely on taskType: type 3, for example, needs a
 * FrameShopFragment as payload and a ShopGiftHolder as target.
 */
class TaskRunnable(
    @JvmField val taskType: Int,
    @JvmField var payload: Any?,
    @JvmField val target: Any?
) : Runnable {

    /**
     * Holds the same three fields in a different argument order, so TaskRunnable(x, y, 5) builds
     * the same task as TaskRunnable(5, y, x).
     */
    constructor(owner: Any?, payload: Any?, taskType: Int) : this(
        taskType, payload, owner
    )

    /**
     * Builds a type-20 task around a PendingPostQueue of its own, so each run takes one post from
     * that queue and delivers it through this EventBus.
     */
    constructor(eventBus: EventBus) : this(20, PendingPostQueue(23), eventBus)

    @OptIn(ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            0 -> {
                // The dialog is shown, and the error's message cleared, only when there is a
                // current activity; with none, the task does nothing.
                val baseActivity = AppHelper.getCurrentActivity()
                if (baseActivity != null) {
                    DialogUtils.showDialog(baseActivity, NetErrorDialog())
                    (target as LitNetError).message = null
                }
            }
            1 -> {
                val stepAvatarFragment = target as StepAvatarFragment
                val value = stepAvatarFragment.viewModel.picResult
                // Passes picResult an UploadPicResult with code -2 and a string resource as its
                // message, using the holder's k method.
                val showMsg = UploadPicResult(code = -2, errorMsg = AppContextHolder.getApplication().getString(2131888878))
                value.k(showMsg)
            }
            2 -> {
                val stepPictureSingleFragment = target as StepPictureSingleFragment
                // Passes the same failure as type 1, then sends a Risk_Control analytics event
                // recording that the register photo was rejected on the client as too small.
                stepPictureSingleFragment.viewModel.picResult.k(UploadPicResult(code = -2, errorMsg = AppContextHolder.getApplication().getString(2131888878)))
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
                // The dialog is attached to the fragment's child FragmentManager under the tag
                // ShopStatusDialog.
                val shopFragment = payload as FrameShopFragment
                val holder = target as ShopGiftHolder
                GiftDetailDialog2(holder.gift, holder.details).show(shopFragment.childFragmentManager, "ShopStatusDialog")
            }
            4 -> {
                // Types 4 and 7 do the same thing: both send the PartyMessage payload through
                // PartyMessageSender.
                PartyMessageSender.dispatchMessage(payload as PartyMessage)
            }
            // Reports a failed RTM login by calling the holder's callback with false and the
            // ErrorInfo payload.
            5 -> {
                (target as RtmLoginCallback).loginHolder.callback.onResult(false, payload as ErrorInfo)
            }
            6 -> {
                // Focus is requested before the keyboard is shown, because showSoftInput acts on a
                // focused view. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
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
            // Payload is a list of RtmChannelMember. Each new member is recorded, the count is
            // published, the server is asked for the member number, and then user info is
            // refreshed for members who are not on the mic.
            8 -> {
                val accounts = ArrayList<String>()
                for (rtmChannelMember in (payload as List<*>)) {
                    val channelMember = rtmChannelMember as RtmChannelMember
                    val chatManager = target as QueryResultCallback
                    // An id that is already in the map keeps its earlier entry. accounts still
                    // receives every id, so an id that appears twice in payload is logged twice.
                    if (!chatManager.chatManager.userInfoById.containsKey(channelMember.userId)) {
                        chatManager.chatManager.userInfoById[channelMember.userId] = channelMember
                    }
                    accounts.add(channelMember.userId)
                }
                val chatManager2 = target as QueryResultCallback
                // pendingCount takes the map size, not the payload size. For example, 3 known
                // members plus a payload of 2 members, one of them new, gives 4.
                chatManager2.chatManager.pendingCount = chatManager2.chatManager.userInfoById.size
                // Only the chat model listeners react to a member count change
                for (listener in chatManager2.chatManager.pendingMessages) {
                    // Every entry in pendingMessages must be a MemberEventListener; any other type
                    // throws here.
                    val messages = listener as MemberEventListener
                    when (messages.kind) {
                        0 -> {
                            val owner = messages.owner as PartyChatModel
                            // The count posted is the size of the owner's room chatManager map,
                            // read at this moment.
                            owner.bannerLive.k(owner.room.chatManager.userInfoById.size)
                        }
                        else -> {
                        }
                    }
                }
                val chatManager3 = chatManager2.chatManager
                // The member-number request is skipped whenever RequestGuard.shouldSkip() returns
                // true. Its result goes to a type-3 ReportActionFunction bound to this chat
                // manager.
                if (!RequestGuard.shouldSkip()) {
                    getPartyMemberNumber(chatManager3.room.id, ReportActionFunction(chatManager3, 3))
                }
                LogUtils.logObject("all members size:" + (payload as List<*>).size + " -> " + TextUtils.join(",", accounts), "ChatManager")
                if (PartyModel.getInstance().currentSession != null) {
                    val trackExecutor = PartyModel.getInstance().currentSession!!.pendingState
                    val session = PartyModel.getInstance().currentSession
                    if (session != null) {
                        // If clearing fails, the error is swallowed so that the member-info
                        // request below is still sent.
                        try {
                            trackExecutor.userInfoCache.evictAll()
                            trackExecutor.userInfos.clear()
                        } catch (e2: Exception) {
                        }
                        val currentSession = PartyModel.getInstance().currentSession
                        val arrayList: ArrayList<String>
                        if (currentSession == null) {
                            arrayList = ArrayList()
                        } else {
                            // The keys are copied into a list first, so the loop does not walk the
                            // live key set.
                            val keys = ArrayList(currentSession.chatManager.userInfoById.keys)
                            arrayList = ArrayList()
                            for (next in keys) {
                                val userJid = next as String
                                // Only users who are not on the mic are requested. For example,
                                // keys {a, b, c} with b on the mic send uids [a, c].
                                if (!currentSession.isOnMic(userJid)) {
                                    arrayList.add(userJid)
                                }
                            }
                        }
                        val retrofit = RequestHelper.api
                        val partyApi = retrofit.create(PartyApi::class.java)
                        val id = session.room.id
                        // BatchUserInfoCallback gets the same pendingState whose caches were just
                        // cleared.
                        partyApi.getMembersInfo(hashMapOf(Pair("party_id", id), Pair("uids", arrayList))).enqueue(BatchUserInfoCallback(trackExecutor) as retrofit2.Callback<com.sylabex.ofo.network.IResult<Map<String, com.sylabex.ofo.business.login.entity.UserInfo>>>)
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
                // The flag is cleared before the event is posted, so any subscriber that checks it
                // sees false. The event carries the anim and false.
                AvatarAnimHelper.playing = false
                EventBus.getDefault().post(AvatarAnimEvent(payload as AvatarAnim, false))
            }
            11 -> {
                // Replaces every child of the AnimView with a new InnerTextureView that is bound
                // to the view's player, drawn non-opaque, and reports its surface events to the
                // AnimView.
                val animView = payload as AnimView
                animView.removeAllViews()
                val context = target as Context
                val innerTextureView = InnerTextureView(context, null, 0)
                val player = animView.c
                    ?: throw UninitializedPropertyAccessException("lateinit property player has not been initialized")
                innerTextureView.setPlayer(player)
                innerTextureView.setOpaque(false)
                innerTextureView.setSurfaceTextureListener(animView)
                val scaleTypeUtil = animView.i
                // A newly created view normally has no layout params yet, so the fallback is used:
                // -1 in both dimensions, which is MATCH_PARENT.
                val currentParams = innerTextureView.layoutParams as? FrameLayout.LayoutParams
                var layoutParams = currentParams ?: FrameLayout.LayoutParams(-1, -1)
                // The params are recomputed only when all four values are positive. If any of them
                // is zero or negative, the full-size params stay.
                if (scaleTypeUtil.d > 0 && scaleTypeUtil.e > 0 && scaleTypeUtil.f > 0 && scaleTypeUtil.g > 0) {
                    layoutParams = scaleTypeUtil.a().b(scaleTypeUtil.d, scaleTypeUtil.e, scaleTypeUtil.f, scaleTypeUtil.g, layoutParams)
                }
                innerTextureView.layoutParams = layoutParams
                // The view is stored in g before it is added, and addView then reads it back from
                // that field.
                animView.g = innerTextureView
                animView.addView(animView.g)
            }
            12 -> {
                try {
                    // If this call throws anything, payload's b() is called and the error goes no
                    // further.
                    AnimPlayer.a(payload as AnimPlayer, target as AnimFileContainer)
                } catch (e3: Throwable) {
                    (payload as AnimPlayer).b()
                }
            }
            13 -> {
                // Sets up decoding in three stages: first the extractor and track format, then the
                // render and the input SurfaceTexture, then the MediaCodec. Each stage runs only
                // while extractorError is still null. Every failure reports a code through g and
                // passes whatever already exists to e, which receives the codec and the extractor.
                val decoder = payload as HardDecoder
                val file = target as AnimFileContainer
                // Passed as refs because the decode task posted below reads them later
                val extractorRef = Ref.ObjectRef<MediaExtractor?>()
                extractorRef.element = null
                val codecRef = Ref.ObjectRef<MediaCodec?>()
                codecRef.element = null
                val formatRef = Ref.ObjectRef<MediaFormat?>()
                formatRef.element = null
                var extractorError: Throwable? = null
                try {
                    val mediaUtil = com.tencent.qgame.animplayer.util.MediaUtil.INSTANCE
                    val extractor = MediaExtractor()
                    file.setDataSource(extractor)
                    extractorRef.element = extractor
                    val trackIndex = com.tencent.qgame.animplayer.util.MediaUtil.selectVideoTrack(extractor)
                    // A negative index means the file has no video track. This throw, like any
                    // other error in this block, is reported as 10001.
                    if (trackIndex < 0) {
                        throw RuntimeException("No video track found")
                    }
                    extractorRef.element!!.selectTrack(trackIndex)
                    val trackFormat = extractorRef.element!!.getTrackFormat(trackIndex)
                    formatRef.element = trackFormat
                    if (trackFormat == null) {
                        throw RuntimeException("format is null")
                    }
                    val mime = trackFormat.getString("mime")
                    // A null mime is treated as an empty string, so only formats whose mime
                    // contains hevc reach the support check.
                    if ((mime ?: "").contains("hevc")) {
                        val sdkInt = Build.VERSION.SDK_INT
                        // Stops before any render or codec is made. Only the extractor is passed
                        // for release.
                        if (!mediaUtil.checkSupportCodec("video/hevc")) {
                            decoder.g(10008, "0x8 hevc not support sdk:" + sdkInt + ",support hevc:" + mediaUtil.checkSupportCodec("video/hevc"))
                            decoder.e(null, extractorRef.element)
                            return
                        }
                    }
                    // Width and height are stored on the decoder and reused below, for b and for
                    // the SurfaceTexture buffer size.
                    decoder.s = formatRef.element!!.getInteger("width")
                    decoder.t = formatRef.element!!.getInteger("height")
                } catch (e: Throwable) {
                    extractorError = e
                }
                if (extractorError == null) {
                    val player = decoder.l
                    try {
                        try {
                            // The render is created once per decoder, and only when player.o
                            // returns a SurfaceTexture. If it returns none, c stays null and the
                            // stage fails with 10004.
                            if (decoder.c == null) {
                                val surfaceTexture = player.o.getSurfaceTexture()
                                if (surfaceTexture != null) {
                                    val render = com.tencent.qgame.animplayer.Render(surfaceTexture)
                                    render.b(decoder.f, decoder.g)
                                    decoder.c = render
                                }
                            }
                            if (decoder.c == null) {
                                throw RuntimeException("render create fail")
                            }
                        } catch (e: Throwable) {
                            decoder.g(10004, "0x4 render create fail e=" + e)
                            decoder.e(null, extractorRef.element)
                            return
                        }
                        decoder.b(decoder.s, decoder.t)
                        val render = decoder.c
                        if (render != null) {
                            // The decoder listens for new frames on a SurfaceTexture built on the
                            // texture name that render.e() returns, sized to the video.
                            val texture = SurfaceTexture(render.e())
                            texture.setOnFrameAvailableListener(decoder)
                            texture.setDefaultBufferSize(decoder.s, decoder.t)
                            decoder.p = texture
                            render.h()
                        }
                    } catch (e: Throwable) {
                        // An error in these steps after the render exists lands in extractorError,
                        // so it is reported as 10001, not 10004.
                        extractorError = e
                    }
                }
                if (extractorError == null) {
                    try {
                        val mime = formatRef.element!!.getString("mime") ?: ""
                        // createDecoderByType throws for an empty or unsupported mime, and that
                        // error is handled in the 10002 path.
                        val codec = MediaCodec.createDecoderByType(mime)
                        codecRef.element = codec
                        val surface = Surface(decoder.p)
                        decoder.o = surface
                        codec.configure(formatRef.element, surface, null, 0)
                        codec.start()
                        val handler = decoder.e_4.b
                        if (handler != null) {
                            // The task built from v0_2 receives all three refs. If there is no
                            // handler, no such task is posted.
                            handler.post(v0_2(codec, decoder, formatRef, extractorRef, codecRef))
                        }
                        // Already set once created, so the 10002 path releases the codec.
                        codecRef.element = codec
                        return
                    } catch (e: Throwable) {
                        decoder.g(10002, "0x2 MediaCodec exception e=" + e)
                        decoder.e(codecRef.element, extractorRef.element)
                        return
                    }
                }
                // This point is reached only when extractorError is set, either in the extractor
                // stage or in the render-surface stage.
                decoder.g(10001, "0x1 MediaExtractor exception e=" + extractorError)
                decoder.e(codecRef.element, extractorRef.element)
            }
            15 -> {
                (target as io.sentry.android.core.performance.TimeSpan).setStoppedAt(SystemClock.uptimeMillis())
                val handler = payload as Handler
                handler.post(com.sylabex.party.template.board.TaskRunnable(this, 25))
            }
            16 -> {
                // With the dispatcher as receiver, resumeUndispatched resumes the continuation on
                // the current thread instead of dispatching it. Here the continuation is target;
                // type 17 swaps the two roles.
                with(target as CancellableContinuation<Unit>) { (payload as CoroutineDispatcher).resumeUndispatched(Unit) }
            }
            17 -> {
                with(payload as CancellableContinuation<Unit>) { (target as CoroutineDispatcher).resumeUndispatched(Unit) }
            }
            18 -> {
                // Runs queued tasks; after 16 in a row it hands itself back to the dispatcher if asked to
                var runCount = 0
                var dispatcher: kotlinx.coroutines.internal.h_2
                do {
                    try {
                        (payload as Runnable).run()
                    } catch (th: Throwable) {
                        // A failing task's exception goes to handleCoroutineException, so one
                        // failure does not end the loop.
                        kotlinx.coroutines.handleCoroutineException(EmptyCoroutineContext, th)
                    }
                    dispatcher = target as kotlinx.coroutines.internal.h_2
                    // A null from O() ends the task without handing it back.
                    val runnable = dispatcher.O() ?: return
                    // The next task replaces payload, so this same object runs it on the next
                    // pass.
                    payload = runnable
                } while (++runCount < 16 || !dispatcher.e.J(dispatcher))
                dispatcher.e.w(dispatcher, this)
            }
            // Offers target as the clause object with a Unit result. Whether the select succeeds
            // is ignored.
            19 -> {
                (payload as SelectInstance<*>).trySelect(target!!, Unit)
            }
            20 -> {
                // Each run takes exactly one post. An empty queue throws instead of doing nothing,
                // so each run must be matched by an earlier enqueue.
                val pendingPost = (payload as PendingPostQueue).poll()
                    ?: throw IllegalStateException("No pending post available")
                (target as EventBus).invokeSubscriber(pendingPost)
            }
            else -> {
                // resumeWithException is called on the intercepted continuation, so the exception
                // is delivered through the continuation's interceptor, not directly on this
                // thread.
                val continuationIntercepted = (payload as Continuation<Any?>).intercepted()
                continuationIntercepted.resumeWithException(target as Exception)
            }
        }
    }
}
