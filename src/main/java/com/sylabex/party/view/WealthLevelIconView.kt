/*
 * Shows a user's sent-level icon in a horizontal layout that holds a single ImageView. The icon's
 * height comes from a styled attribute. bindUserInfo decides visibility from the user info and the
 * show flag, and loads the icon image only into a live activity. Whenever the icon ends up hidden,
 * the whole view is hidden too.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.activitynotice.PartyClickListener
import image.ImageLoader
import kotlin.jvm.internal.s_2
import res.Styleable

class WealthLevelIconView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    val sentIcon: ImageView

    /**
     * Height in pixels, taken from attribute index 0 and defaulting to s_2.h(34f).
     */
    val iconSize: Int
    var sentVisible = false
    companion object {
        const val defaultValue = 0
    }
    init {
        val ta = context.obtainStyledAttributes(attrs, Styleable.WealthLevelIconView)
        ta.getDimension(
            1,
            s_2.h(40f).toFloat()
        )
        iconSize = ta.getDimension(
            0,
            s_2.h(34f).toFloat()
        ).toInt()
        // The typed array is recycled once both dimensions have been read.
        ta.recycle()

        gravity = Gravity.CENTER_VERTICAL

        sentIcon = ImageView(context)
        // The width wraps the content and the height is fixed. With adjustViewBounds and
        // FIT_CENTER, the width follows the image's aspect ratio.
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, iconSize)
        sentIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        sentIcon.adjustViewBounds = true
        addView(sentIcon, lp)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun bindUserInfo(info: UserInfo?, show: Boolean) {
        // A null user hides the view and leaves sentVisible unchanged.
        if (info == null) {
            visibility = View.GONE
            return
        }
        // sentVisible is false when show is false and always true for the current user. For any
        // other user it is true only when the sent level is above 0, and missing info counts as 0,
        // so level 0 gives false.
        sentVisible =
            if (show)
                if (LoginModel.isCurrentUser(info.virtual_uid))
                    true
                else
                    (info.party_level_info?.sent?.level ?: 0) > 0
            else
                false
        // The level info falls back to virtual_user_info. If both are null, the view is hidden,
        // with sentVisible already updated.
        val level = info.party_level_info ?: info.virtual_user_info.party_level_info ?: run {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The icon shows when sent exists and either sentVisible is true or its level is at least
        // 1. So with show false, sent level 2 still shows, while a missing sent always hides the
        // icon.
        sentIcon.visibility = if (level.sent?.run { sentVisible || this.level >= 1 } == true) View.VISIBLE else View.GONE
        level.sent?.let {
            // The image load is skipped when the context has no activity or that activity is
            // destroyed.
            LogUtils.getActivity(sentIcon.context)?.let { a->
                if (!a.isDestroyed) {
                    ImageLoader.loadImage(it.avatar, sentIcon)
                }
            }
        }
        // sentIcon is the only child, so a hidden icon hides the whole view.
        if (sentIcon.visibility == View.GONE) {
            visibility = View.GONE
        }
        // The click listener is replaced on every bind, with 28 and this user's info.
        setOnClickListener(PartyClickListener(28, this, info))
    }
}
