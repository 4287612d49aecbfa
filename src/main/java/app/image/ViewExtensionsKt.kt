/*
 * Kotlin extension helpers for views: text styling, Glide image loading from a path or URL, PAG
 * playback, animated drawable decoding and window pixel capture. The Glide loaders share one flow.
 * They return early on a null or empty src or when ActivityCompatHelper.assertValidRequest rejects
 * the view's context. They prefix a CDN base to any src not starting with "http", build the
 * signature from the raw src rather than the expanded URL, then apply transforms and load into the
 * view. The object at the end republishes three helpers as static methods.
 */
@file:JvmName("ViewExtensions")

package app.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import app.accessibility.AccessibilityDelegateVariant
import app.cachekey.AvatarCacheKey
import app.context.AppHelper
import app.listeners.PixelCopyListener
import com.bumptech.glide.load.Transformation
import app.transitionoptions.TransitionPresets
import com.bumptech.glide.Glide
import com.bumptech.glide.f_2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.compat.DensityUtils
import java.io.IOException
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGView

public fun android.widget.TextView.addStrikeThrough() {
    // OR keeps every other paint flag already set on the text.
    paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
}

public fun android.widget.TextView.applyAccessibilityDelegate() {
    ViewCompat.setAccessibilityDelegate(
        this, AccessibilityDelegateVariant(1)
    )
}

/**
 * Colours only the first occurrence of highLight; e.g. content "abcabc" with "bc" spans indexes 1
 * to 3, and a missing highLight shows the plain text.
 */
public fun android.widget.TextView.highlightText(content: String, highLight: String, color: Int) {
    val index = content.indexOf(highLight)
    if (index < 0) {
        setText(content as CharSequence)
        return
    }
    val spannable = android.text.SpannableStringBuilder(content)
    spannable.setSpan(
        android.text.style.ForegroundColorSpan(color),
        index,
        index + highLight.length,
        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setText(spannable)
}

public val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * Loads an image into this ImageView with Glide, keyed by the given path.
 * If the string doesn't start with http, prepends the image host.
 */
public fun ImageView.loadImage(src: String?): Unit? {
    // Returns null only for a null src; an empty src or rejected context still returns Unit even
    // though nothing is loaded.
    if (src == null) return null
    if (src.isNotEmpty() && ActivityCompatHelper.assertValidRequest(context)) {
        val url = if (src.startsWith("http")) src else {
            "https://cdn.example/api/sns/v1/app/simage/$src"
        }
        Glide.with(this)
            .load(url)
            .signature(AvatarCacheKey(src))
            .into(this)
    }
    return Unit
}

public fun ImageView.loadImageWithTransforms(src: String?, vararg transformations: Transformation<Bitmap>) {
    if (src.isNullOrEmpty()) return
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    // An empty vararg loads nothing, so callers must pass at least one transformation.
    if (transformations.isEmpty()) return
    val url = if (src.startsWith("http")) src else {
        "https://cdn.example/api/sns/v1/app/simage/$src"
    }
    Glide.with(this)
        .load(url)
        .signature(AvatarCacheKey(src))
        .transform(*transformations)
        .into(this)
}

public fun PAGImageView.playPagFromAssets(fileName: String, repeatCount: Int, scaleMode: Int) {
    // Loads the file from the application's assets, so any caller context works; the composition
    // is set before repeat count, scale mode and play.
    setComposition(PAGFile.Load(AppHelper.application.assets, fileName))
    setRepeatCount(repeatCount)
    setScaleMode(scaleMode)
    play()
}

public fun PAGImageView.playPag(fileName: String, repeatCount: Int = 0) {
    // Uses the same fixed scale mode of 3 that playPagFile uses.
    playPagFromAssets(fileName, repeatCount, 3)
}

public fun PAGView.playPagFile(file: PAGFile, repeatCount: Int = 0) {
    setComposition(file)
    setRepeatCount(repeatCount)
    setScaleMode(3)
    play()
}

public fun ImageView.loadCenterCroppedRounded(src: String?, cornerRadiusPx: Int) {
    if (src.isNullOrEmpty()) return
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    val url = if (src.startsWith("http")) src else {
        "https://cdn.example/api/sns/v1/app/simage/$src"
    }
    Glide.with(this)
        .load(url)
        .transform(CenterCrop(), RoundedCorners(cornerRadiusPx))
        .transition(TransitionPresets.defaultTransition())
        .signature(AvatarCacheKey(src))
        .into(this)
}

public fun ImageView.loadImageTransformed(src: String?, first: Float, second: Float) {
    if (src.isNullOrEmpty()) return
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    val url = if (src.startsWith("http")) src else {
        "https://cdn.example/api/sns/v1/app/simage/$src"
    }
    Glide.with(this)
        .load(url)
        .transform(CenterCrop(), GranularRoundedCorners(first, second, second, first))
        .transition(TransitionPresets.defaultTransition())
        .signature(AvatarCacheKey(src))
        .into(this)
}

/**
 * Same load as loadCenterCroppedRounded, but returns null for a null src and Unit otherwise.
 */
public fun ImageView.loadRoundedImage(src: String?, cornerRadiusPx: Int): Unit? {
    if (src == null) return null
    if (src.isNotEmpty() && ActivityCompatHelper.assertValidRequest(context)) {
        val url = if (src.startsWith("http")) src else {
            "https://cdn.example/api/sns/v1/app/simage/$src"
        }
        Glide.with(this)
            .load(url)
            .transform(CenterCrop(), RoundedCorners(cornerRadiusPx))
            .transition(TransitionPresets.defaultTransition())
            .signature(AvatarCacheKey(src))
            .into(this)
    }
    return Unit
}

public fun ImageView.loadDefaultRoundedImage(src: String?) {
    // Uses a 10 dp radius converted to pixels for this view.
    loadRoundedImage(src, DensityUtils.dpToPx(this, 10f))
}

public fun ImageView.loadImageSimple(src: String?): Unit? {
    if (src == null) return null
    if (src.isNotEmpty() && ActivityCompatHelper.assertValidRequest(context)) {
        val url = if (src.startsWith("http")) src else {
            "https://cdn.example/api/sns/v1/app/simage/$src"
        }
        Glide.with(this)
            .load(url)
            .signature(AvatarCacheKey(src))
            .into(this)
    }
    return Unit
}

public fun ImageView.loadImageWithPlaceholder(src: String?, @DrawableRes placeholder: Int) {
    if (src.isNullOrEmpty()) return
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    val url = if (src.startsWith("http")) src else {
        "https://cdn.example/api/sns/v1/app/simage/$src"
    }
    Glide.with(this)
        .load(url)
        .signature(AvatarCacheKey(src))
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}

public fun ImageView.loadAnimatedDrawable(@DrawableRes resId: Int, loopCount: Int = -1): AnimatedImageDrawable? {
    if (!ActivityCompatHelper.assertValidRequest(context)) return null
    // On API 28 and up the resource is decoded directly; the drawable is returned only when it is
    // animated.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(context.resources, resId)
        val drawable = try {
            ImageDecoder.decodeDrawable(source)
        } catch (e: IOException) {
            // A failed decode returns null without the Glide fallback, leaving the view's current
            // image in place.
            return null
        } catch (e: Resources.NotFoundException) {
            return null
        }
        setImageDrawable(drawable)
        if (drawable is AnimatedImageDrawable) {
            // -1 keeps the repeat count stored in the resource; any other value, e.g. 2, replaces
            // it.
            if (loopCount != -1) drawable.repeatCount = loopCount
            drawable.start()
            return drawable
        }
    }
    // Older platforms and non-animated resources are loaded through Glide
    Glide.with(this).load(resId).into(this)
    return null
}

public fun PAGImageView.pausePag() {
    // Pauses only while playing, so calling it on a stopped view does nothing.
    if (isPlaying()) pause()
}

public fun View.captureViewBitmap(window: Window, onSuccess: (Bitmap) -> Unit, onError: (Exception) -> Unit) {
    try {
        // On API 26 and up the pixels are copied asynchronously from the window, so this returns
        // before onSuccess runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val locationOfViewInWindow = IntArray(2)
            getLocationInWindow(locationOfViewInWindow)
            val left = locationOfViewInWindow[0]
            val top = locationOfViewInWindow[1]
            // Source rect is the view's window bounds; e.g. a 100x50 view at (10, 40) copies
            // Rect(10, 40, 110, 90).
            PixelCopy.request(
                window,
                Rect(left, top, locationOfViewInWindow[0] + width, locationOfViewInWindow[1] + height),
                bitmap,
                PixelCopyListener(1, onSuccess, bitmap),
                Handler(Looper.getMainLooper())
            )
        } else {
            val legacy = f_2.f0(this)
            onSuccess(legacy)
        }
    } catch (e: java.lang.Exception) {
        // Synchronous failures land here, e.g. Bitmap.createBitmap throwing for a view with zero
        // width or height.
        onError(e)
    }
}

/** The extensions above in the static form that Java callers, and Kotlin code written like them, use. */
object ViewExtensionsKt {

    /**
     * Each method forwards unchanged to the extension, passing the view as receiver and returning
     * its result.
     */
    @JvmStatic
    fun loadImage(view: ImageView, src: String?): Unit? = view.loadImage(src)

    @JvmStatic
    fun loadCenterCroppedRounded(view: ImageView, src: String?, cornerRadiusPx: Int) =
        view.loadCenterCroppedRounded(src, cornerRadiusPx)

    @JvmStatic
    fun pausePag(view: PAGImageView) = view.pausePag()
}
