package image

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.AnimatedImageDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.signature.ObjectKey
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGView
import app.image.addStrikeThrough as appAddStrikeThrough
import app.image.applyAccessibilityDelegate as appApplyAccessibilityDelegate
import app.image.captureViewBitmap as appCaptureViewBitmap
import app.image.highlightText as appHighlightText
import app.image.loadAnimatedDrawable as appLoadAnimatedDrawable
import app.image.loadCenterCroppedRounded as appLoadCenterCroppedRounded
import app.image.loadDefaultRoundedImage as appLoadDefaultRoundedImage
import app.image.loadImage as appLoadImage
import app.image.loadImageSimple as appLoadImageSimple
import app.image.loadImageTransformed as appLoadImageTransformed
import app.image.loadImageWithPlaceholder as appLoadImageWithPlaceholder
import app.image.loadRoundedImage as appLoadRoundedImage
import app.image.pausePag as appPausePag
import app.image.playPagFromAssets as appPlayPagFromAssets

// The image and animation helpers the code calls from package image, in the shapes it calls them:
// as extensions and as plain functions taking the view. The work is done by the helpers in
// app.image; the forms with transformations and PAGView hand on to Glide and the PAG view directly.

/** Image host that file ids are resolved against, as in app.image. */
private const val IMAGE_HOST = "https://cdn.example/api/sns/v1/app/simage/"

internal fun imageUrl(src: String): String = if (src.startsWith("http")) src else IMAGE_HOST + src

fun ImageView.loadImageSimple(src: String?) {
    appLoadImageSimple(src)
}

fun loadImageSimple(src: String?, view: ImageView?) {
    view?.appLoadImageSimple(src)
}

fun ImageView.loadImage(src: String?) {
    appLoadImage(src)
}

@JvmName("loadImageOf")
fun loadImage(view: ImageView?, src: String?) {
    view?.appLoadImage(src)
}

fun loadImage(src: String?, view: ImageView?) {
    view?.appLoadImage(src)
}

fun ImageView.loadImageWithPlaceholder(src: String?, @DrawableRes placeholder: Int) {
    appLoadImageWithPlaceholder(src, placeholder)
}

@JvmName("loadImageWithPlaceholderOf")
fun loadImageWithPlaceholder(view: ImageView?, src: String?, @DrawableRes placeholder: Int) {
    view?.appLoadImageWithPlaceholder(src, placeholder)
}

fun ImageView.loadRoundedImage(src: String?, cornerRadiusPx: Int) {
    appLoadRoundedImage(src, cornerRadiusPx)
}

@JvmName("loadRoundedImageOf")
fun loadRoundedImage(view: ImageView?, src: String?, cornerRadiusPx: Int) {
    view?.appLoadRoundedImage(src, cornerRadiusPx)
}

fun ImageView.loadDefaultRoundedImage(src: String?) {
    appLoadDefaultRoundedImage(src)
}

@JvmName("loadDefaultRoundedImageOf")
fun loadDefaultRoundedImage(view: ImageView?, src: String?) {
    view?.appLoadDefaultRoundedImage(src)
}

fun ImageView.loadCenterCroppedRounded(src: String?, cornerRadiusPx: Int) {
    appLoadCenterCroppedRounded(src, cornerRadiusPx)
}

@JvmName("loadCenterCroppedRoundedOf")
fun loadCenterCroppedRounded(view: ImageView?, src: String?, cornerRadiusPx: Int) {
    view?.appLoadCenterCroppedRounded(src, cornerRadiusPx)
}

fun ImageView.loadImageTransformed(src: String?, first: Float, second: Float) {
    appLoadImageTransformed(src, first, second)
}

/**
 * Loads [src] with the given bitmap transformations applied in order. With no transformation
 * nothing is loaded, as in app.image.
 */
fun ImageView.loadImageWithTransforms(src: String?, vararg transformations: Transformation<Bitmap>) {
    if (src.isNullOrEmpty() || transformations.isEmpty()) return
    Glide.with(this)
        .load(imageUrl(src))
        .signature(ObjectKey(src))
        .transform(*transformations)
        .into(this)
}

/** Loads a GIF/WebP/animated resource; [radius] is the loop count (-1 keeps the resource's own). */
fun ImageView.loadAnimatedDrawable(@DrawableRes resId: Int, radius: Int = -1): AnimatedImageDrawable? =
    appLoadAnimatedDrawable(resId, radius)

@JvmName("loadAnimatedDrawableOf")
fun loadAnimatedDrawable(view: ImageView?, @DrawableRes resId: Int, loopCount: Int): AnimatedImageDrawable? =
    view?.appLoadAnimatedDrawable(resId, loopCount)

fun View.captureViewBitmap(window: Window, onSuccess: (Bitmap) -> Unit, onError: (Exception) -> Unit) {
    appCaptureViewBitmap(window, onSuccess, onError)
}

@JvmName("captureViewBitmapOf")
fun captureViewBitmap(view: View, window: Window, onSuccess: (Bitmap) -> Unit, onError: (Exception) -> Unit) {
    view.appCaptureViewBitmap(window, onSuccess, onError)
}

// ---- text ----

fun TextView.addStrikeThrough() {
    appAddStrikeThrough()
}

@JvmName("addStrikeThroughOf")
fun addStrikeThrough(view: TextView) {
    view.appAddStrikeThrough()
}

fun TextView.removeStrikeThrough() {
    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

@JvmName("removeStrikeThroughOf")
fun removeStrikeThrough(view: TextView) {
    view.removeStrikeThrough()
}

fun TextView.applyAccessibilityDelegate() {
    appApplyAccessibilityDelegate()
}

@JvmName("applyAccessibilityDelegateOf")
fun applyAccessibilityDelegate(view: TextView) {
    view.appApplyAccessibilityDelegate()
}

fun TextView.highlightText(content: String, highLight: String, color: Int) {
    appHighlightText(content, highLight, color)
}

// ---- visibility ----

/** Only VISIBLE counts; INVISIBLE and GONE both give false. */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

@JvmName("isViewVisible")
fun View.isVisible(): Boolean = visibility == View.VISIBLE

@JvmName("isVisibleOf")
fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE

// ---- PAG ----

/**
 * Plays the asset [fileName]. [times], where given, is the repeat count and takes the place of
 * [repeatCount]; the scale mode is 3 (zoom) unless given.
 */
fun PAGImageView.playPag(fileName: String, repeatCount: Int = 0, scaleMode: Int = 3, times: Int? = null) {
    appPlayPagFromAssets(fileName, times ?: repeatCount, scaleMode)
}

fun PAGImageView.playPagFromAssets(fileName: String, repeatCount: Int, scaleMode: Int) {
    appPlayPagFromAssets(fileName, repeatCount, scaleMode)
}

fun PAGImageView.pausePag() {
    appPausePag()
}

@JvmName("pausePagOf")
fun pausePag(view: PAGImageView?) {
    view?.appPausePag()
}

/** Plays [file] on this view; scale mode 3 (zoom) unless given. */
fun PAGView.playPagFile(file: PAGFile, repeatCount: Int = 0, scaleMode: Int = 3) {
    setComposition(file)
    setRepeatCount(repeatCount)
    setScaleMode(scaleMode)
    play()
}
