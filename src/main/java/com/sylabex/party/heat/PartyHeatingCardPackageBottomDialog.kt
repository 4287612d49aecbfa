/*
 * Shows a bottom dialog where the user picks a heating card package from a three-column grid and
 * buys it for the current party room. onCreateView inflates the layout and builds the binding, and
 * throws if a required child view is absent. onViewCreated needs an active party session. It then
 * asks the view model for prices and observes three LiveData streams: the price list fills the
 * adapter and arms the purchase button, a buy result shows a toast and closes the dialog, and an
 * error shows its message. A loading indicator is shown before each request and hidden by
 * whichever observer answers it.
 */
package com.sylabex.party.heat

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
import com.sylabex.bill.PaymentDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.avatar.AvatarListAdapter
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PartyMatchPurchaseBinding
import app.util.ToastAndJsonUtils
import views.ViewFinder

@AndroidEntryPoint
class PartyHeatingCardPackageBottomDialog : Hilt_PartyHeatingCardPackageBottomDialog() {

    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * Scoped to this fragment through viewModels(), so the instance outlives configuration changes
     * of this dialog.
     */
    val viewModel: HeatingViewModel by viewModels()

    /**
     * Assigned only in onViewCreated after the session null check, and read later when a purchase
     * is made.
     */
    lateinit var partySession: PartySession

    /**
     * Set in onCreateView before it returns, so onViewCreated can use it directly.
     */
    lateinit var binding: PartyMatchPurchaseBinding

    var adapter: AvatarListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558731, null, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = 2131363547
        // The image view is only checked for presence and is not passed to the binding.
        if (ViewFinder.findChildViewById(2131363547, view) as ImageView? != null) {
            id = 2131365075
            val recyclerView = ViewFinder.findChildViewById(2131365075, view) as RecyclerView?
            if (recyclerView != null) {
                id = 2131366000
                val buyButton = ViewFinder.findChildViewById(2131366000, view) as TextView?
                if (buyButton != null) {
                    id = 2131366138
                    val titleView = ViewFinder.findChildViewById(2131366138, view) as TextView?
                    if (titleView != null) {
                        // Assumes the inflated root is a ConstraintLayout, otherwise the cast
                        // throws ClassCastException.
                        val root = view as ConstraintLayout
                        val binding = PartyMatchPurchaseBinding(root, recyclerView, titleView, buyButton, 0)
                        this.binding = binding
                        return root
                    }
                }
            }
        }
        // id still holds the value of the lookup that failed; for example, if the recycler view is
        // missing, it names the recycler view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = PartyModel.getInstance().currentSession
        // Without a session the dialog closes at once, before partySession or the observers are
        // set up.
        if (session == null) {
            dismissAllowingStateLoss()
            return
        }

        partySession = session

        adapter = AvatarListAdapter(this)
        binding.packageList.adapter = adapter
        binding.packageList.layoutManager = GridLayoutManager(context, 3)
        // Hidden again by the cardPrices or errorEvent observer.
        showLoading()
        viewModel.getHeatingCardPrice()
        adapter?.o = HeatingCardPackageItemClickListener(this)

        // The purchase listener is reinstalled on every emission, replacing the previous one; a
        // null list would throw at the !! cast.
        LiveDataUtils.observe(this, viewModel.cardPrices) {
            hideLoading()
            adapter?.C(it!!.toMutableList())
            binding.purchaseButton.setOnClickListener {
                adapter ?.also { avatarListAdapter ->
                    if (avatarListAdapter.selectedPosition >= 0 && avatarListAdapter.selectedPosition < avatarListAdapter.j.size) {
                        val heatingCardPrice= avatarListAdapter.j[avatarListAdapter.selectedPosition] as HeatingCardPrice
                        // Only a strictly higher price leads to the top-up path: price 100 with
                        // 100 coins goes to the purchase branch.
                        if (heatingCardPrice.price > PaymentManager.accountInfo.coins) {
                            avatarListAdapter.m().let {
                                ToastAndJsonUtils.showToastById(it, 2131886524)
                                val dialog = PaymentDialog()
                                dialog.source = "get_heat_card"
                                ViewFinder.showDialog(it, dialog)
                            }
                        } else {
                            // Hidden again when buyResult or errorEvent emits.
                            showLoading()
                            val num = heatingCardPrice.num
                            val partyId = partySession.room.id
                            viewModel.buyHeatingCard(num, partyId)
                        }
                    }
                }
            }
        }

        LiveDataUtils.observe(this, viewModel.buyResult) {
            hideLoading()
            ToastAndJsonUtils.showToast(context, getString(R.string.you_got_cards, it))
            dismissAllowingStateLoss()
        }

        LiveDataUtils.observe(this, viewModel.errorEvent) {
            hideLoading()
            // Errors without a message only hide the loading indicator.
            it.message ?.let { msg ->
                ToastUtils.showToast(msg)
            }
        }
    }
}
