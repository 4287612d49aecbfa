/*
 * Shows a dialog listing daily-benefit gifts in a three-column grid. The static show method puts
 * the gift list into the fragment arguments, onCreateView inflates the layout and checks its
 * required views, and onViewCreated reads the list back and feeds it to the adapter. If the
 * argument is absent or not a list, the dialog dismisses itself.
 */
package com.sylabex.party.dailybenefits

import com.sylabex.party.entity.DailyBenefitGiftItem
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListLayoutBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.party.BannerReporter
import com.sylabex.party.R
import viewbinding.ViewBindingUtils

class PartyDailyBenRuleDialog : BaseDialogFragment() {

    companion object {
        /** Opens the rule sheet listing the gifts the daily benefits can give. */
        @JvmStatic
        fun show(context: Context, gifts: List<DailyBenefitGiftItem>) {
            val dialog = PartyDailyBenRuleDialog()
            // Wrapping in ArrayList gives putSerializable a Serializable object whatever List
            // implementation the caller passed.
            dialog.arguments = Bundle().apply { putSerializable("gifts", ArrayList(gifts)) }
            dialogs.DialogUtils.showDialog(context, dialog)
        }
    }

    private val adapter by lazy { PartyDailyBenefitGiftAdapter(R.layout.item_party_daily_ben_gift, null) }

    lateinit var binding: ListLayoutBinding
    var gifts: List<DailyBenefitGiftItem>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.list_layout, null, false)
        // missingId is updated before each lookup, so the exception names the first absent view;
        // if listView exists but titleText does not, the message names titleText.
        var missingId = R.id.listView
        val listView = ViewBindingUtils.findChildViewById(R.id.listView, root) as RecyclerView?
        if (listView != null) {
            missingId = R.id.titleText
            val titleText = ViewBindingUtils.findChildViewById(R.id.titleText, root) as TextView?
            if (titleText != null) {
                missingId = R.id.btnConfirm
                // btnConfirm is only checked for presence and is not stored in the binding.
                if (ViewBindingUtils.findChildViewById(R.id.btnConfirm, root) as TextView? != null) {
                    binding = ListLayoutBinding(root as ConstraintLayout, listView, titleText, 2)
                    return binding.root
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // as? yields null for a missing or mismatched argument, and the early return then skips
        // all adapter setup.
        gifts = arguments?.getSerializable("gifts") as? List<DailyBenefitGiftItem>
            ?: run {
                dismissAllowingStateLoss()
                return
            }
        binding.listView.adapter = adapter
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.listView.layoutManager = gridLayoutManager
        val list = gifts
        // gifts was just assigned a non-null list above, and toMutableList hands the adapter a new
        // list.
        adapter.C(list!!.toMutableList())
        binding.titleText.setOnClickListener(
            DailyBenefitClickListener(this, 2)
        )
    }
}
