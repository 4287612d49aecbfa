/*
 * Bundles unrelated callbacks and helpers into one class. Its single target field holds the object
 * each method works on: a photo view or its attacher, a context, executor, messenger, activity,
 * adapter, coordinator layout, text helper, swipe behavior, ad renderer, install receiver, queue
 * or map. Each method casts target to the type it needs, so an instance serves only the methods
 * that match what a constructor stored. The font methods pick the closest weight and italic match,
 * load fonts through temporary files and record native handles in the map. The Lottie cache
 * methods prepare a cache directory and stream data into it, the lock methods pool entries in a
 * capped queue, and the photo gesture methods move, scale and fling the image while fading its
 * background during drags.
 */
package app.support

import com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter.ItemEventListener
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import android.os.Messenger
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.D0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.CoordinatorLayoutAccess
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import com.android.volley.ExecutorDelivery
import com.android.volley.Request
import com.android.volley.Response
import com.bumptech.glide.load.model.ByteArrayLoader
import com.google.android.material.behavior.SwipeDismissBehaviorAccess
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.resources.CancelableFontCallback
import com.airbnb.lottie.network.FileExtension
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener
import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.behavior.SwipeDismissBehavior
import androidx.core.graphics.TypefaceCompatUtil
import com.wanglu.photoviewerlibrary.photoview.PhotoView
import com.github.chrisbanes.photoview.FlingRunnable
import com.github.chrisbanes.photoview.PhotoViewAttacher
import com.github.chrisbanes.photoview.OnGestureListener as OnPhotoGestureListener
import io.sentry.android.core.L_2
import com.google.ads.mediation.fyber.FyberRewardedVideoRenderer
import photo.viewer.FloatIntCallback as AlphaState
import photo.viewer.FragmentFloatIntCallback as DragListener
import diskcache.KeyLock
import com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter as ItemListAdapter
import zoom.FadeUpdateListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Objects
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

open class MultiHelper : OnApplyWindowInsetsListener, ProfileInstaller.DiagnosticsCallback, ByteArrayLoader.Converter<ByteBuffer>,
    InneractiveFullScreenAdRewardedListener, D0_2, ItemEventListener, AccessibilityViewCommand,
    CancelableFontCallback.ApplyFont, OnPhotoGestureListener {
    /**
     * Every method reads this field through a cast, so calling a method whose expected type
     * differs from what was stored throws a ClassCastException.
     */
    @JvmField
    var target: Any? = null

    // The type selects what the helper holds: 6 an insets builder, 15 a pool queue, 24 nothing, else a map.
    constructor(type: Int) {
        when (type) {
            6 -> {
                // SDK 30 and up, 29, and older each get their own implementation: the builder
                // picks it from Build.VERSION.SDK_INT itself.
                target = WindowInsetsCompat.Builder()
            }
            15 -> target = ArrayDeque<Any>()
            24 -> target = null
            else -> target = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Wraps any object as target; findBestInfo uses this to wrap the current helper.
     */
    constructor(target: Any?) { this.target = target }

    /**
     * Leaves target null, so only methods that never read target, such as convert or getDataClass,
     * can be used.
     */
    constructor()

    /**
     * 图片显示渐显动画
     */
    fun fadeInPhoto() {
        val target = this.target as PhotoView
        // When the background has already faded to zero and an exit listener is set, the view
        // exits instead of fading back in.
        if (target.getRootView().getBackground().getAlpha() == 0 && target.exitListener != null) {
            target.exit()
            return
        }
        // Both animators run for 200 ms from the current values up to fully opaque: 1.0 for the
        // view and 255 for the background.
        val ofFloat = ValueAnimator.ofFloat(target.getAlpha(), 1.0f)
        val ofInt: ValueAnimator =
            ValueAnimator.ofInt(target.getRootView().getBackground().getAlpha(), 255)
        ofFloat.duration = 200
        ofInt.duration = 200
        ofFloat.addUpdateListener(FadeUpdateListener(this, 0))
        ofFloat.start()
        ofInt.addUpdateListener(FadeUpdateListener(this, 1))
        ofInt.start()
        // Scrolling by the negated offset returns the content to the origin; for example, a scroll
        // of (0, 300) starts a scroll of (0, -300) over the same 200 ms.
        target.scroller.startScroll(
            target.getScrollX(),
            target.getScrollY(),
            -target.getScrollX(),
            -target.getScrollY(),
            200
        )
        target.postInvalidate()
        // Resets the shared drag values to opaque, so the next drag in onDrag starts reducing from
        // 1.0 and 255 rather than from stale values.
        if (target.dragState != null) {
            val alphaState: AlphaState = target.dragState as AlphaState
            alphaState.alpha.element = 1.0f
            alphaState.backgroundAlpha.element = 255
        }
    }

    val cacheDirectory: File
        get() {
            // Target must be a Context; each access checks the directory again, so it is recreated
            // if it was removed.
            val context = target as Context
            val file = File(context.getCacheDir(), "lottie_network_cache")
            // A plain file with the directory's name would block mkdirs, so it is deleted first.
            if (file.isFile()) {
                file.delete()
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

    fun deliverResponse(request: Request<*>, response: Response<*>, runnable: Runnable?) {
        // Volley's executor delivery marks the request delivered under its lock (so readers
        // holding that lock see it), adds the "post-response" marker and hands the delivery
        // (response, then runnable) to the executor.
        ExecutorDelivery(target as Executor).postResponse(request, response, runnable)
    }

    @Throws(IOException::class)
    fun writeToCache(
        key: String,
        inputStream: InputStream,
        extension: FileExtension
    ): File {
        // The name is built with temp set to true, so the file written and returned has the
        // temporary extension.
        val fileName = cacheFileName(key, extension, true)
        val file = File(cacheDirectory, fileName)
        try {
            val fileOutputStream: OutputStream = kotlin.reflect.full.a.h(FileOutputStream(file), file)
            try {
                // Copies in 1024-byte chunks until read returns -1; a read of zero bytes writes
                // nothing and the loop keeps going.
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    fun getBinder2(): IBinder {
        // Target must be a Messenger.
        return (target as Messenger).getBinder()
    }

    override fun b(query: String) {
        // Target must be the detail activity; Android's Filter.filter runs the filtering
        // asynchronously and publishes the results to the adapter.
        val adapter: ItemListAdapter = (target as ConfigurationItemDetailActivity).adapter
        adapter.filter.filter(query)
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
        val message = when (code) {
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
            else -> ""
        }
        Log.d("ProfileInstaller", message)
    }

    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 take the other logging path with data cast to Throwable, so for those
        // codes data must be a Throwable or null, or the cast throws.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            L_2.f("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun e(query: String) {
        // Does the same as b: it filters the activity's adapter by the query.
        val adapter: ItemListAdapter = (target as ConfigurationItemDetailActivity).adapter
        adapter.filter.filter(query)
    }

    fun createFromFontFamily(
        context: Context,
        family: FontFamilyFilesResourceEntry,
        resources: Resources,
        style: Int
    ): Typeface? {
        // Bit 1 of style is Typeface.BOLD and bit 2 is Typeface.ITALIC, so style 3 asks for weight
        // 700 in italic.
        val weight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        val entries: Array<FontFileResourceEntry> = family.entries
        var bestScore = Int.MAX_VALUE
        var best: FontFileResourceEntry? = null
        for (entry in entries) {
            // Weight distance counts double, plus 1 for an italic mismatch. For style 3, an italic
            // 400 entry scores 600 and a non-italic 700 entry scores 1, so the 700 entry wins.
            val score = Math.abs(entry.weight - weight) * 2 +
                (if (entry.isItalic == italic) 0 else 1)
            // The strict comparison keeps the earliest entry among equal scores.
            if (best == null || bestScore > score) {
                best = entry
                bestScore = score
            }
        }
        // best is null only when the family has no entries.
        if (best == null) {
            return null
        }
        val resourceId = best.resourceId
        val fileName = best.fileName
        // TypefaceCompat creates it through its implementation for this SDK and caches only a
        // successfully created typeface, under the resource's key.
        val typeface = TypefaceCompat.createFromResourcesFontFile(context, resources, resourceId, fileName, style)
        val nativeInstance = getNativeInstance(typeface)
        // A zero handle means no typeface or a failed reflective read, and such results are not
        // recorded; target must be the map made by the default constructor branch.
        if (nativeInstance != 0L) {
            (target as ConcurrentHashMap<Any, Any>).put(nativeInstance, family)
        }
        return typeface
    }

    override fun convert(data: ByteArray): ByteBuffer {
        // The buffer is backed by the given array without copying, so later changes to the array
        // show through the buffer.
        return ByteBuffer.wrap(data)
    }

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun onPrimaryEvent() {
        val adapter = target as ItemListAdapter
        // Nothing happens when the adapter has no listener.
        adapter.listener?.onPrimaryEvent()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as CoordinatorLayout
        // Unchanged insets, including null against null, skip all work and the layout request.
        // Otherwise the layout keeps them, draws the status bar background only with a top inset
        // (drawing is skipped with no top inset and no background), lets each fitting child's
        // behavior consume unconsumed insets and requests a layout.
        return CoordinatorLayoutAccess.setWindowInsets(layout, insets)
    }

    fun createFromFontInfo(context: Context, fonts: Array<FontInfo>, style: Int): Typeface? {
        var stream: InputStream? = null
        // Returning early on an empty array guarantees that findBestInfo returns a non-null entry,
        // which the non-null assertion below relies on.
        if (fonts.size < 1) {
            return null
        }
        val font = findBestInfo(style, fonts)
        try {
            stream = context.getContentResolver().openInputStream(font!!.uri)
            return createFromInputStream(context, stream)
        } catch (e: IOException) {
            return null
        } finally {
            TypefaceCompatUtil.closeQuietly(stream)
        }
    }

    override fun onSecondaryEvent() {
        val adapter = target as ItemListAdapter
        // Nothing happens when the adapter has no listener.
        adapter.listener?.onSecondaryEvent()
    }

    fun createFromInputStream(context: Context, stream: InputStream?): Typeface? {
        // No temporary file means there is nowhere to copy the font data, so the method gives up.
        val file = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            // A null stream returns null but still passes through the finally block, so the
            // temporary file is deleted on every path once it exists.
            if (!TypefaceCompatUtil.copyToFile(file, stream ?: return null)) {
                return null
            }
            // The typeface is built from the copied file before the finally block deletes it; a
            // RuntimeException from an unreadable font becomes null.
            return Typeface.createFromFile(file.getPath())
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String,
        style: Int
    ): Typeface? {
        // Works like createFromInputStream, but copies the raw resource with the given id into the
        // temporary file.
        val file = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            if (!TypefaceCompatUtil.copyToFile(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.getPath())
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    override fun apply(typeface: Typeface) {
        val helper = target as CollapsingTextHelper
        // The helper cancels its pending font callback and, only when a different typeface
        // (by reference) is set, stores it and recalculates.
        helper.setCollapsedTypeface(typeface)
    }

    fun createWeightStyle(context: Context, typeface: Typeface, weight: Int, italic: Boolean): Typeface {
        var result: Typeface? = null
        try {
            // Typeface.create with an explicit weight exists from API 28; any RuntimeException
            // leaves result null, and the original typeface is returned unchanged.
            result = Typeface.create(typeface, weight, italic)
        } catch (e: RuntimeException) {
            // Fall back to the given typeface.
        }
        return result ?: typeface
    }

    override fun onAdRewarded(spot: InneractiveAdSpot?) {
        (target as FyberRewardedVideoRenderer).rewardedAdCallback.onUserEarnedReward(RewardItem.DEFAULT_REWARD)
        (target as FyberRewardedVideoRenderer).rewardedAdCallback.onVideoComplete()
    }

    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        // When the behavior refuses the view, false is returned and the action counts as not
        // handled.
        if (behavior.canSwipeDismissView(view)) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = ViewCompat.getLayoutDirection(view) == 1
            val swipeDirection = SwipeDismissBehaviorAccess.swipeDirection(behavior)
            // The view moves left when the direction is 0 in RTL or 1 in LTR, and right otherwise;
            // for example, LTR with direction 0 moves it right by its width.
            ViewCompat.offsetLeftAndRight(
                view,
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.getWidth() else view.getWidth()
            )
            // The view is moved a full width sideways and hidden, then the listener is told.
            view.setAlpha(0.0f)
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    fun findBestInfo(style: Int, fonts: Array<FontInfo>): FontInfo? {
        // The wrapper is only used to read each FontInfo's weight and italic flag.
        val styleReader = MultiHelper(this)
        val weight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Same scoring as createFromFontFamily, so ties also keep the earliest font; the
            // result is null only for an empty array.
            val score = Math.abs(styleReader.getWeight(font) - weight) * 2 +
                (if (styleReader.isItalic(font) == italic) 0 else 1)
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    fun getWeight(font: Any): Int {
        return (font as FontInfo).weight
    }

    fun isItalic(font: Any): Boolean {
        return (font as FontInfo).isItalic
    }

    fun acquire(): KeyLock {
        // Target must be the queue made by constructor type 15; polling under the queue's lock
        // lets threads share the pool, and a new KeyLock is made when the pool is empty.
        val queue = target as Queue<Any?>
        val entry = synchronized(queue) { queue.poll() as KeyLock? }
        return entry ?: KeyLock()
    }

    fun release(entry: KeyLock) {
        val queue = target as Queue<Any?>
        synchronized(queue) {
            // The pool holds at most 10 entries; any further released entry is not kept.
            if (queue.size < 10) {
                queue.offer(entry)
            }
        }
    }

    override fun onDrag(dx: Float, dy: Float) {
        val attacher = target as PhotoViewAttacher
        // No drag handling at all while a pinch scale is in progress.
        if (attacher.scaleDetector.isInProgress()) {
            return
        }
        val parent: ViewParent? = attacher.imageView.getParent()
        // A drag becomes vertical once |dy| exceeds |dx| by more than 0.5, for example dx 1 and dy
        // 2, and it stays vertical after that.
        if (!attacher.verticalDragging && Math.abs(dy) - Math.abs(dx) > 0.5) {
            attacher.verticalDragging = true
        }
        // Dismiss dragging needs a drag listener, a vertical drag and no zoom above 1.0, and is
        // skipped when dragState is -3.
        if (attacher.dragListener != null && attacher.verticalDragging && attacher.getScale() <= 1.0f &&
            PhotoViewAttacher.dragState != -3
        ) {
            PhotoViewAttacher.dragState = -2
            val listener = attacher.dragListener as DragListener
            val fragment = listener.fragment
            // 2131364041 is the photo view, 2131365120 the root layout
            (fragment.requireView().findViewById<View>(2131364041) as PhotoView).scrollBy((-dx).toInt(), (-dy).toInt())
            val alpha = listener.alpha
            // Downward motion lowers the alpha by 0.001 per pixel and the background by half a
            // unit per pixel: dy 100 takes the alpha from 1.0 to 0.9 and the background from 255
            // to 205.
            val newAlpha = alpha.element - 0.001f * dy
            alpha.element = newAlpha
            val backgroundAlpha = listener.backgroundAlpha
            val newBackgroundAlpha = backgroundAlpha.element - (dy * 0.5).toInt()
            backgroundAlpha.element = newBackgroundAlpha
            // The clamps keep the alpha within 0 to 1 and the background alpha within 0 to 255;
            // the drawable receives only the clamped value.
            if (newAlpha > 1f) {
                alpha.element = 1.0f
            } else if (newAlpha < 0f) {
                alpha.element = 0.0f
            }
            if (newBackgroundAlpha < 0) {
                backgroundAlpha.element = 0
            } else if (newBackgroundAlpha > 255) {
                backgroundAlpha.element = 255
            }
            val root: View = fragment.requireView().findViewById<View>(2131365120) as FrameLayout
            val background: Drawable = root.getBackground()
            background.setAlpha(backgroundAlpha.element)
            // While the alpha stays at 0.6 or above it doubles as the image scale, so the picture
            // shrinks around its centre as it fades.
            if (alpha.element >= 0.6) {
                val photoView = fragment.requireView().findViewById<View>(2131364041) as PhotoView
                val photoAttacher: PhotoViewAttacher = photoView.getAttacher()
                val scale = alpha.element
                val imageView = photoAttacher.imageView
                photoAttacher.setScale(
                    scale,
                    (imageView.getRight() / 2).toFloat(),
                    (imageView.getBottom() / 2).toFloat(),
                    false
                )
            }
        }
        // The translation is applied in every case that was not stopped by scaling, whether or not
        // dismiss dragging ran.
        attacher.transformMatrix.postTranslate(dx, dy)
        attacher.applyMatrix()
        if (!attacher.verticalDragging && attacher.allowParentIntercept &&
            !attacher.scaleDetector.isInProgress() && !attacher.blockParentIntercept
        ) {
            val scrollEdge = attacher.scrollEdge
            // Touch interception goes back to the parent only for horizontal drags that are
            // allowed and not blocked, when scrollEdge is 2, or is 0 with dx at least 1, or is 1
            // with dx at most -1.
            if ((scrollEdge == 2 || scrollEdge == 0 && dx >= 1.0f || scrollEdge == 1 && dx <= -1.0f) && parent != null) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    override fun onFling(velocityX: Float, velocityY: Float) {
        val attacher = target as PhotoViewAttacher
        // A new fling runnable replaces the attacher's previous one before it is posted.
        val flingRunnable = FlingRunnable(attacher, attacher.imageView.getContext())
        attacher.flingRunnable = flingRunnable
        val imageView = attacher.imageView
        // The fling bounds are the view's content area, which excludes padding on both axes.
        val width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight()
        val imageView1 = attacher.imageView
        flingRunnable.fling(
            width,
            imageView1.getHeight() - imageView1.getPaddingTop() - imageView1.getPaddingBottom(),
            velocityX.toInt(),
            velocityY.toInt()
        )
        attacher.imageView.post(attacher.flingRunnable)
    }

    override fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
        val attacher = target as PhotoViewAttacher
        // Scaling is allowed when it stays inside the limits or moves back toward them: at the
        // maximum, a factor of 0.9 applies but 1.1 is ignored.
        if ((attacher.getScale() < attacher.maxScale || scaleFactor < 1.0f) &&
            (attacher.getScale() > attacher.minScale || scaleFactor > 1.0f)
        ) {
            attacher.transformMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
            attacher.applyMatrix()
        }
    }

    companion object {
        @JvmStatic
        fun cacheFileName(key: String, extension: FileExtension, temp: Boolean): String {
            // Each run of non-word characters is removed from the key, so the key "my anim-1"
            // gives "lottie_cache_myanim1" followed by the chosen extension.
            return StringBuilder("lottie_cache_").append(key.replace(Regex("\\W+"), ""))
                .append(if (temp) extension.tempExtension() else extension.extension).toString()
        }

        @JvmStatic
        fun getNativeInstance(typeface: Typeface?): Long {
            // A null typeface gives 0, which callers treat as "no handle".
            if (typeface == null) {
                return 0L
            }
            return try {
                // Reads the platform Typeface's private native_instance field by reflection; a
                // missing or inaccessible field is logged and gives 0.
                val declaredField: Field = Typeface::class.java.getDeclaredField("native_instance")
                declaredField.setAccessible(true)
                (declaredField.get(typeface) as Number).toLong()
            } catch (e: NoSuchFieldException) {
                L_2.f("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e)
                0L
            } catch (e: IllegalAccessException) {
                L_2.f("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e)
                0L
            }
        }

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): MultiHelper {
            // The framework's obtain takes the hierarchical flag before the selection mode, so the
            // last two arguments are passed in the opposite order to this method's parameters.
            return MultiHelper(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode))
        }
    }
}
