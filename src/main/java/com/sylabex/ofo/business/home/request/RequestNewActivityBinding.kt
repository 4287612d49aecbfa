/*
 * Holds the new request screen's views for field access; inflate() loads activity_request_new and
 * looks each view up by id. It shares the tab, pager and banner ids with activity_request under
 * other names: extraObject is request_tab, thumbView is request_pager and subtitleView is
 * banner_container.
 */
package com.sylabex.ofo.business.home.request

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sylabex.compat.BaseToolbar
import com.sylabex.ofo.R

/** The views of the new request screen (activity_request_new). */
class RequestNewActivityBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolbar: BaseToolbar,
    @JvmField val extraObject: TabLayout,
    @JvmField val thumbView: ViewPager2,
    @JvmField val subtitleView: FrameLayout,
    @JvmField val flBannerAd: FrameLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RequestNewActivityBinding {
            // No parent is given, so the root is not attached; the cast fails unless the root of
            // activity_request_new is a ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_request_new, null, false) as ConstraintLayout
            return RequestNewActivityBinding(
                root,
                root.findViewById(R.id.request_toolbar),
                root.findViewById(R.id.request_tab),
                root.findViewById(R.id.request_pager),
                root.findViewById(R.id.banner_container),
                root.findViewById(R.id.fl_banner_ad),
            )
        }
    }
}
