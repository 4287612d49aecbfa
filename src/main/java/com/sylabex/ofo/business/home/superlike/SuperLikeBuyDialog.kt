/*
 * Shows the super like purchase dialog: the user's remaining super likes and a three-column grid
 * of gift products, one of which is highlighted as the choice. onCreateView inflates the layout
 * and throws if a required view is missing; onViewCreated fills the views, wires the close,
 * product and buy clicks and registers on the event bus, which onDestroyView undoes. Product
 * clicks come back through selectProduct, which updates the adapter's selection. The dialog also
 * closes itself when a BuyOtherProductEvent arrives. pageName is shared through the companion and
 * reset when the view is destroyed.
 */
package com.sylabex.ofo.business.home.superlike

import com.valdator.app.ad.ui.AdWebLauncher
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiamondBuyBinding
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.view.TopCropImageView
import com.sylabex.ofo.business.login.LoginModel
import app.eventbus.EventBus
import app.eventbus.Subscribe
import events.BuyOtherProductEvent
import views.ViewFinder

class SuperLikeBuyDialog : SuperLikeFragmentBase() {
    private lateinit var binding: DiamondBuyBinding
    /**
     * The event bus calls this only while the dialog is registered, between onViewCreated and
     * onDestroyView; it dismisses the dialog when such an event arrives.
     */
    @Subscribe
    fun onBuyOtherProductSuccessEvent(event: BuyOtherProductEvent) {
        this.dismissAllowingStateLoss()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.diamond_buy, null, false)
        // id always names the view being looked up, so when a lookup returns null the exception
        // below names the first missing view; title, rankIV, left_icon and tips are checked but
        // not kept in the binding.
        var id = R.id.close
        val closeBtn = ViewFinder.findChildViewById(R.id.close, view) as TextView?
        if (closeBtn != null) {
            id = R.id.title
            if ((ViewFinder.findChildViewById(R.id.title, view) as TextView?) != null) {
                id = R.id.rankIV
                if ((ViewFinder.findChildViewById(R.id.rankIV, view) as TopCropImageView?) != null) {
                    id = R.id.remainingTimes
                    val remainingTimesView = ViewFinder.findChildViewById(R.id.remainingTimes, view) as TextView?
                    if (remainingTimesView != null) {
                        id = R.id.product_list
                        val productList = ViewFinder.findChildViewById(R.id.product_list, view) as RecyclerView?
                        if (productList != null) {
                            id = R.id.left_icon
                            if ((ViewFinder.findChildViewById(R.id.left_icon, view) as ImageView?) != null) {
                                id = R.id.buy_button
                                val buyButton = ViewFinder.findChildViewById(R.id.buy_button, view) as TextView?
                                if (buyButton != null) {
                                    id = R.id.tips
                                    if ((ViewFinder.findChildViewById(R.id.tips, view) as TextView?) != null) {
                                        binding = DiamondBuyBinding(view as ConstraintLayout, closeBtn, remainingTimesView, productList, buyButton, 2)
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated; resetting pageName keeps the shared
        // companion value from carrying over to the next showing.
        EventBus.getInstance().unregister(this)
        pageName = ""
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getInstance().register(this)
        binding.close.setOnClickListener(DismissClickListener(this, 0))
        // Shows the logged-in user's remaining super likes as a plain number.
        binding.remainingTimes.text = LoginModel.currentUser.superlike_remaining_times.toString()
        val products = PaymentManager.giftProducts
        val adapter = DiamondProductAdapter(R.layout.diamond_buy_product_item, null).apply {
            // Starts with no row highlighted so that the preselect check below runs.
            selectedPosition = -1
            // The adapter must be attached before selectProduct runs, since selectProduct finds it
            // through productList and does nothing if no DiamondProductAdapter is set.
            binding.productList.adapter = this
            C(ArrayList(products))
            // Preselect the second product when nothing is selected yet
            if (products.isNotEmpty() && selectedPosition < 0) {
                selectProduct(1)
            }
            o = ProductClickListener(this@SuperLikeBuyDialog)
        }
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 3)
        binding.productList.layoutManager = layoutManager
        val buyClick: View.OnClickListener = com.chad.library.adapter.base.d_2(14, adapter, this)
        binding.buyButton.setOnClickListener(buyClick)
        GAEvent("impr").also { event ->
            event.putString("page_name", pageName)
            Analytics.putParams(event, "page_element", "buy_superlike", "campaign", "social")
        }
    }
    /**
     * notifyDataSetChanged rebinds every row, so moving from position 1 to 2 clears row 1's
     * highlight and sets row 2's.
     */
    fun selectProduct(pos: Int) {
        val productsAdapter = binding.productList.adapter
        if (productsAdapter is DiamondProductAdapter) {
            productsAdapter.selectedPosition = pos
            productsAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Shared across instances; the impression event reads it and onDestroyView clears it.
         */
        var pageName = ""

        /** This dialog's mode marker (0): a super like purchase is labelled with this dialog's page. */
        @JvmField
        val adConfig: AdWebLauncher = AdWebLauncher(0)
    }
}
