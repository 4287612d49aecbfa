/*
 * Runs one of several deferred actions, picked by the integer type, using three untyped arguments
 * whose roles depend on that type. Each branch casts the arguments to the types it expects, so the
 * caller must pass them in that branch's order; a mismatch throws only when run executes. Branches
 * queue and show a notification dialog, attach broadcast animation files, position a view, react
 * to finished downloads, add a floating invitation view, append event logs to a cache file, and
 * hand objects to helpers for keyboard, messaging, session replay, tracing and HTTP callbacks.
 * Instances hold no mutable state of their own, and each call to run repeats the action.
 */
package com.sylabex.ofo.util

import android.app.Activity
import android.graphics.Matrix
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import constants.FileNames
import events.AppEventBus
import app.upload.EventLogger
import views.Router2
import com.bumptech.glide.Glide
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.chat.ChatApiCallback
import com.sylabex.ofo.business.login.entity.NotificationCapabilityBean
import com.sylabex.party.dialog.ResourceReadyEvent
import com.sylabex.party.entity.BaseBroadcastInfo
import com.sylabex.party.entity.CommonBroadcastInfo
import com.sylabex.party.gift.PartyBroadcastView
import com.sylabex.party.template.board.OutfitEnterAnimBoard
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.PreloadCallback
import com.sylabex.party.util.PreloadDownloadListener
import com.sylabex.party.view.CommonBroadcastView
import com.sylabex.party.view.FcmFloatView
import io.flutter.embedding.android.KeyEmbedderResponder
import io.flutter.embedding.android.KeyboardMap
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Message
import io.rong.imlib.model.ReceivedProfile
import io.rong.imlib.navigation.NavigationClient
import io.rong.rtslog.RtsLogUploadManager
import io.sentry.SpanContext as I2_2
import io.sentry.SentryLevel
import io.sentry.IScope
import io.sentry.android.core.L_2
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.screenshot.PixelCopyCapture
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.util.PersistedEventList
import io.sentry.android.replay.viewhierarchy.h_2
import io.sentry.cache.PersistingScopeObserver as f_2
import io.sentry.ReplayRecording as n1_2
import io.sentry.SentryOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.ref.SoftReference
import java.util.concurrent.CountDownLatch
import org.libpag.PAGFile
import org.libpag.PAGView
import retrofit2.Callback
import retrofit2.Response
import retrofit2.p_2

/**
 * A null passed where a branch casts to a non-null type also throws, and it does so on the thread
 * that executes run, not where the runnable is built.
 */
class DelegatingRunnable(
    val first: Any?,
    val type: Int,
    val second: Any?,
    val third: Any?
) : Runnable {
    override fun run() {
        // Any type value without its own branch reaches the else branch and is handled as a failed
        // chat call.
        when (type){
            0 -> {
                val activity = first as Activity
                val notificationCapabilityBean = second as NotificationCapabilityBean
                val listener = third as ActionCallback
                val dialog = NotificationDialog(activity)
                dialog.capability = notificationCapabilityBean
                PopupQueue.prepare()
                // The dialog is queued through a SoftReference, so the queue alone does not keep
                // it reachable, and the garbage collector may clear the entry under memory
                // pressure.
                PopupQueue.queue.add(SoftReference(dialog))
                dialog.showWithAutoDismiss(3000L)
                dialog.listener = listener
            }
            1 -> {
                val partyBroadcastView = first as PartyBroadcastView
                val broadcastInfo = second as BaseBroadcastInfo
                val pagFile = third as PAGFile
                // The cast narrows the base info to CommonBroadcastInfo; any other subclass throws
                // here before the PAG file is attached.
                val commonInfo = broadcastInfo as CommonBroadcastInfo
                commonInfo.pagFile = pagFile
                partyBroadcastView.runInPath(commonInfo, partyBroadcastView.binding.contentView.root as CommonBroadcastView)
            }
            2 -> {
                val viewA = first as View
                val parent = second as View
                val viewB = third as View
                // getLocationInWindow fills [x, y]; only the y entries are used below, so
                // horizontal position is not changed.
                val locationOnScreen: IntArray = IntArray(2)
                val locationOnScreen2: IntArray = IntArray(2)
                viewA.getLocationInWindow(locationOnScreen)
                parent.getLocationInWindow(locationOnScreen2)
                // Moves viewB so its top edge sits at viewA's vertical midpoint, measured from the
                // parent's top; for example, viewA at y 300, parent at y 100, viewA height 80 and
                // viewB.top 50 give 300 - 100 + 40 - 50 = 190.
                viewB.translationY =(locationOnScreen[1] - locationOnScreen2[1]).toFloat() + (viewA.height / 2.0f) - viewB.top.toFloat()

            }
            3 -> {
                val fileKey = first as String
                val outfitBoard = second as OutfitEnterAnimBoard
                val file = third as File
                // The file id is checked first, so a key equal to both pending values only plays
                // the effect; a key matching neither does nothing.
                if (fileKey == outfitBoard.pendingFileId) {
                    outfitBoard.playVapEffect(file)
                } else if (fileKey == outfitBoard.pendingFloatingBar) {
                    outfitBoard.showFloatingBar(outfitBoard.pendingFloatingBar)
                }
            }
            4 -> {
                val preloadDownloadListener = first as PreloadDownloadListener
                val url = second as String
                val file = third as String
                // notifyLoaded runs only when animated decoding is supported and a view is still
                // waiting for this url.
                if (DataPreLoader.isAnimatedDecodeSupported() &&
                    preloadDownloadListener.dataPreLoader.pendingViews.containsKey(url)){
                    preloadDownloadListener.dataPreLoader.notifyLoaded(File(file), url)
                }
                // Iterating inside synchronized on the listener collection keeps it from racing
                // with other code that locks the same object; null entries are skipped, and an
                // exception from one listener is swallowed so the rest still run.
                synchronized(preloadDownloadListener.dataPreLoader.listeners){
                    val iterator = preloadDownloadListener.dataPreLoader.listeners.iterator()
                    while (iterator.hasNext()) {
                        val callback = iterator.next() as PreloadCallback?
                        try {
                            callback?.onPreloadFinished(File(file), url)
                        } catch (_: Exception) {
                        }
                    }
                }
                // The event is posted after every listener, whether or not notifyLoaded ran.
                AppEventBus.getAppDefault().post(ResourceReadyEvent(
                    File(file), url))
            }
            5 -> {

                val activity = first as Activity
                val route = second as String
                val icon = third as Uri
                try {
                    val decorView: ViewGroup = activity.window.decorView as ViewGroup
                    // If any descendant of the decor view is already an FcmFloatView, nothing is
                    // added, so repeated runs add at most one view per window through this branch.
                    val findView: FcmFloatView? =
                        Router2.allViews(decorView).firstOrNull { it is FcmFloatView } as FcmFloatView?
                    if (findView != null) {
                        return
                    }
                    val floatingView = FcmFloatView(activity)
                    val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    floatingView.type = route
                    (floatingView.binding.bodyView as LitCornerImageView)
                        .let { Glide.with(it).load(icon)
                            .into(it) }
                    floatingView.setTag("MatchInvitationFloatView")
                    val rootView = activity.window.decorView
                    (rootView as ViewGroup).addView(floatingView, params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                val eventLogger = first as EventLogger
                val eventCode = second as String
                val properties = third as Map<String, String>
                val context = eventLogger.context
                // With no context, the event is dropped.
                if (context != null) {
                    val file =
                        File(context.externalCacheDir.toString() + File.separator + FileNames.eventLogFileName)
                    val parentFile: File? = file.parentFile
                    // Create intermediate directories if they don't exist
                    if (parentFile != null && !parentFile.exists()) {
                        // A failed mkdirs drops the event without any log.
                        if (!parentFile.mkdirs()) {
                            return
                        }
                    }
                    if (!file.exists()) {
                        try {
                            val created = file.createNewFile()
                            // createNewFile returns false when the file already exists by then;
                            // the event is dropped in that case too.
                            if (!created) {
                                return
                            }
                        } catch (e: IOException) {
                            L_2.f("FileUtils", "Error creating new file", e)
                            return
                        }
                    }
                    // Integer division truncates, so 11,000,000 bytes gives 10 and is still
                    // written, while 11,534,336 bytes gives 11 and stops all further writes.
                    val fileSizeInMB = file.length() / (1024 * 1024)
                    if (fileSizeInMB > 10) {
                        L_2.e("FileUtils", "File size is larger than 10MB")
                        return
                    }
                    var writer: OutputStreamWriter? = null
                    try {
                        // FileOutputStream opens with append set to true, so each event is added
                        // after the earlier ones.
                        writer = OutputStreamWriter(
                            kotlin.reflect.full.a.i(FileOutputStream(file, true), file, true)
                        )
                        // An event "login" with properties {a=1} is written as "Event code:
                        // login", "Params: ", "a: 1" and a blank line, which separates it from the
                        // next entry.
                        val logEntry = StringBuilder()
                        logEntry.append("Event code: ").append(eventCode).append("\n")
                        logEntry.append("Params: ").append("\n")

                        for ((key, value) in properties) {
                            logEntry.append(key).append(": ").append(value).append("\n")
                        }

                        logEntry.append("\n")
                        writer.write(logEntry.toString())
                        writer.flush()

                    } catch (e: IOException) {
                        L_2.f("FileUtils", "Error appending event to file", e)
                    } finally {
                        // close runs even after a write error; writer stays null if opening
                        // failed, and an error from close is only logged.
                        try {
                            writer?.close()
                        } catch (e: IOException) {
                            L_2.f(
                                "FileUtils",
                                "Error closing OutputStreamWriter",
                                e
                            )
                        }
                    }
                }
            }
            // This branch, and the ones for types 9, 10, 11, 15 and 17, only cast the three
            // arguments and pass them unchanged, in the same order, to a static helper on the
            // first argument's class.
            8 -> {
                val keyEmbedderResponder = first as KeyEmbedderResponder
                val entry = second as KeyboardMap.KeyPair
                val keyEvent = third as KeyEvent
                KeyEmbedderResponder.a(keyEmbedderResponder, entry, keyEvent)
            }
            9 -> {
                val iMCenter = first as IMCenter
                val message = second as Message
                val receivedProfile = third as ReceivedProfile
                IMCenter.b(iMCenter, message, receivedProfile)
            }
            10 -> {
                val navigationClient = first as NavigationClient
                val notifyId = second as String
                val fileSetKey = third as String
                NavigationClient.b(navigationClient, notifyId, fileSetKey)
            }
            11 -> {
                val rtsLogUploadManager = first as RtsLogUploadManager
                val logFile = second as File
                val countDownLatch = third as CountDownLatch
                RtsLogUploadManager.a(rtsLogUploadManager, logFile, countDownLatch)
            }
            12 -> {
                val pixelCopyStrategy = first as PixelCopyCapture
                val parentHierarchyNode = second as h_2
                // Masking proceeds only when flag l is false and the bitmap held in g is not
                // recycled; after the recorder call, i is set to true and then k to false, while
                // both skip paths only log at DEBUG and change neither flag.
                if (!pixelCopyStrategy.l.get()
                        ) {
                    val bitmap = pixelCopyStrategy.g
                    if (!bitmap.isRecycled
                        ) {
                        val bounds = pixelCopyStrategy.h.value as Matrix
                        pixelCopyStrategy.j.c(bitmap, parentHierarchyNode, bounds)
                        val recorder = pixelCopyStrategy.a
                        if (recorder != null) {
                            (recorder as ReplayIntegration).onScreenshotRecorded(bitmap)
                        }
                        pixelCopyStrategy.i.set(true)
                        pixelCopyStrategy.k.set(false)
                    } else {
                        pixelCopyStrategy.b.logger.log(
                            SentryLevel.DEBUG,
                            "PixelCopyStrategy is closed, skipping masking"
                        )
                    }
                } else {
                    pixelCopyStrategy.b.logger.log(
                        SentryLevel.DEBUG,
                        "PixelCopyStrategy is closed, skipping masking"
                    )
                }
            }
            13 -> {
                val pixelCopyStrategy = first as PixelCopyCapture
                val decorView = second as View
                val result = third as List<*>
                val synchronizeMaskingDrawable = pixelCopyStrategy.d
                // A drawable's callback is set when a host such as the overlay attaches it, so
                // this check adds the drawable once instead of on every run.
                if (synchronizeMaskingDrawable.callback == null) {
                    decorView.overlay.add(synchronizeMaskingDrawable)
                }
                synchronizeMaskingDrawable.c = result
                synchronizeMaskingDrawable.invalidateSelf()
                // postInvalidate requests the redraw through the view's message queue, so it can
                // be called from a thread other than the UI thread.
                decorView.postInvalidate()
            }
            14 -> {
                val task = first as Runnable
                val options = second as SentryOptions
                val string = third as String
                try {
                    // Any Throwable from the task is caught and logged at ERROR with the given
                    // string appended, so it never reaches the executing thread.
                    task.run()
                } catch (e2: Throwable) {
                    options.logger.log(
                        SentryLevel.ERROR,
                        "Failed to execute task " + string,
                        e2
                    )
                }
            }
            15 -> {
                val linkedList = first as PersistedEventList
                val ref = second as n1_2
                val event = third as ReplayCache
                PersistedEventList.a(linkedList, ref, event)
            }
            16 -> {
                val traceFileCache = first as f_2
                var traceEvent = second as I2_2?
                val chatDetailedState = third as IScope
                // With no span context given, one is built from the scope's propagation context,
                // reusing its trace and span ids, with origin set to "auto"; either way setTrace
                // receives a non-null context and the same scope.
                if (traceEvent == null) {
                    val chatData = chatDetailedState.propagationContext
                    traceEvent =
                        I2_2(chatData.traceId, chatData.spanId, "default", null, null)
                    traceEvent.origin = "auto"
                    traceFileCache.setTrace(traceEvent, chatDetailedState)
                } else {
                    traceFileCache.setTrace(traceEvent, chatDetailedState)
                }
            }
            17 -> {
                val pagView = first as PAGView
                val pagPath = second as String
                val loadListener = third as PAGFile.LoadListener
                PAGView.a(pagView, pagPath, loadListener)
            }
            18 -> {
                val apiCallback = first as ChatApiCallback<*>
                @Suppress("UNCHECKED_CAST")
                val delegateCall = second as Callback<Any?>
                val response = third as Response<Any?>
                // A canceled call turns even a received response into onFailure with
                // IOException("Canceled"); the config object is passed as the call to both
                // callbacks.
                if ((apiCallback.config as p_2
                    ).d.isCanceled) {
                    delegateCall.onFailure(apiCallback.config as p_2,
                        IOException("Canceled"))
                } else {
                    delegateCall.onResponse(apiCallback.config as p_2, response)
                }
            }
            else ->{
                // The throwable is passed on to onFailure as it is, with the same config object
                // serving as the call.
                val apiCallback = first as ChatApiCallback<*>
                @Suppress("UNCHECKED_CAST")
                val delegateCall = second as Callback<Any?>
                val throwable = third as Throwable
                delegateCall.onFailure(apiCallback.config as p_2, throwable)
            }
        }
    }
}
