/*
 * Shows an icon-and-text banner, inflated from its own layout and hidden until bindInfo receives
 * data that has not expired. Tapping the close view sets isClosed, and after that bindInfo keeps
 * the banner hidden for this instance.
 */
package com.sylabex.ofo.business.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.sylabex.ofo.R
import ui.ViewFinder
import app.ui.binding.ImageTextPairBinding

class ImNewMemberBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0) {

    /**
     * Never reset here, so once the banner is closed every later bindInfo call hides it.
     */
    var isClosed = false
    private val binding: ImageTextPairBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.im_new_member_guide, this, false)
        addView(view)
        val closeView = ViewFinder.findChildViewById(2131363420, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363420))
        val iconView = ViewFinder.findChildViewById(2131363421, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363421))
        val titleView = ViewFinder.findChildViewById(2131365702, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365702))
        binding = ImageTextPairBinding(view as ConstraintLayout, closeView, iconView, titleView, 3)
        visibility = GONE
        closeView.setOnClickListener {
            isClosed = true
            visibility = GONE
        }
    }

    fun bindInfo(info: ImNewMemberBannerData?) {
        val now = System.currentTimeMillis()
        // Null info, a closed banner or a passed expiry all fall through to the GONE at the end.
        if (info != null && !isClosed) {
            // A null or non-positive expireAt means no expiry. For example, expireAt 5000 is below
            // the threshold, so it is compared as 5,000,000 ms.
            val expireTime = info.expireAt
            // expireTime below 10^12 is treated as seconds, otherwise as milliseconds
            if (expireTime == null || expireTime <= 0L ||
                now <= (if (expireTime < 1000000000000L) expireTime * 1000 else expireTime)
            ) {
                // Missing text falls back to a string resource.
                binding.labelView.text = info.text ?: context.getString(2131886955)
                val iconView = binding.badgeView
                val iconUrl = info.leftIconUrl
                val defaultIcon = info.leftIconRes
                // A remote icon loads through Glide with the local resource as placeholder and
                // error image. A null or empty URL uses the resource directly.
                if (!iconUrl.isNullOrEmpty()) {
                    Glide.with(iconView).load(iconUrl).placeholder(defaultIcon).error(defaultIcon).into(iconView)
                } else {
                    iconView.setImageResource(defaultIcon)
                }
                visibility = VISIBLE
                return
            }
        }
        visibility = GONE
    }
}
