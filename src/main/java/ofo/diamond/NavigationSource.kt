/*
 * Dialog for buying diamond products, laid out as a three-column grid. `onCreateView` checks that
 * every required child exists and builds a `DiamondBuyBinding`, or throws naming the first view it
 * could not find. `onViewCreated` registers with the event bus, shows the user's remaining
 * withdraw times, fills the grid from the payment manager's limited products and wires the click
 * handlers. A `BuyOtherProductEvent` closes the dialog. `onDestroyView` unregisters from the bus
 * and clears the companion `pageName`, which every instance shares.
 */
package ofo.diamond

import com.sylabex.compat.BaseDialogFragment
import analytics.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.ActionClickListener
import com.sylabex.bill.ClickDispatcher
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.home.view.TopCropImageView
import com.sylabex.ofo.business.login.LoginModel
import app.ui.binding.DiamondBuyBinding
import app.eventbus.EventBus
import app.eventbus.Subscribe
import events.BuyOtherProductEvent
import util.ViewFinder

class NavigationSource : BaseDialogFragment() {
    /**
     * Assigned only in `onCreateView`, so it must not be read before the view exists.
     */
    lateinit var binding: DiamondBuyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.diamond_buy, null, false)
        // every view the layout requires has to be present
        var id = R.id.closeIv
        // `id` tracks the latest lookup so the error at 340 can name the view that was missing.
        val closeIv = ViewFinder.findChildViewById(id, view) as TextView?
        if (closeIv != null) {
            id = R.id.descText
            // This check and those at 308, 316 and 321 only confirm the view exists; those views
            // are not kept in the binding.
            if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                id = 2131363249
                if (ViewFinder.findChildViewById(id, view) as TopCropImageView? != null) {
                    id = R.id.descTv
                    val descTv = ViewFinder.findChildViewById(id, view) as TextView?
                    if (descTv != null) {
                        id = R.id.diamondGrid
                        val diamondGrid = ViewFinder.findChildViewById(id, view) as RecyclerView?
                        if (diamondGrid != null) {
                            id = 2131364996
                            if (ViewFinder.findChildViewById(id, view) as ImageView? != null) {
                                id = R.id.useFreeTimesBtn
                                val useFreeTimesBtn = ViewFinder.findChildViewById(id, view) as TextView?
                                if (useFreeTimesBtn != null) {
                                    id = 2131365590
                                    if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                        val root = view as ConstraintLayout
                                        binding = DiamondBuyBinding(
                                            root,
                                            closeIv,
                                            descTv,
                                            diamondGrid,
                                            useFreeTimesBtn,
                                            1
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Unregistering pairs with the registration in `onViewCreated`, so no event reaches this
        // fragment after its view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        // `pageName` lives in the companion, so clearing it here affects every instance.
        pageName = ""
    }

    @Subscribe
    fun onBuyOtherProductSuccessEvent(event: BuyOtherProductEvent) {
        // `dismissAllowingStateLoss` lets the dialog close even when the event arrives after the
        // fragment's state was saved.
        dismissAllowingStateLoss()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens here, once the binding exists, so the event handler can use the
        // view.
        EventBus.getDefault().register(this)
        binding.descTv.setOnClickListener(ViewClickDispatcher(this, 19))
        binding.useFreeTimesBtn.text =
            LoginModel.currentUser.remaining_withdraw_times.toString()
        val limitedProducts = PaymentManager.limitedProducts
        // Starting at -1 leaves no cell highlighted until a selection is made.
        val adapter = DiamondAdapter(R.layout.diamond_buy_item, null).apply {
            selectedPosition = -1
        }
        binding.diamondGrid.adapter = adapter
        adapter.C(limitedProducts.toList())
        // When products exist and nothing is selected, the cell at position 1 (the second cell) is
        // highlighted.
        if (limitedProducts.isNotEmpty() && adapter.selectedPosition < 0) {
            selectItem(1)
        }
        adapter.o = ClickDispatcher(this, 8)
        // The grid shows three products per row.
        binding.diamondGrid.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.closeIv.setOnClickListener(ActionClickListener(12, adapter, this))

        // Impression logging uses the shared `pageName` value at the moment the view is created.
        val event = GAEvent("impr").apply {
            putString("page_name", pageName)
        }
        Analytics.log(event, "page_element", "buy_back_times", "campaign", "social")
    }

    /**
     * Does nothing if the grid has no `DiamondAdapter`. Otherwise it redraws every cell so each
     * one re-evaluates its selected state against the new position.
     */
    fun selectItem(position: Int) {
        (binding.diamondGrid.adapter as? DiamondAdapter)?.apply {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    companion object {
        @JvmField
        var pageName = ""
    }
}
