/*
 * Runs deferred UI work whose constructor arguments mean different things depending on `mode`,
 * each cast to its expected type inside `run`, so a mismatch throws `ClassCastException`. Mode 0
 * rewinds the card stack and then shows the super-like guide dialog, filled from the popup pending
 * on the fragment, which is cleared afterwards. Any other mode builds a photo position indicator
 * over a `FrameLayout`: a text counter, or a row of dots sized from `PhotoPickerHolder.imgData`.
 * The views it creates are written back into `Ref.ObjectRef` holders so the caller can reach them,
 * and the row is also what `switchIndicator` later reads.
 */
package com.sylabex.ofo.business.home

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.home.superlike.SuperLikeGuiderDialog
import com.sylabex.ofo.business.login.entity.UserInfo

import dialogs.DialogUtils
import photo.viewer.PhotoPickerHolder

import java.io.Serializable

import kotlin.jvm.internal.Ref

/**
 * In mode 0, `holder` is the card stack listener, `listRef` the home fragment, `container` the
 * other user, and `countRef`/`textRef` the picture rank and count. Otherwise they are the frame
 * ref, dot row ref, parent frame and text ref.
 */
class IndicatorTask(val holder: Any, val activity: AppCompatActivity, val listRef: Any, val container: Any, val countRef: Serializable, val textRef: Serializable, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                HomeCardStackListener.backToPreviousCard(holder as HomeCardStackListener)
                // 展示超级追爱引导弹窗
                val dialog = SuperLikeGuiderDialog()
                val fragment = listRef as HomeFragment
                // The pending popup must be set before this task runs; a null value throws
                // `NullPointerException` here.
                val p = fragment.superLikeGuidedPopup!!
                p.otherUserInfo = container as UserInfo
                p.pictureRank = (countRef as Ref.IntRef).element
                p.pictureNum = (textRef as Ref.IntRef).element
                dialog.guidedPopup = p
                DialogUtils.showDialog(activity as BaseActivity, dialog)
                // Clearing the popup after showing it means each popup set on the fragment is
                // shown at most once.
                fragment.superLikeGuidedPopup = null
            }

            else -> {
                val container1 = holder as Ref.ObjectRef<FrameLayout?>
                // A new frame is stored in the holder on every run, replacing any earlier one.
                container1.element = FrameLayout(activity)
                val size = PhotoPickerHolder.imgData.size
                val INDICATOR_TYPE_DOT = "INDICATOR_TYPE_DOT"
                val type = INDICATOR_TYPE_DOT
                // `type` always equals the dot constant, so the choice rests on the photo count
                // alone: the text counter for fewer than 2 or more than 9 photos, dots for 2 to 9.
                if (2 > size || 9 < size || INDICATOR_TYPE_DOT != type) {
                    val textView = textRef as Ref.ObjectRef<TextView?>
                    textView.element = TextView(activity)
                    // The position is shown 1-based; with 12 photos at index 3 it reads "4/12".
                    textView.element!!.text = "${PhotoPickerHolder.currentPosition + 1}/${PhotoPickerHolder.imgData.size}"
                    textView.element!!.setTextColor(Color.WHITE)
                    //文字显示在中间靠下一些
                    textView.element!!.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    textView.element!!.textSize = 18f
                    container1.element!!.addView(textView.element)
                    val layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    // 80 dp is converted to pixels with the screen density, so at density 3.0 the
                    // text sits 240 px above the bottom.
                    layoutParams.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, activity.resources.displayMetrics).toInt()
                    (container as FrameLayout).addView(container1.element, layoutParams)
                } else {
                    if (container1.element != null) {
                        container1.element!!.removeAllViews()
                    }
                    val dotParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    // One params object with a 12 dp right margin is shared by every dot.
                    dotParams.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, activity.resources.displayMetrics).toInt()

                    (listRef as Ref.ObjectRef<LinearLayout?>).apply {
                        // Any previous dot row is emptied and dropped before a new one replaces it
                        // in the shared ref.
                        if (element != null) {
                            listRef.element!!.removeAllViews()
                            listRef.element = null
                        }
                        //用来存放底部指示点的容器
                        listRef.element = LinearLayout(activity)
                        if (listRef.element!!.childCount != 0) {
                            listRef.element!!.removeAllViews()
                        }
                        //将指示器加入到容器中
                        for (i in 0 until PhotoPickerHolder.imgData.size) {
                            val imageView = ImageView(activity)
                            imageView.setImageDrawable(activity.resources.getDrawable(PhotoPickerHolder.indicatorDrawables[0]))
                            imageView.layoutParams = dotParams
                            listRef.element!!.addView(imageView)
                        }
                    }
                    listRef.element!!.orientation = LinearLayout.HORIZONTAL
                    listRef.element!!.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

                    val containerParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    // The dot row sits 70 dp above the bottom, 10 dp lower than the text counter.
                    containerParams.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, activity.resources.displayMetrics).toInt()
                    //将指示器容器加入到布局底部
                    (container as FrameLayout).addView(listRef.element, containerParams)
                    // Posting defers the highlight until the row has been added to the layout. The
                    // guard checks only that the current position is below the photo count.
                    listRef.element!!.post {
                        //设置默认的指示drawable
                        if (PhotoPickerHolder.imgData.size > PhotoPickerHolder.currentPosition) {
                            switchIndicator(PhotoPickerHolder.currentPosition)
                        }
                    }
                }
            }
        }
    }

    /** Shows the selected dot at [position] and the normal dot everywhere else in the dot row. */
    private fun switchIndicator(position: Int) {
        // The row is read from the shared ref, so this works on whichever row the last run stored
        // and does nothing when none exists.
        val row = (listRef as Ref.ObjectRef<LinearLayout?>).element ?: return
        for (i in 0 until row.childCount) {
            val drawable = PhotoPickerHolder.indicatorDrawables[if (i == position) 1 else 0]
            (row.getChildAt(i) as ImageView).setImageDrawable(activity.resources.getDrawable(drawable))
        }
    }
}
