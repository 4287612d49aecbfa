package com.sylabex.compat

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils

/**
 * Size helpers: dp to pixels, screen and system-bar sizes, and a few view-visibility shortcuts.
 *
 * The first argument of the conversions is whatever the caller has at hand to reach the display
 * metrics: a Context, a View, a Fragment or a Dialog. Anything else, or a detached fragment, falls
 * back to the application's metrics.
 */
object DensityUtils {

    private fun resourcesOf(host: Any?): Resources {
        val context: Context? = when (host) {
            is Context -> host
            is View -> host.context
            is Fragment -> host.context
            is Dialog -> host.context
            else -> null
        }
        return context?.resources ?: appResources()
    }

    private fun appResources(): Resources =
        try {
            Utils.getApp().resources
        } catch (e: Exception) {
            Resources.getSystem()
        }

    private fun toPixels(host: Any?, dp: Number): Float =
        dp.toFloat() * resourcesOf(host).displayMetrics.density

    /** Rounds to the nearest pixel, as TypedValue does for dimensions. */
    private fun round(px: Float): Int = (if (px >= 0f) px + 0.5f else px - 0.5f).toInt()

    @JvmStatic
    fun dpToPx(host: Any?, dp: Number): Int = round(toPixels(host, dp))

    @JvmStatic
    fun dp2px(host: Any?, dp: Number): Int = dpToPx(host, dp)

    @JvmStatic
    fun dp2px(dp: Number): Int = dpToPx(null, dp)

    @JvmStatic
    fun dp(dp: Number): Int = dpToPx(null, dp)

    @JvmStatic
    fun dp(host: Any?, dp: Number): Int = dpToPx(host, dp)

    @JvmStatic
    fun dip(host: Any?, dp: Number): Int = dpToPx(host, dp)

    @JvmStatic
    fun dipToPx(host: Any?, dp: Number): Int = dpToPx(host, dp)

    @JvmStatic
    fun dip2px(host: Any?, dp: Number): Int = dpToPx(host, dp)

    @JvmStatic
    fun dpToPxForView(view: Any?, dp: Number): Int = dpToPx(view, dp)

    @JvmStatic
    fun dp2pxInFragment(fragment: Any?, dp: Number): Int = dpToPx(fragment, dp)

    @JvmStatic
    fun toPx(host: Any?, dp: Number): Int = dpToPx(host, dp)

    /** The exact (unrounded) pixel value, for translations and stroke widths. */
    @JvmStatic
    fun dpToPxF(host: Any?, dp: Number): Float = toPixels(host, dp)

    @JvmStatic
    fun getScreenWidth(host: Any?): Int = resourcesOf(host).displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(host: Any?): Int = getScreenWidth(host)

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth(null)

    private fun systemDimen(host: Any?, name: String): Int {
        val res = resourcesOf(host)
        val id = res.getIdentifier(name, "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** The platform status_bar_height dimen; 0 when the platform has none. */
    @JvmStatic
    fun getStatusBarHeight(host: Any?): Int = systemDimen(host, "status_bar_height")

    @JvmStatic
    fun statusBarHeight(host: Any?): Int = getStatusBarHeight(host)

    /** The platform navigation_bar_height dimen; 0 when the platform has none. */
    @JvmStatic
    fun getNavigationBarHeight(host: Any?): Int = systemDimen(host, "navigation_bar_height")

    @JvmStatic
    fun navigationBarHeight(host: Any?): Int = getNavigationBarHeight(host)

    /** The theme's actionBarSize, or 56dp when the theme doesn't set it. */
    @JvmStatic
    fun getToolbarHeight(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        } else {
            dpToPx(context, 56f)
        }
    }

    /** Layout params of wrap-content width and the given height in dp. */
    @JvmStatic
    fun heightLayoutParams(host: Any?, heightDp: Number): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(host, heightDp))

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun hideView(view: View?) {
        view?.visibility = View.GONE
    }

    /** Makes a view ready to be clicked from code: visible, enabled and clickable. */
    @JvmStatic
    fun prepare(view: View) {
        view.visibility = View.VISIBLE
        view.isEnabled = true
        view.isClickable = true
    }

    /**
     * Blurs what a view draws, so its content stays in place but can't be read. Android 12 and
     * newer blur the whole view; older releases blur the text of a TextView through its paint.
     */
    @JvmStatic
    fun blur(view: View?) {
        if (view == null) return
        if (Build.VERSION.SDK_INT >= 31) {
            val radius = dpToPxF(view, 6f)
            view.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP))
        } else if (view is TextView) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            view.paint.maskFilter = BlurMaskFilter(view.textSize / 3f, BlurMaskFilter.Blur.NORMAL)
            view.invalidate()
        }
    }
}

/** dp to px with the receiver's resources (a View, Context or Fragment). */
fun Any?.dpToPx(dp: Number): Int = DensityUtils.dpToPx(this, dp)

fun Context.getStatusBarHeight(): Int = DensityUtils.getStatusBarHeight(this)

/** dp to px under the short name fragments and dialogs call. */
fun Any?.dp(dp: Number): Int = DensityUtils.dpToPx(this, dp)
