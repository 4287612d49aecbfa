/*
 * Shows a confirmation dialog for redeeming one store item: it inflates the layout, binds its
 * views, fills them from redemptionItem and sends a redeem request through the view model shared
 * with the host activity. The caller must set redemptionItem before the view is created, or the
 * dialog dismisses itself at once. The dialog closes when the view model reports a redemption
 * result or an error, and a tap on titleView closes it without a request.
 */
package com.sylabex.party.dailytask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.sylabex.ofo.util.observeData
import com.sylabex.party.entity.RedemptionStoreItemInfo
import databinding.PartyListDialogRedeemBinding
import image.loadImageSimple
import views.ViewLookup

class PartyDailyTaskRedeemDialog : Hilt_PartyDailyTaskRedeemDialog() {

    lateinit var binding: PartyListDialogRedeemBinding
    /**
     * Obtained with activityViewModels, so the dialog and its activity share one instance and
     * observe the same events.
     */
    val viewModel: PartyDailyTasksViewModel by activityViewModels()
    /**
     * Must be assigned before the view is created; if it is still null, onViewCreated dismisses
     * the dialog.
     */
    var redemptionItem: RedemptionStoreItemInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558718, null, false)

        // Resolves a required child view, failing with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewLookup.findChildViewById(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Every child is required, so a layout that lacks any of these ids throws here instead of
        // failing later on a null view.
        binding = PartyListDialogRedeemBinding(
            view as ConstraintLayout,
            requireChild<ImageView>(2131363657),
            requireChild<LinearLayout>(2131363976),
            requireChild<TextView>(2131365719),
            requireChild<TextView>(2131365760),
            requireChild<TextView>(2131365996),
            requireChild<TextView>(2131366028),
            requireChild<TextView>(2131366029),
            requireChild<TextView>(2131366138)
        )
        return binding.constraintRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning early skips the observers and listeners below, which dereference the item with
        // !!.
        if (redemptionItem == null) {
            dismissAllowingStateLoss()
            return
        }

        // Each redeem result ends the loading state and closes the dialog; the event's payload is
        // not read.
        observeData(viewModel.redeemEvent) {
            hideLoading()
            dismissAllowingStateLoss()
        }

        observeData(viewModel.errorEvent) {
            dismissAllowingStateLoss()
        }

        with(binding) {
            redemptionItem!!.apply {
                // The price is shown as text in nameView, the item name in iconView, the resource
                // type in listView and the thumbnail in avatarView.
                nameView.text = green_diamond_price.toString()
                iconView.text = name
                listView.text = resource_type
                loadImageSimple(thumbnail, avatarView)
            }
            titleView.setOnClickListener {
                dismiss()
            }
            badgeView.setOnClickListener {
                // The item is read again at click time, and the outcome comes back through
                // redeemEvent or errorEvent.
                viewModel.redeemResource(redemptionItem!!)
            }
        }
    }

}

// The six texts in id order (ids sort by name: cancel, confirm, name, price, ..., type), under
// the names this dialog reads.
private val PartyListDialogRedeemBinding.titleView get() = text1
private val PartyListDialogRedeemBinding.badgeView get() = text2
private val PartyListDialogRedeemBinding.iconView get() = text3
private val PartyListDialogRedeemBinding.nameView get() = text4
private val PartyListDialogRedeemBinding.listView get() = text6
private val PartyListDialogRedeemBinding.avatarView get() = icon
