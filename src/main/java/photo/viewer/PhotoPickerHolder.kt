package photo.viewer

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.wanglu.photoviewerlibrary.R
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * The photo viewer: shows the pictures [imgData] full screen over the activity, starting at
 * [position], one page each, with a "n/total" counter. Paging keeps [position] and scrolls the list
 * the viewer was opened from ([container]) to that picture; a tap or back closes it.
 */
object PhotoPickerHolder {
    /** Shows one picture in an image view. */
    interface ImageLoader {
        fun show(imageView: ImageView, url: String)
    }

    /** The pictures' addresses. */
    @JvmField var imgData: List<String> = emptyList()
    var imageUrls: List<String>
        get() = imgData
        set(value) { imgData = value }
    var images: List<String>
        get() = imgData
        set(value) { imgData = value }

    /** The picture shown. */
    @JvmField var position: Int = 0
    var currentPosition: Int
        get() = position
        set(value) { position = value }
    var currentIndex: Int
        get() = position
        set(value) { position = value }

    /** The list the viewer was opened from. */
    @JvmField var container: WeakReference<View> = WeakReference(null)
    var containerRef: WeakReference<out View>
        get() = container
        set(value) { container = WeakReference(value.get()) }

    /** The thumbnail tapped to open the viewer. */
    @JvmField var clickedView: WeakReference<ImageView>? = null

    /** Loads each picture; Glide when none is set. */
    @JvmField var imageLoader: ImageLoader? = null
    var callback: ImageLoader?
        get() = imageLoader
        set(value) { imageLoader = value }

    /** The counter dots: the other pictures' dot, then the shown picture's. */
    @JvmField val indicatorDrawables = intArrayOf(R.drawable.photo_viewer_dot_normal, R.drawable.photo_viewer_dot_selected)

    private var shown: WeakReference<ViewGroup>? = null

    /** Shows the viewer over the fragment's activity. */
    @JvmStatic
    fun show(fragment: Fragment) = show(fragment.requireActivity())

    /** Shows the viewer over the activity. */
    @JvmStatic
    fun show(activity: FragmentActivity) {
        if (imgData.isEmpty()) return
        dismiss()
        val parent = activity.window.decorView as ViewGroup
        val root = FrameLayout(activity).apply {
            setBackgroundColor(Color.BLACK)
            isFocusableInTouchMode = true
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dismiss()
                    true
                } else {
                    keyCode == KeyEvent.KEYCODE_BACK
                }
            }
        }
        val pages = imgData.map { PhotoViewContainer.newInstance(it) }
        val pager = ViewPager(activity).apply {
            id = View.generateViewId()
            adapter = object : FragmentStatePagerAdapter(activity.supportFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
                override fun getCount() = pages.size
                override fun getItem(index: Int): Fragment = pages[index]
            }
        }
        val counter = TextView(activity).apply {
            setTextColor(Color.WHITE)
            textSize = 16f
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            ).apply { bottomMargin = (48 * activity.resources.displayMetrics.density).toInt() }
        }
        // Paging keeps the position, the counter and the list's scroll (no dots: the counter stands for them).
        pager.addOnPageChangeListener(PageChangeListener(Ref.ObjectRef<View>(), Ref.ObjectRef<View>(), Ref.ObjectRef<TextView>().apply { element = counter }, pages.toMutableList<Any>()))
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(counter)
        parent.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val start = position.coerceIn(0, imgData.size - 1)
        pager.currentItem = start
        counter.text = "${start + 1}/${imgData.size}"
        counter.visibility = if (imgData.size > 1) View.VISIBLE else View.GONE
        root.requestFocus()
        shown = WeakReference(root)
    }

    /** Closes the viewer, if it is shown. */
    @JvmStatic
    fun dismiss() {
        val root = shown?.get() ?: return
        shown = null
        // Without an adapter the pager lets go of its page fragments.
        (root.getChildAt(0) as? ViewPager)?.adapter = null
        (root.parent as? ViewGroup)?.removeView(root)
    }

    /** The activity the viewer shows over, for callers that hold a plain Activity. */
    @JvmStatic
    fun show(activity: Activity) {
        (activity as? FragmentActivity)?.let { show(it) }
    }
}
