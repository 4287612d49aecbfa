package com.sylabex.party.lucky

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Choreographer
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartySession
import com.sylabex.party.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.MemberInfo
import com.sylabex.party.message.handler.RandomWheelResultInfo
import com.sylabex.party.music.LocalMusicFragment
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.roomcard.CardVoiceManager
import com.sylabex.party.roomcard.PartyRoomCardHelper
import com.sylabex.party.roomcard.RoomCardMicLayout
import com.sylabex.party.view.GiftingFloatingView
import com.sylabex.party.view.RoomFilterPopupWindow
import com.sylabex.third.floatingview.PartyStopwatchFloatView
import dispatch.TaskDispatcher
import image.ImageLoader
import io.agora.rtc.IRtcEngineEventHandler
import io.rong.imkit.conversation.extension.component.inputpanel.InputPanel
import io.rong.imkit.feature.destruct.DestructInputPanel
import io.rong.imkit.notification.RongNotificationManager
import io.rong.imkit.usermanage.friend.select.FriendSelectFragment
import io.rong.imkit.usermanage.group.manage.GroupManagementFragment
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment
import io.rong.imkit.usermanage.group.transfer.GroupTransferFragment
import io.rong.imlib.model.Message
import io.rong.push.PushManager
import io.sentry.ILogger
import io.sentry.IScopes
import io.sentry.ISentryExecutorService
import io.sentry.Scopes
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.ShutdownHookIntegration
import io.sentry.android.core.AppState
import io.sentry.android.core.FeedbackShakeIntegration
import io.sentry.android.core.anr.AnrProfileManager
import io.sentry.android.core.anr.AnrProfilingIntegration
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector
import io.sentry.Breadcrumb
import io.sentry.protocol.User
import io.sentry.transport.ICurrentDateProvider
import io.sentry.util.IntegrationUtils
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import task.DispatchTask
import task.TaskCallback
import task.TaskCondition
import dialogs.DialogUtils

/**
 * Runnable that runs one of several posted actions, picked by [action],
 * on [target] with [payload] as its argument.
 */
class ActionDispatchRunnable(
    val action: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Action 0 is handled on its own and returns, so the when below never sees it.
        if (action == 0) {
            val dialog = target as LuckyBagDialog
            val result = payload as OpenLuckyBagResult
            val binding = dialog.binding
            // With no binding, nothing changes and the check button gets no listener.
            if (binding != null) {
                binding.paperEmptyCl.visibility = View.GONE
                when (result.type) {
                    "gift" -> {
                        dialog.binding!!.winCoinCl.visibility = View.GONE
                        dialog.binding!!.winGiftCl.visibility = View.VISIBLE
                        ImageLoader.load(result.thumbnail, dialog.binding!!.winGiftIv)
                        dialog.binding!!.winGiftCountTv.text = "x" + result.num
                        dialog.binding!!.winGiftPriceTv.text = result.price.toString()
                        dialog.binding!!.checkBtn.setText(R.string.send)
                        val checkBtn = dialog.binding!!.checkBtn
                        checkBtn.setOnClickListener(LuckyBagClickListener(checkBtn, dialog, 0))
                    }
                    "coins", "keyword" -> {
                        dialog.binding!!.winCoinCl.visibility = View.VISIBLE
                        dialog.binding!!.winCoinCountTv.text = "+" + result.num
                        dialog.binding!!.winGiftCl.visibility = View.GONE
                        dialog.binding!!.checkBtn.setText(R.string.party_ok)
                        val checkBtn = dialog.binding!!.checkBtn
                        checkBtn.setOnClickListener(LuckyBagClickListener(checkBtn, dialog, 1))
                    }
                    else -> {
                        // An unknown type only shows a toast. Neither result section is switched,
                        // yet the reveal below still runs.
                        ToastUtils.show(0, "unknown lucky bag type: " + result.type, false)
                    }
                }
                val redBar = dialog.binding!!.redBar
                val resultPaper = dialog.binding!!.resultPaper
                // The reveal is queued on resultPaper instead of running here, and it is queued
                // for every type.
                resultPaper.post(LuckyBagRevealRunnable(resultPaper, redBar, 450L, 0))
            }
            return
        }
        // Each branch casts target and payload to fixed types. Posting a mismatched pair throws
        // ClassCastException when the runnable runs.
        when (action) {
            1 -> {
                val partySession = target as PartySession
                val resultInfo = payload as RandomWheelResultInfo
                val message = ChatMessage("wheel_result")
                message.what = resultInfo
                message.params["info"] = JsonUtils.toJson(resultInfo.user_info)
                partySession.addChatMessage(message)
            }
            2 -> {
                val localMusicFragment = target as LocalMusicFragment
                val musicInfos = payload as List<Nothing>
                localMusicFragment.binding.listView.setData(musicInfos, false, false)
            }
            3 -> {
                val view = target as View
                val linearLayout = payload as LinearLayout
                // Width left after two 139 and two 15 units. It is clamped below to the range 0 to
                // maxMargin: -10 becomes 0, 30 stays 30, and anything over maxMargin becomes
                // maxMargin.
                val space = view.getWidth() - kotlin.jvm.internal.s_2.h(139.0f) * 2 - (kotlin.jvm.internal.s_2.h(15.0f) * 2)
                val maxMargin = kotlin.jvm.internal.s_2.h(48.0f)
                var margin = space
                if (space > maxMargin) {
                    margin = maxMargin
                } else if (space < 0) {
                    margin = 0
                }
                val layoutParams = linearLayout.getLayoutParams() as LinearLayout.LayoutParams
                layoutParams.setMarginEnd(margin)
                linearLayout.setLayoutParams(layoutParams)
            }
            4 -> {
                val speakers = target as Array<IRtcEngineEventHandler.AudioVolumeInfo>
                val cardVoiceManager = payload as CardVoiceManager
                for (audioVolumeInfo in speakers) {
                    // A speaker uid with no member yields no seat. The speaker is still logged,
                    // with micStatus null.
                    val member = cardVoiceManager.members.get(audioVolumeInfo.uid) as MemberInfo?
                    val memberId = member?.id
                    // The mic seat whose user carries the speaker's virtual uid
                    val micStatus = if (memberId != null) {
                        // When several seats carry the same virtual uid, only the first match is
                        // updated.
                        PartyRoomCardHelper.micStatusMap.values.firstOrNull { it.userInfo?.virtual_uid == memberId }
                    } else {
                        null
                    }
                    if (micStatus != null) {
                        // A seat counts as speaking at volume 40 or above, and never while muted.
                        // The flag is written only when it changes.
                        val speaking = audioVolumeInfo.volume >= 40 && !micStatus.isMute
                        if (speaking != micStatus.isSpeaking) {
                            micStatus.isSpeaking = speaking
                        }
                    }
                    val logMessage = "onAudioVolumeIndication, micStatus: " + micStatus + ", info: " + audioVolumeInfo.uid + ", " + audioVolumeInfo.volume
                    val builder = StringBuilder()
                    if (!TextUtils.isEmpty(logMessage)) {
                        builder.append(logMessage)
                    }
                    val text = builder.toString()
                    if (!TextUtils.isEmpty("CardVoiceManager") && !TextUtils.isEmpty(text)) {
                        LogUtils.log(3, 2, "CardVoiceManager", text)
                    }
                }
                // Avatars refresh once, after every speaker in this batch has been applied.
                val roomCardView = PartyRoomCardHelper.cardView
                if (roomCardView != null) {
                    val roomCardMicLayout = roomCardView.binding.badgeView as RoomCardMicLayout
                    for (baseRoomCardAvatarView in roomCardMicLayout.micViews) {
                        baseRoomCardAvatarView.refresh()
                    }
                }
            }
            5 -> {
                val giftingFloatingView = target as GiftingFloatingView
                val anchor = payload as View
                giftingFloatingView.viewGiftingFloatingBinding.root.setAlpha(1.0f)
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                val root = giftingFloatingView.viewGiftingFloatingBinding.root
                val rootParams = root.getLayoutParams() as FrameLayout.LayoutParams
                rootParams.gravity = 8388693
                // Measured height minus the anchor's top on screen. For example, 2000 - 1500 gives
                // a bottom margin of 500.
                rootParams.bottomMargin = giftingFloatingView.getMeasuredHeight() - location[1]
                root.setLayoutParams(rootParams)
                // Puts the triangle's centre under the anchor's horizontal centre, then moves it
                // 8dp toward the end. For example, width 1080, anchor x 900, anchor width 100 and
                // triangle width 20 give 1080 - (900 + 50 + 10) = 120, minus 8dp in pixels.
                val marginEnd =
                    (giftingFloatingView.getMeasuredWidth() - (location[0] + (anchor.getWidth() / 2) + (giftingFloatingView.viewGiftingFloatingBinding.firstView.getWidth() / 2))) - DensityUtils.dpToPx(giftingFloatingView, 8.0f)
                val viewTriangle = giftingFloatingView.viewGiftingFloatingBinding.firstView
                val triangleParams = viewTriangle.getLayoutParams() as ConstraintLayout.LayoutParams
                triangleParams.setMarginEnd(marginEnd)
                viewTriangle.setLayoutParams(triangleParams)
            }
            6 -> {
                val recyclerView = target as RecyclerView
                val roomFilterPopupWindow = payload as RoomFilterPopupWindow
                // Height is capped at 321dp and never raised. The container re-lays out only when
                // the cap applies.
                val maxHeight = DensityUtils.dpToPx(recyclerView, 321.0f)
                if (recyclerView.getHeight() > maxHeight) {
                    val layoutParams = recyclerView.getLayoutParams()
                    layoutParams.height = maxHeight
                    recyclerView.setLayoutParams(layoutParams)
                    roomFilterPopupWindow.getBinding().root.requestLayout()
                }
            }
            7 -> {
                val partyStopwatchFloatView = target as PartyStopwatchFloatView
                val startTime = payload as Ref.LongRef
                val currentTimeMillis = System.currentTimeMillis()
                // Adds only the time since the last tick, then moves startTime to now so the next
                // tick does not count it again. For example, curDuration 5000, start 1000 and now
                // 1250 give 5250, and start becomes 1250.
                partyStopwatchFloatView.curDuration = partyStopwatchFloatView.curDuration + currentTimeMillis - startTime.element
                startTime.element = currentTimeMillis
                partyStopwatchFloatView.updateTimeText()
            }
            8 -> {
                val dispatchTask = target as DispatchTask
                val taskCallback = payload as TaskCallback
                // onStart runs before the callback is attached to the task, and onDone runs after.
                taskCallback.onStart.run()
                dispatchTask.callback = taskCallback
                dispatchTask.onDone.run()
            }
            9 -> {
                val taskDispatcher = target as TaskDispatcher
                val dispatchTask = payload as DispatchTask
                // running, queue and keyMap are changed together under the dispatcher's monitor,
                // so no other holder of that lock sees the task in neither or both collections.
                synchronized(taskDispatcher) {
                    // Copy taken before this task is re-queued, so the loop below reschedules only
                    // tasks that were already waiting, and only after this one.
                    val queuedSnapshot = HashSet<DispatchTask>(taskDispatcher.queue)
                    taskDispatcher.running.remove(dispatchTask)
                    taskDispatcher.queue.add(dispatchTask)
                    val taskCallback = dispatchTask.callback
                    val lock = taskCallback?.lock
                    // The key stays in keyMap only when the callback has a lock whose condition is
                    // satisfied. A missing callback, a missing lock or an unmet condition releases
                    // the key.
                    if (taskCallback == null || lock == null || !(lock.checker as TaskCondition).isSatisfied()) {
                        if (dispatchTask.callback?.key() != null) {
                            taskDispatcher.keyMap.remove(dispatchTask.callback?.key())
                        }
                    }
                    taskDispatcher.schedule(dispatchTask)
                    for (queuedTask in queuedSnapshot) {
                        taskDispatcher.schedule(queuedTask)
                    }
                }
            }
            10 -> {
                InputPanel.a(target as InputPanel?, payload as String?)
            }
            11 -> {
                DestructInputPanel.a(target as DestructInputPanel?, payload as String?)
            }
            12 -> {
                RongNotificationManager.b(target as RongNotificationManager?, payload as Message?)
            }
            13 -> {
                FriendSelectFragment.r(target as FriendSelectFragment?, payload as List<Nothing>?)
            }
            14 -> {
                GroupManagementFragment.q(target as GroupManagementFragment?, payload as LinearLayout?)
            }
            15 -> {
                GroupProfileFragment.x(target as GroupProfileFragment?, payload as List<Nothing>?)
            }
            16 -> {
                GroupTransferFragment.r(target as GroupTransferFragment?, payload as List<Nothing>?)
            }
            17 -> {
                PushManager.a(target as PushManager?, payload as Context?)
            }
            18 -> {
                // Scopes' executor close: the executor waits up to the options' shutdown timeout.
                val scopes = target as Scopes
                (payload as ISentryExecutorService).close(scopes.options.shutdownTimeoutMillis)
            }
            19 -> {
                (target as IScopes).flush((payload as SentryOptions).flushTimeoutMillis)
            }
            20 -> {
                val integration = target as ShutdownHookIntegration
                val options = payload as SentryOptions
                // The integration keeps its Runtime and its hook thread in private fields.
                val runtime = libraryField(integration, "runtime").get(integration) as Runtime
                runtime.addShutdownHook(libraryField(integration, "thread").get(integration) as Thread)
                options.logger.log(SentryLevel.DEBUG, "ShutdownHookIntegration installed.")
                IntegrationUtils.addIntegrationToSdkVersion("ShutdownHook")
            }
            21 -> {
                // The ANR watchdog (package-private in the library): the last UI-active time is
                // taken from the date provider, and the reported flag clears.
                val watchDog = target!!
                val timeProvider = payload as ICurrentDateProvider
                libraryField(watchDog, "lastKnownActiveUiTimestampMs").setLong(watchDog, timeProvider.currentTimeMillis)
                (libraryField(watchDog, "reported").get(watchDog) as AtomicBoolean).set(false)
            }
            22 -> {
                val appState = target as AppState
                val lifecycleObserver = payload as AppState.LifecycleObserver?
                if (lifecycleObserver != null) {
                    ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
                }
            }
            23 -> {
                val appState = target as AppState
                val logger = payload as ILogger?
                // AppState's own (private) step that adds its observer to the process lifecycle.
                callLibrary(appState, "addObserverInternal", ILogger::class.java, logger)
            }
            24 -> {
                val integration = target as FeedbackShakeIntegration
                val activity = payload as Activity
                // The library's own shake handler: no dialog for a finishing or destroyed activity
                // or one already showing a feedback dialog; a failure to show is logged.
                callLibrary(integration, "lambda\$startShakeDetection\$2", Activity::class.java, activity)
            }
            25 -> {
                val integration = target as FeedbackShakeIntegration
                val previousCallback = payload as Runnable?
                // The form-close callback in place before the dialog is put back and run.
                val options = libraryField(integration, "options").get(integration) as SentryOptions
                options.feedbackOptions.onFormClose = previousCallback
                previousCallback?.run()
            }
            26 -> {
                val anrProfilingIntegration = target as AnrProfilingIntegration
                val profileManager = payload as AnrProfileManager?
                if (profileManager != null) {
                    try {
                        // A failed close is only logged as a warning. Nothing is rethrown.
                        profileManager.close()
                    } catch (e: IOException) {
                        val logger = libraryField(anrProfilingIntegration, "logger").get(anrProfilingIntegration) as ILogger?
                        logger?.log(SentryLevel.WARNING, "Failed to close AnrProfileManager")
                    }
                }
            }
            27 -> {
                val frameMetrics = target as SentryFrameMetricsCollector
                val logger = payload as ILogger
                try {
                    // If this throws, the choreographer stays as it was, and only the error is
                    // logged.
                    libraryField(frameMetrics, "choreographer").set(frameMetrics, Choreographer.getInstance())
                } catch (th: Throwable) {
                    logger.log(SentryLevel.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", th)
                }
            }
            28 -> {
                // The NDK scope observer (sentry-android-ndk) hands the breadcrumb on to the native
                // scope; both NDK classes are reached by name.
                val scopeObserver = target!!
                val breadcrumb = payload as Breadcrumb
                val options = libraryField(scopeObserver, "options").get(scopeObserver) as SentryOptions
                val level = breadcrumb.level
                // Locale.ROOT keeps the lowercased level name the same on every device locale.
                val levelName: String? = level?.name?.lowercase(Locale.ROOT)
                val timestamp: String? = DialogUtils.formatTimestamp(breadcrumb.timestamp)
                var data: String? = null
                try {
                    val map = breadcrumb.data
                    // data stays null for an empty map or a failed serialization. The breadcrumb
                    // is still passed to the native scope.
                    if (!map.isEmpty()) {
                        data = options.serializer.serialize(map)
                    }
                } catch (th: Throwable) {
                    options.logger.log(SentryLevel.ERROR, th, "Breadcrumb data is not serializable.")
                }
                nativeScope("nativeAddBreadcrumb", 6).invoke(null, levelName, breadcrumb.message, breadcrumb.category, breadcrumb.type, timestamp, data)
            }
            else -> {
                // This branch takes every action above 28. A null user removes the native user
                // instead of setting one.
                val user = payload as User?
                if (user == null) {
                    nativeScope("nativeRemoveUser", 0).invoke(null)
                } else {
                    nativeScope("nativeSetUser", 4).invoke(null, user.id, user.email, user.ipAddress, user.username)
                }
            }
        }
    }
}

/** A private field of a library class (looked up on the class and its superclasses), made readable. */
private fun libraryField(owner: Any, name: String): java.lang.reflect.Field {
    var type: Class<*>? = owner.javaClass
    while (type != null) {
        try {
            return type.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: NoSuchFieldException) {
            type = type.superclass
        }
    }
    throw NoSuchFieldException(name)
}

/** Calls a private one-argument method of a library class. */
private fun callLibrary(owner: Any, name: String, type: Class<*>, arg: Any?): Any? =
    owner.javaClass.getDeclaredMethod(name, type).apply { isAccessible = true }.invoke(owner, arg)

/** A static method of the NDK's native scope (io.sentry.ndk.NativeScope) taking [stringArgs] Strings. */
private fun nativeScope(name: String, stringArgs: Int): java.lang.reflect.Method =
    Class.forName("io.sentry.ndk.NativeScope")
        .getDeclaredMethod(name, *Array(stringArgs) { String::class.java })
        .apply { isAccessible = true }
