/*
 * A horizontal row holding one image of the party level "received" badge taken from a UserInfo.
 * setData picks the level info, decides visibility for the icon and then the whole row, loads the
 * image only into a live activity, and attaches a click handler.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LogUtils
import image.ImageLoader
import kotlin.jvm.internal.s_2
import res.Styleable

open class LevelIconView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    val receivedIcon: ImageView
    val iconSize: Int
    var forceVisible = false

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    init {
        val array = context.obtainStyledAttributes(attrs, Styleable.LevelIconView)
        array.getDimension(
            1, s_2.h(40.0f).toFloat())
        iconSize = array.getDimension(
            0, s_2.h(34.0f).toFloat()).toInt()
        array.recycle()
        gravity = Gravity.CENTER_VERTICAL

        receivedIcon = ImageView(context)
        // The icon height is fixed at iconSize and its width wraps; FIT_CENTER with
        // adjustViewBounds keeps the image's aspect ratio.
        addView(receivedIcon, LayoutParams(LayoutParams.WRAP_CONTENT, iconSize).also {
            receivedIcon.scaleType = ImageView.ScaleType.FIT_CENTER
            receivedIcon.adjustViewBounds = true
        })
    }

    fun setData(info: UserInfo?) {
        if (info != null) {
            // Falls back to the virtual user's level info; when neither exists the row hides.
            val partyLevelInfo = info.party_level_info
                ?: info.virtual_user_info.party_level_info
            if (partyLevelInfo == null) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            // Hidden when nothing was received or, unless forceVisible, when the level is below 1.
            // For example, level 0 with forceVisible false gives GONE.
            receivedIcon.visibility = if (partyLevelInfo.received == null || (!forceVisible && partyLevelInfo.received!!.level < 1)) View.GONE else View.VISIBLE
            if (partyLevelInfo.received != null) {
                // The image is loaded only when the context resolves to an activity that is not
                // destroyed.
                LogUtils.getActivity(receivedIcon.context)?.let {
                    if (!it.isDestroyed) {
                        ImageLoader.loadImageSimple(partyLevelInfo.received!!.avatar, receivedIcon)
                    }
                }
            }
            // A hidden icon hides the whole row, since the icon is its only content.
            if (receivedIcon.visibility == View.GONE) {
                visibility = View.GONE
            }
            setOnClickListener(androidx.appcompat.widget.c_2(this, 4, info))
        } else {
            visibility = View.GONE
        }
    }
}
