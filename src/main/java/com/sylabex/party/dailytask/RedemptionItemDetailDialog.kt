/*
 * Shows the details of one redemption store item, set in redemptionItem before the view is
 * created. Its thumbnail, price, resource type and name fill four views, and one image gets a
 * ClickActionListener with case 12. Without an item, the dialog closes at once.
 */
package com.sylabex.party.dailytask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.party.entity.RedemptionStoreItemInfo
import app.ui.binding.DialogRedemptionItemDetailBinding
import image.loadImageSimple

class RedemptionItemDetailDialog : Hilt_PartyDailyTaskOtherDialog() {
    private lateinit var binding: DialogRedemptionItemDetailBinding

    @JvmField
    var redemptionItem: RedemptionStoreItemInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogRedemptionItemDetailBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning early leaves every view unfilled and without a listener, so the dismissal is
        // all that happens.
        val redemptionItem = redemptionItem ?: run {
            dismissAllowingStateLoss()
            return
        }
        loadImageSimple(redemptionItem.thumbnail, binding.ivProduct as ImageView)
        (binding.headerTitle as TextView).text = redemptionItem.price.toString()
        (binding.lgProgressContainer as TextView).text = redemptionItem.resource_type
        (binding.singleView as TextView).text = redemptionItem.name
        (binding.streamsContainer as ImageView).setOnClickListener(ClickActionListener(this, 12))
    }

    companion object {
        const val FIRST_PAGE = 0
    }
}
