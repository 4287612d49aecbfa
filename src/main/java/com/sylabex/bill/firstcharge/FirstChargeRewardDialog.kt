/*
 * Shows the products of a ProductList as a horizontal tab row above a pager that moves only when a
 * tab is tapped, with a pay label and a discount badge for the chosen product. onViewCreated
 * dismisses the dialog unless the list has first-charge rewards and a non-empty chargeRewardInfo.
 * It then preselects the first product with an uncharged reward. While its view exists, the dialog
 * is on EventBus and turns each PaySuccessEvent into a BuyProductEvent for selectedProduct.
 */
package com.sylabex.bill.firstcharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.ProductList
import com.sylabex.bill.FirstChargeRewardPagerAdapter
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.compat.dpToPx
import app.ui.binding.MultiLayoutBinding
import ui.grid.SpaceItemDecoration
import payment.PaySuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FirstChargeRewardDialog : BaseDialogFragment() {

    companion object {
        /**
         * Start of the scan in onViewCreated that skips leading tabs with no uncharged reward.
         */
        const val INITIAL_TAB_INDEX = 0

    }

    /**
     * Read once from the "k" argument; it is null when the argument is absent or is not a
     * ProductList, which makes onViewCreated dismiss.
     */
    private val _productList by lazy {
        arguments?.getSerializable("k") as? ProductList
    }

    lateinit var binding: MultiLayoutBinding

    /** The views of the dialog's layout (MultiLayoutBinding's variant 5 holds them). */
    private val pager get() = binding.extraView as ViewPager2
    private val tabList get() = binding.actionView as RecyclerView
    private val payText get() = binding.detailView as TextView
    private val discountText get() = binding.subtitleView as TextView

    /**
     * Views are passed by position, so their order decides which MultiLayoutBinding property holds
     * each one, and the casts in the getters above depend on that order.
     */
    private fun inflateBinding(inflater: LayoutInflater): MultiLayoutBinding {
        val root = inflater.inflate(R.layout.dialog_first_charge_reward, null, false) as ConstraintLayout
        return MultiLayoutBinding(
            root, root.findViewById<ImageView>(R.id.close_btn), root.findViewById<TextView>(R.id.discount_text),
            root.findViewById<ImageView>(R.id.title_image), root.findViewById<View>(R.id.content_view),
            root.findViewById<View>(R.id.header_view), root.findViewById<ImageView>(R.id.background_image),
            root.findViewById<ConstraintLayout>(R.id.pay_btn), root.findViewById<TextView>(R.id.pay_text),
            root.findViewById<TextView>(R.id.subtitle_text), root.findViewById<RecyclerView>(R.id.tab_list),
            root.findViewById<ImageView>(R.id.status_image), root.findViewById<ViewPager2>(R.id.reward_pager)
        )
    }
    /**
     * Set by the preselection and by each accepted tab click; onPaySuccess posts it and does
     * nothing while it is null.
     */
    var selectedProduct: DiamondProduct? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_UranusPay_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this)
        binding = inflateBinding(inflater)
        return binding.rootLayout
    }

    override fun onDestroyView() {

        EventBus.getDefault().unregister(this)

        super.onDestroyView()
    }

    /**
     * Runs only while registered, between onCreateView and onDestroyView; the payment is credited
     * to whichever tab is selected at that moment.
     */
    @Subscribe
    fun onPaySuccess(ev: PaySuccessEvent) {
        selectedProduct?.let {
            EventBus.getDefault().post(
                BuyProductEvent(it)
            )
        }
    }

    fun getProductList(): ProductList = _productList!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (_productList == null || !getProductList().hasFirstChargeReward) {
            dismiss()
            return
        }

        // kotlin.run lets a null chargeRewardInfo dismiss the dialog and leave onViewCreated; the
        // later !! reads of chargeRewardInfo rely on this check.
        val chargeRewardInfo = getProductList().chargeRewardInfo ?: kotlin.run {
            dismiss()
            return
        }
        if (chargeRewardInfo.isEmpty()) {
            dismiss()
            return
        }
        pager.adapter = FirstChargeRewardPagerAdapter(this, this)
        var firstUnavailableIndex = INITIAL_TAB_INDEX
        // The listener, layout manager and spacing are added only to a tab list without an
        // adapter, so decorations do not pile up.
        if (tabList.adapter == null) {
            tabList.adapter =
                FirstChargeTabAdapter(R.layout.layout_uranuspay_charge_reward_tab, null).also {
                    // firstUnavailableIndex is captured by reference, so clicks compare against
                    // its final value from the scan below, and taps on the skipped leading tabs
                    // are ignored. Positions match products indices because the tabs are built
                    // with mapIndexed over products.
                    it.setOnItemClickListener { adapter, _, position ->
                        if (position >= firstUnavailableIndex) {
                            (adapter as FirstChargeTabAdapter).data.forEach {
                                it.selected = false
                            }
                            adapter.data.getOrNull(position)?.selected = true
                            adapter.notifyDataSetChanged()
                            pager.setCurrentItem(position, true)
                            selectedProduct = getProductList().products[position]
                            payText.text =
                                "Pay ${selectedProduct!!.skuDetails?.a().orEmpty()}"
                            // The discount comes from the chargeRewardInfo entry for the product's
                            // product_id and is 0 when there is none; for example, 20 shows "20%
                            // OFF" and 0 hides the badge.
                            val discount =
                                getProductList().chargeRewardInfo!![selectedProduct!!.product_id]?.discount
                                    ?: 0
                            if (discount > 0) {
                                discountText.visibility = View.VISIBLE
                                discountText.text = "$discount% OFF"
                            } else {
                                discountText.visibility = View.GONE
                            }
                            // Brings the tab after the clicked one into view, clamped to the last
                            // tab: with 5 tabs, clicking position 4 targets min(5, 4) = 4.
                            if (position > firstUnavailableIndex) {
                                tabList.layoutManager?.also {
                                    it.smoothScrollToPosition(
                                        tabList,
                                        null,
                                        (position + 1).coerceAtMost(tabList.adapter!!.itemCount - 1)
                                    )
                                }
                            }
                        }
                    }
                }
            tabList.layoutManager =
                LinearLayoutManager(tabList.context, RecyclerView.HORIZONTAL, false)
            tabList.addItemDecoration(
                SpaceItemDecoration(
                    tabList.dpToPx(8f),
                    tabList.dpToPx(8f),
                    tabList.dpToPx(8f)
                )
            )
        }
        // A tab is preselected only if it is the first one whose reward has not been charged yet
        val list = getProductList().products.mapIndexed { index, diamondProduct ->
            val chargeReward = getProductList().chargeRewardInfo?.get(diamondProduct.product_id)
            // Every leading tab that is not selected, because it has no reward entry or is already
            // charged, pushes firstUnavailableIndex forward; later tabs leave it alone. For
            // example, charged, charged, uncharged, uncharged gives 1, then 2, then selects index
            // 2, and index 3 is neither selected nor counted.
            FirstChargeRewardDialogTabItem(
                product = diamondProduct,
                chargeReward = chargeReward,
                selected = chargeReward != null && !chargeReward.hasCharged && firstUnavailableIndex == index
            ).also {
                if (!it.selected) {
                    if (index <= firstUnavailableIndex) {
                        firstUnavailableIndex++
                    }
                }
            }
        }
        (tabList.adapter as FirstChargeTabAdapter).B(list)
        pager.setCurrentItem(firstUnavailableIndex, false)
        // Swiping is off so the visible page cannot drift away from selectedProduct and the
        // highlighted tab.
        pager.isUserInputEnabled = false
        selectedProduct = getProductList().products[firstUnavailableIndex]
        payText.text = "Pay ${selectedProduct!!.skuDetails?.a().orEmpty()}"
        val discount =
            getProductList().chargeRewardInfo!![selectedProduct!!.product_id]?.discount ?: 0
        if (discount > 0) {
            discountText.visibility = View.VISIBLE
            discountText.text = "$discount% OFF"
        } else {
            discountText.visibility = View.GONE
        }
        // Unlike the click path, the opening scroll runs only past index 1; preselecting index 3
        // of 5 tabs scrolls to 4.
        if (firstUnavailableIndex > 1) {
            tabList.layoutManager?.also {
                it.smoothScrollToPosition(
                    tabList,
                    null,
                    (firstUnavailableIndex + 1).coerceAtMost(tabList.adapter!!.itemCount - 1)
                )
            }
        }

        binding.avatarView.setOnClickListener(FirstChargeButtonListener(binding.avatarView, this, 0))
        // Buys the current selection (its rewards show as received once the payment succeeds).
        binding.infoView.setOnClickListener(FirstChargeButtonListener(binding.infoView, this, 1))
    }
}
