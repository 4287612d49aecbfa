/*
 * Keeps the photo pager's surroundings in step with its page. While scrolling, it slides the
 * indicator along the dot row. On selection, it stores the position in PhotoPickerHolder, scrolls
 * the source RecyclerView to show that item and updates the counter text. 200 ms later it runs a
 * ScreenTimerTask on the timer's thread. Null Ref contents turn off the indicator or the counter.
 */
package photo.viewer

import android.view.View
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.threads.NamedTimer
import cn.thinkingdata.android.ScreenTimerTask
import kotlin.jvm.internal.Ref

public class PageChangeListener(
    private val indicator: Ref.ObjectRef<*>,
    private val dotGroupRef: Ref.ObjectRef<*>,
    private val counterText: Ref.ObjectRef<*>,
    private val items: MutableList<Any>
) : ViewPager.OnPageChangeListener {
    private val timer by lazy { NamedTimer("\u200bcom.wanglu.photoviewerlibrary.PhotoViewer\$show\$2") }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // The dot step is the x distance between the first two dots, so this needs at least two
        // dots. For example, position 2 with offset 0.5 and a 20 px step puts the indicator at 50.
        if (this.indicator.element != null && PhotoPickerHolder.imgData.size > 1) {
            val dotGroup = (this.dotGroupRef.element as LinearLayout?)
            val  gap =dotGroup!!.getChildAt(1).x - dotGroup.getChildAt(0).x
            (indicator.element as View).translationX = gap * positionOffset + gap * position
        }
    }

    override fun onPageSelected(position: Int) {
        PhotoPickerHolder.position = position
        val c  =PhotoPickerHolder.container.get()
        // Any container other than an AbsListView is cast to RecyclerView.
        if (c !is AbsListView) {
            val rv : RecyclerView = c as RecyclerView
            val rvm = rv.layoutManager
            if (rvm is LinearLayoutManager) {
                if (PhotoPickerHolder.position < rvm.findFirstVisibleItemPosition() || PhotoPickerHolder.position > rvm.findLastVisibleItemPosition()) {
                    rvm.scrollToPosition(PhotoPickerHolder.position)
                }
            } else if (rvm is GridLayoutManager) {
                if (PhotoPickerHolder.position < rvm.findFirstVisibleItemPosition() || PhotoPickerHolder.position > rvm.findLastVisibleItemPosition()) {
                    rvm.scrollToPosition(PhotoPickerHolder.position)
                }
            }
        }
        val textView = counterText.element as TextView?
        if(textView!=null){
            // Counts from 1: position 0 of 5 images reads 1/5.
            textView.text = "${PhotoPickerHolder.position + 1}/${PhotoPickerHolder.imgData.size}"
        }
        timer.schedule(ScreenTimerTask(this, 4), 200L)
    }

}
