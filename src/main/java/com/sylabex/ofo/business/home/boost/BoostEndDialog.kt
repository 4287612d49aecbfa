/*
 * Shows the results after a boost ends. onCreateView gathers the layout's child views into a
 * VariantViewBinding and fails with the resource name of the first missing one. onViewCreated
 * fills three count columns from the BoostEndResult passed under "data", then wires the footer and
 * later buttons to BoostEndClickListener actions 0 and 1. The dialog is registered on the EventBus
 * from onViewCreated until onDestroyView, and it closes itself when a BuyBoostFailure arrives.
 * trackClick logs clicks on the boost_end element, with the given type.
 */
package com.sylabex.ofo.business.home.boost

import analytics.Analytics
import app.context.AppHelper
import app.eventbus.EventBus
import app.eventbus.Subscribe
import app.ui.binding.TwoTextBinding
import app.ui.binding.VariantViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.R
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.analyse.GAEvent
import ui.UiUtils

class BoostEndDialog: BaseDialogFragment() {

    companion object {
        fun trackClick(type: String) {
            Analytics.putAndLog(
                Analytics.newEvent("click", "page_name", "home", "page_element", "boost_end"),
                "type", type, "campaign", "social"
            )
        }
    }


    /**
     * Assigned in onCreateView only after every lookup succeeds; onViewCreated relies on it being
     * set.
     */
    private lateinit var binding: VariantViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_boost_end_dialog, null, false)
        // id of the view that is looked up next, reported if it is missing
        var id = 2131362709
        // id is updated before each lookup, so return@run leaves it naming the missing view for
        // the exception below. Reaching the end returns the root view instead.
        run {
            val firstText = UiUtils.findChildViewById(2131362709, view) as TextView? ?: return@run
            id = 2131363090
            val secondText = UiUtils.findChildViewById(2131363090, view) as TextView? ?: return@run
            id = 2131363249
            val iconView = UiUtils.findChildViewById(2131363249, view) as ImageView? ?: return@run
            id = 2131363374
            val leftView = UiUtils.findChildViewById(2131363374, view) ?: return@run
            val leftColumn = TwoTextBinding.bind(leftView)
            id = 2131363375
            val rightView = UiUtils.findChildViewById(2131363375, view) ?: return@run
            val rightColumn = TwoTextBinding.bind(rightView)
            id = 2131363376
            val bottomView = UiUtils.findChildViewById(2131363376, view) ?: return@run
            val bottomBar = TwoTextBinding.bind(bottomView)
            id = 2131363810
            val thirdText = UiUtils.findChildViewById(2131363810, view) as TextView? ?: return@run
            id = 2131363845
            val fourthText = UiUtils.findChildViewById(2131363845, view) as TextView? ?: return@run
            id = 2131365590
            val fifthText = UiUtils.findChildViewById(2131365590, view) as TextView? ?: return@run
            val views = VariantViewBinding(
                view as ConstraintLayout, firstText, secondText, iconView,
                leftColumn, rightColumn, bottomBar, thirdText, fourthText, fifthText
            )
            binding =  views
            return binding.rootLayout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Subscribed to BuyBoostFailure; receiving one only closes this dialog, with state loss
     * allowed.
     */
    @Subscribe
    fun onBoostStart(event: BuyBoostFailure) {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Without a BoostEndResult argument, the texts, listeners and impression stay unset, but
        // the EventBus registration above remains until onDestroyView.
        val data = arguments?.getSerializable("data") as? BoostEndResult?: return
        // The three count columns (VariantViewBinding's variant 0 holds them as TwoTextBindings).
        val leftColumn = binding.llAvatar as TwoTextBinding
        val rightColumn = binding.llTxtContent as TwoTextBinding
        val bottomBar = binding.llContent as TwoTextBinding
        // One decimal with an "x" suffix; for example, 2.5 shows as "2.5x".
        leftColumn.titleView.text = String.format("%.1fx", data.views)
        leftColumn.subtitleView.text = getString(R.string.boost_end_tips_1)
        // Counts of 10000 or more show in thousands with one decimal: 12345 becomes "12.3k", while
        // 9999 stays "9999".
        rightColumn.titleView.text = if (data.visitors_num >= 10000) {
            String.format("%.1fk", data.visitors_num / 1000.0f)
        } else {
            String.format("%d", data.visitors_num)
        }
        rightColumn.subtitleView.text = getString(R.string.boost_end_tips_3)
        bottomBar.titleView.text = if (data.requests_num >= 10000) {
            String.format("%.1fk", data.requests_num / 1000.0f)
        } else {
            String.format("%d", data.requests_num)
        }
        bottomBar.subtitleView.text = getString(R.string.boost_end_tips_2)
        // Shows how many boosts the user has left.
        binding.secondaryView.text = BoostHelper.remainingBoostTimes().toString()
        binding.footerView.setOnClickListener(BoostEndClickListener(this, 0))
        // Same condition under which BoostEndClickListener action 0 just dismisses, so the footer
        // reads OK and the later button is hidden.
        if(!BoostHelper.isBoostEnabled() && BoostHelper.remainingBoostTimes() <= 0){
            (binding.footerView as TextView).text =  AppHelper.getApp().getString(R.string.ok)
            (binding.later as TextView).visibility = View.GONE
        }
        binding.later.setOnClickListener(BoostEndClickListener(this, 1))
        // Impression logged once each time the view is created.
        GAEvent("impr").let {
            it.putString("page_name", "home")
            Analytics.putAndLog(it, "page_element", "boost_end", "campaign", "social")
        }
    }
}
