/*
 * Holds the request screen's views, found once by id so callers reach them as fields: inflate()
 * loads activity_request and passes each lookup to the constructor in parameter order. Several
 * field names differ from their ids; for example avatarView is back_iv, extraView is title_tv,
 * countView is liked_count_tv, footerView is request_pager and subtitleView is banner_container.
 */
package com.sylabex.ofo.business.home.request

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sylabex.ofo.R

/** The views of the request screen (activity_request). */
class RequestActivityBinding(
    private val rootView: ConstraintLayout,
    @JvmField val avatarView: ImageView,
    @JvmField val extraView: TextView,
    @JvmField val clear: TextView,
    @JvmField val likedLl: LinearLayout,
    @JvmField val countView: TextView,
    @JvmField val tab: TabLayout,
    @JvmField val divider: View,
    @JvmField val footerView: ViewPager2,
    @JvmField val subtitleView: FrameLayout,
    @JvmField val flBannerAd: FrameLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RequestActivityBinding {
            // Inflated with no parent and not attached; the caller sets the root as content. The
            // cast fails if the layout's root is not a ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_request, null, false) as ConstraintLayout
            // Arguments follow the constructor's order, so reordering either side swaps views of
            // the same type, such as the two FrameLayouts.
            return RequestActivityBinding(
                root,
                root.findViewById(R.id.back_iv),
                root.findViewById(R.id.title_tv),
                root.findViewById(R.id.clear_tv),
                root.findViewById(R.id.liked_ll),
                root.findViewById(R.id.liked_count_tv),
                root.findViewById(R.id.request_tab),
                root.findViewById(R.id.tab_divider),
                root.findViewById(R.id.request_pager),
                root.findViewById(R.id.banner_container),
                root.findViewById(R.id.fl_banner_ad),
            )
        }
    }
}
