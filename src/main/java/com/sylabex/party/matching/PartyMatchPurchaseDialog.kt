/*
 * Builds a purchase dialog that lists match-time packages in a three-column grid and buys the
 * selected one. onCreateView inflates the layout and binds its four required child views by hand.
 * onViewCreated then registers observers on the view model's opportunity info, purchase result and
 * error streams, attaches the adapter and requests the info. Each observer hides the loading state
 * before acting on its value.
 */
package com.sylabex.party.matching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHelper
import com.sylabex.ofo.util.observeHasNon
import com.sylabex.party.avatar.AvatarListAdapter
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.PartyMatchPurchaseBinding
import events.EventDispatcher
import views.ViewLookup
import java.util.HashMap

class PartyMatchPurchaseDialog : HiltPartyMatchPurchaseDialog() {

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyMatchPurchaseBinding
    private val viewModel by viewModels<PartyMatchViewModel>()

    /**
     * Stays null until onViewCreated creates it, which is why the observers reach it through
     * null-safe calls.
     */
    var packageAdapter: AvatarListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558742, null, false)
        // Id of the first required child view that could not be found
        var missingId = 2131363662
        // Before each lookup, missingId is moved to the id about to be checked. When a lookup
        // returns null, it therefore names the view that failed. For example, a missing
        // RecyclerView leaves it at 2131365154.
        if (ViewLookup.findChildView<ImageView>(2131363662, view) != null) {
            missingId = 2131365154
            val packageList = ViewLookup.findChildView<RecyclerView>(2131365154, view)
            if (packageList != null) {
                missingId = 2131365791
                val textView = ViewLookup.findChildView<TextView>(2131365791, view)
                if (textView != null) {
                    missingId = 2131366000
                    val purchaseButton = ViewLookup.findChildView<TextView>(2131366000, view)
                    if (purchaseButton != null) {
                        // The root is cast to ConstraintLayout, so a layout with any other root
                        // type throws ClassCastException here.
                        val inflate = PartyMatchPurchaseBinding(view as ConstraintLayout, packageList, textView, purchaseButton, 1)
                        binding = inflate
                        return inflate.root
                    }
                }
            }
        }
        // The numeric id is turned into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeHasNon(viewModel.opportunityInfo) {
            hideLoading()
            packageAdapter?.setNewInstance(it.package_info.toMutableList<Any>())
            // The click listener is replaced on every info emission, so only the latest one is
            // active. If the adapter is null, package index 0 is sent.
            binding.purchaseButton.setOnClickListener {
                val i = packageAdapter?.selectedPosition ?: 0
                val params = HashMap<String, Any>()
                params["package_index"] = i
                viewModel.purchaseMatchTimePackage(params)
            }
        }
        observeHasNon(viewModel.purchaseResult) {
            hideLoading()
            ToastUtils.showToast("Purchased successfully")
            EventDispatcher.getDefault().post(AppHelper())
            // This dismisses even after the state has been saved, when a plain dismiss would
            // throw.
            dismissAllowingStateLoss()
        }
        observeHasNon(viewModel.errorEventAlias) { error ->
            hideLoading()
            // Error code -156 opens the payment dialog, and any message is also shown as a toast.
            if (error.code == -156) {
                AppHelper.showPaymentDialog(requireContext(), "purchase_match_opportunities")
            }
            error.message?.let { msg ->
                ToastUtils.showToast(msg)
            }
        }
        packageAdapter = AvatarListAdapter(this)
        binding.packageList.adapter = packageAdapter
        val layoutManager = GridLayoutManager(context, 3)
        binding.packageList.layoutManager = layoutManager
        // The info is requested only after the adapter exists, so the info observer has an adapter
        // to fill.
        viewModel.getOpportunityInfo()
        packageAdapter?.o = PurchaseDialogItemClickListener(this)
    }

    companion object
}
