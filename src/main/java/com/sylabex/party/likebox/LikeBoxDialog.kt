/*
 * Builds the like box dialog's view by hand. onCreateView inflates the layout, looks up each child
 * by id and packs them into a MultiLayoutBinding. onViewCreated then sets the pager adapter, the
 * initial tab state and the click and page listeners through that binding, so the binding must
 * exist before onViewCreated runs. The extension properties at the end give typed access to the
 * pager and tabs held in the binding's generic fields.
 */
package com.sylabex.party.likebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.MultiLayoutBinding
import com.applovin.impl.mediation.debugger.ui.a.DialogShowListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.sylabex.bill.LikeBoxAdapter
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import util.UiHelper

class LikeBoxDialog : LikeBoxDialogHiltBase() {
    override fun isOnShowListenerAllowed(): Boolean = false

    var binding: MultiLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root comes back unattached and is returned as the
        // fragment's view.
        val view = inflater.inflate(2131558672, null, false)

        // Looks up a required child view and fails with its resource name when it is absent
        fun requireChild(id: Int): View {
            val child: View? = UiHelper.findChildViewById(id, view)
            return child ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
        }

        // Each cast assumes the found view has exactly that class, and a different type fails with
        // ClassCastException.
        val appBarLayout = requireChild(2131362043) as AppBarLayout
        val firstImage = requireChild(2131362109) as ImageView
        val secondImage = requireChild(2131362144) as ImageView
        val firstText = requireChild(2131362252) as TextView
        val constraintLayout = requireChild(2131362253) as ConstraintLayout
        val collapsingToolbarLayout = requireChild(2131362532) as CollapsingToolbarLayout
        val thirdImage = requireChild(2131364733) as ImageView
        val secondText = requireChild(2131365450) as TextView
        val linearLayout = requireChild(2131365451) as LinearLayout
        val thirdText = requireChild(2131365459) as TextView
        val fourthImage = requireChild(2131365637) as ImageView
        val viewPager = requireChild(2131366292) as ViewPager2
        val root = view as CoordinatorLayout
        // The arguments are positional, and the pager and tab getters at the end of this file read
        // fixed fields, so reordering the arguments breaks those casts.
        binding = MultiLayoutBinding(
            root, appBarLayout, firstImage, secondImage, firstText, constraintLayout,
            collapsingToolbarLayout, thirdImage, secondText, linearLayout, thirdText, fourthImage, viewPager
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener(DialogShowListener(this, 1))
        // Every binding!! here depends on onCreateView having assigned the binding first.
        binding!!.viewPager.adapter = LikeBoxAdapter(this, this)
        // Starts with the first tab selected, the second not, and page 0 shown, so the highlight
        // and the page agree.
        binding!!.actionView.isSelected = true
        binding!!.secondTab.isSelected = false
        binding!!.viewPager.currentItem = 0

        // One listener instance is shared by both tabs.
        val listener = ClickActionListener(this, 24)
        binding!!.secondTab.setOnClickListener(listener)
        binding!!.actionView.setOnClickListener(listener)

        // Registered after the initial page is set, so that assignment does not reach this
        // callback.
        binding!!.viewPager.registerOnPageChangeCallback(LikeBoxPageChangeListener(this))
        val subtitleView = binding!!.subtitleView
        subtitleView.setOnClickListener(LikeBoxDialogClickListener(subtitleView, this, 0))
        val avatarView = binding!!.avatarView
        avatarView.setOnClickListener(LikeBoxDialogClickListener(avatarView, this, 1))
        val headerView = binding!!.headerView
        headerView.setOnClickListener(LikeBoxDialogClickListener(headerView, this, 2))
    }

    companion object
}

// MultiLayoutBinding's variant 1 keeps the like box pager and its two tabs in generic fields
// (public: the shared click dispatcher reads them too).
val MultiLayoutBinding.viewPager get() = extraView as ViewPager2
val MultiLayoutBinding.firstTab get() = actionView as TextView
val MultiLayoutBinding.secondTab get() = detailView as TextView
