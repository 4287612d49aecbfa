/*
 * Runs one of eleven unrelated tasks, chosen by an integer tag, on whichever thread executes it: a
 * suggested-event prediction, transport dispatch, InMobi calls, UI guides and overlays, music
 * progress updates, and Sentry screenshot and first-draw work. Each branch of run casts the four
 * untyped fields back to the types it needs, so the constructor that filled them must put each
 * argument in the slot that branch reads; a mismatch throws ClassCastException when run executes.
 * The fields are never changed after construction, and each run call does just the one branch its
 * tag selects.
 */
package app.dispatch

import com.facebook.FacebookSdk
import com.facebook.appevents.suggestedevents.FeatureExtractor
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.Utility
import app.context.AppHelper
import crashguard.CrashGuard
import app.host.MusicPlayerDialog
import databinding.CoachmarkViewBinding
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.appevents.ml.ModelManager
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.b7
import com.inmobi.media.e5_2
import com.inmobi.media.e_2
import com.inmobi.media.u6_2
import com.inmobi.media.xd
import com.inmobi.media.yd
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.jaygoo.widget.RangeSeekBar
import com.sylabex.compat.BaseActivity
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.adapter.CardStackAdapter
import com.sylabex.party.lucky.ActionDispatchRunnable
import com.sylabex.party.music.MusicController
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.view.GiftingFloatingView
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.IScopes
import io.sentry.NoOpLogger
import io.sentry.ScopesAdapter
import io.sentry.SentryOptions
import io.sentry.android.core.BuildInfoProvider
import io.sentry.android.core.EnvelopeFileObserverIntegration
import io.sentry.android.core.internal.util.FirstDrawDoneListener
import io.sentry.android.core.internal.util.ScreenshotUtils
import java.util.Locale
import java.util.logging.Logger
import scheduling.TaskScheduler
import transport.DeliveryContext
import transport.DeliveryEvent
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Holds four untyped arguments and a tag. The secondary constructors below reorder their
 * parameters into fourth, third, first and second to fit the casts of tags 0, 2, 4 and 8; every
 * other tag is built through this primary constructor in field order.
 */
class DispatchRunnable(
    val fourth:Any?,
    val third:Any?,
    val first:Any?,
    val second:Any?,
    val tag: Int
) : Runnable {

    override fun run() {
        // tag selects which task this runnable was built for
        when (tag) {
            // Builds dense and text features for a clicked view, asks the model for an app-event
            // label, records it per path and acts on labels other than "other".
            0 -> {
                val viewData = fourth as JSONObject
                val buttonText = third as String
                val pathID = first as String
                val instance = second as ViewOnClickListener
                // Skips all work while CrashGuard reports this listener class as crashing.
                if (CrashGuard.isCrashing(ViewOnClickListener::class.java)) {
                    return
                }
                // The inner catch swallows ordinary exceptions from feature building or
                // prediction; only other Throwables, such as Errors, reach CrashGuard.
                try {
                    try {
                        val appName = Utility.getAppName(FacebookSdk.getApplicationContext()) as String
                        val lowerAppName = appName.lowercase(Locale.getDefault())
                        val denseFeatures = FeatureExtractor.getDenseFeatures(viewData, lowerAppName)
                        val textFeature = FeatureExtractor.getTextFeature(buttonText, instance.activityName, lowerAppName)
                        // With no dense features, nothing is predicted or recorded for this path.
                        if (denseFeatures != null) {
                            val predictions = ModelManager.predict(
                                ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                arrayOf(denseFeatures),
                                arrayOf(textFeature)
                            )
                            if (predictions != null) {
                                // One input row is passed, so the first entry is that row's label.
                                val label = predictions[0]
                                PredictionHistoryManager.addPrediction(pathID, label)
                                // An "other" label is still kept in the prediction history but is
                                // not processed further.
                                if (label != "other") {
                                    ViewOnClickListener.processPredictedResult(label, buttonText, denseFeatures)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ViewOnClickListener::class.java, e)
                }
            }
            // Looks up the backend by the target's backend name; if none is registered, a warning
            // is logged and the event is not sent.
            1 -> {
                val scheduler = fourth as TaskScheduler
                val target = third as DeliveryContext
                val event = second as DeliveryEvent
                val logger = Logger.getLogger(TaskScheduler::class.java.name)
                try {
                    val backend = scheduler.backends.get(target.backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + target.backendName + "' is not registered"
                        logger.warning(message)
                        IllegalArgumentException(message)
                    } else {
                        // The backend takes the event (the transport stand-in keeps no event
                        // store to persist it in first).
                        backend.send(target, event)
                    }
                } catch (e: Exception) {
                    // Exceptions from lookup or send are logged as warnings and not rethrown.
                    logger.warning("Error scheduling event " + e.message)
                }
            }
            2 -> {
                // Arguments go to b7.a in its order: the b7 instance, the Context, the String and
                // the u6_2, read from fourth, first, third and second.
                b7.a(fourth as b7, first as Context, third as String, second as u6_2)
            }
            3 -> {
                xd.b(fourth as e_2, third as AdConfig, first as yd, second as e5_2)
            }
            4 -> {
                val config = fourth as JSONObject
                val appID = third as String
                val listener = first as Context
                val accessKey = second as SdkInitializationListener
                // Here the local listener holds the Context and accessKey the
                // SdkInitializationListener; they are passed with the app id and config in that
                // order.
                InMobiSdk.a(listener, accessKey, appID, config)
            }
            5 -> {
                val view = fourth as View
                val it_ = third as BaseActivity
                val _entity = first as CardStackAdapter
                val binding = second as CoachmarkViewBinding
                // The guide is shown only while the home tab is current; otherwise nothing
                // changes.
                if (MainActivity.currentTabPage == "home") {
                    val location = IntArray(2)
                    // location[1] is the view's top edge in window coordinates, used below as the
                    // base for the top margin.
                    view.getLocationInWindow(location)
                    // The guide is the anchor's size less 15dp in width and 8dp in height; e.g. an
                    // anchor whose top is at y 300 gets a guide whose top margin is 300 plus the
                    // pixel value of 10dp, inset 7.5dp on each side.
                    val params = FrameLayout.LayoutParams(view.getWidth() - DensityUtils.dp2px(AppHelper.getApplication(), 15.0f), view.getHeight() - DensityUtils.dp2px(AppHelper.getApplication(), 8.0f))
                    params.topMargin = location[1] + DensityUtils.dp2px(AppHelper.getApplication(), 10.0f)
                    params.marginStart = DensityUtils.dp2px(AppHelper.getApplication(), 7.5f)
                    params.marginEnd = DensityUtils.dp2px(AppHelper.getApplication(), 7.5f)
                    // If the content root is not a FrameLayout, the guide is not added, yet the
                    // lines after this still run.
                    val contentRoot = it_.window.decorView.findViewById<View>(android.R.id.content)
                    (if (contentRoot is FrameLayout) {
                        contentRoot
                    } else {
                        null
                    })?.addView(binding.root, params)
                    // A tap on the guide removes it.
                    binding.root.setOnClickListener { (it.parent as? ViewGroup)?.removeView(it) }
                    com.facebook.appevents.cloudbridge.d_2.E("ofo_first_guide", false)
                    // The adapter's first-guide flag is cleared whether or not the guide view was
                    // added.
                    _entity.isFirstGuide = false
                }
            }
            6 -> {
                val musicInfo = fourth as MusicInfo
                val binding = third as MusicPlayerDialog
                val controller = first as MusicController
                val currentSeekBarProgress = second as Ref.IntRef
                // Status 1 animates from the mixer's live position; any other status shows the
                // saved seek-bar value.
                if (musicInfo.status==1){
                    val currentTime = controller.rtcEngine.getAudioMixingCurrentPosition().toLong().toInt()
                    val duration = controller.rtcEngine.getAudioMixingDuration().toLong().toInt()
                    binding.startProgressAnimation(currentTime,duration);
                }else{
                    // Sets the range bar to the saved progress and the label to its whole seconds,
                    // e.g. 65432 becomes 65 by integer division; failures are only printed.
                    try {
                        binding.binding.apply {
                            (sectionLayoutTwo as RangeSeekBar).setProgress(currentSeekBarProgress.element.toFloat())
                            (labelOne as TextView).text = MusicPlayerDialog.formatTime((currentSeekBarProgress.element / 1000))
                        }
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }

                }
            }
            7 -> {
                val _this = fourth as GiftingFloatingView
                val tips = third as CharSequence
                val anchor = second as View
                val activity = first as Activity
                try {
                    // The root consumes every touch, so touches do not reach views beneath the
                    // overlay.
                    _this.viewGiftingFloatingBinding.root.setOnTouchListener{ v,e->return@setOnTouchListener true }
                    // The entry's label (its second view) shows the tips.
                    (_this.viewGiftingFloatingBinding.secondView as AppCompatTextView).text= tips
                    // -1 is MATCH_PARENT, so the overlay covers the whole decor view.
                    val matchParent = ViewGroup.LayoutParams(-1, -1)
                    val decor = activity.window.decorView as ViewGroup
                    decor.addView(_this, matchParent)
                    // Marked visible only after the overlay is attached to the decor view.
                    _this.contentVisible = true
                    // Posting queues the follow-up on the view's message queue, so it runs after
                    // the current work instead of inside this call.
                    _this.post(ActionDispatchRunnable(5, _this, anchor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            8 -> {
                val file = fourth as EnvelopeFileObserverIntegration
                val isRetry = first as IScopes
                val filesNames = second as SentryOptions
                val filePathSendEnvelopePath = third as String
                // The integration's own register starts the outbox sender for the options'
                // outbox path (filePathSendEnvelopePath) under its start lock, unless it was
                // closed meanwhile.
                file.register(isRetry, filesNames)
            }
            9 -> {

                // Here countDownLatch holds the result reference and activity holds the latch;
                // fourth is cast but not read.
                @Suppress("UNCHECKED_CAST")
                val countDownLatch = third as AtomicReference<Any?>
                val element = first as Activity
                val atomicReference = fourth as Any?
                val activity = second as CountDownLatch
                try {
                    // The result is stored before the latch opens, so a thread waiting on it sees
                    // the value. The screenshot of the activity (element) is taken by Sentry's
                    // screenshot utility; failures are logged to the no-op logger.
                    countDownLatch.set(
                        ScreenshotUtils.captureScreenshot(
                            element, NoOpLogger.getInstance(), BuildInfoProvider(NoOpLogger.getInstance())
                        )
                    )
                } finally {
                    // Counting down in finally releases the waiting thread even if capture throws,
                    // so it does not block forever.
                    activity.countDown()
                }
            }
            10 -> {
                val runnable = fourth as Window
                val result = third as Window.Callback
                val toJsonString = first as Runnable
                val message = second as BuildInfoProvider
                // peekDecorView returns null when the window has no decor yet; then neither the
                // callback nor the draw listener is set.
                val decorView = runnable.peekDecorView()
                if (decorView != null) {
                    runnable.callback = result
                    // The runnable is registered to run on the decor view's next draw, with the
                    // build info passed along.
                    FirstDrawDoneListener.registerForNextDraw(decorView, toJsonString, message)
                }
            }
            else -> {
                // Any tag outside 0 to 10 lands here: the view is drawn into the given canvas.
                val logger = first as ILogger
                val view = fourth as View
                val screenshot = third as Canvas
                val decorCountDownLatch = second as CountDownLatch
                try {
                    view.draw(screenshot)
                } catch (e: Throwable) {
                    logger.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", e)
                } finally {
                    // The latch is counted down on success and failure alike, so the thread
                    // waiting for the drawing is always released.
                    decorCountDownLatch.countDown()
                }
            }
        }

    }

    /**
     * Builds tag 0 with viewData in fourth, buttonText in third, pathID in first and the listener
     * in second, matching the casts in that branch.
     */
    constructor(viewData: JSONObject, buttonText: String, listener: ViewOnClickListener, pathID: String) :this(viewData, buttonText, pathID, listener, 0){

    }

    /**
     * Builds tag 2 with the b7 in fourth, the String in third, the Context in first and the u6_2
     * in second.
     */
    constructor(config: b7, listener: Context, accessKey: String, appID: u6_2) :this(config, accessKey, listener, appID, 2){

    }


    // Constructor từ 4 tham số
    constructor(listener: Context, accessKey: SdkInitializationListener, appID: String,config: JSONObject) : this(config, appID, listener, accessKey, 4)

    /**
     * first always gets the global scopes; isRetry goes to second and filesNames to third, matching the casts
     * in case 8.
     */
    constructor(_this: EnvelopeFileObserverIntegration, isRetry: SentryOptions, filesNames: String) : this(_this, filesNames, ScopesAdapter.getInstance(), isRetry, 8)

}
