/*
 * Shows a centered dialog for buying a gift with coins: it lists the gift's price options in one
 * grid row, tracks which option is chosen, shows the user's avatar and coin balance, and asks for
 * confirmation before buying. onCreate registers with PaymentManager, and onDestroy unregisters.
 * onCreateView binds the layout, and onViewCreated fills priceList from the gift and wires the
 * clicks. A confirmed tap calls purchaseGift, which goes through the parent fragment's
 * PartyGiftModel and reports the outcome as LiveData. priceList, selectedPrice and binding are
 * shared by the click handlers.
 */
package com.sylabex.ofo.business.wallet.shop

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SingleSpanSizeLookup
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.UpdateListener
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.actions.BasePartyDialogFragment
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyTextStyle
import app.ui.binding.MultiLayoutBinding3
import com.sylabex.party.gift.PartyGiftModel
import com.sylabex.party.ranking.ToastUtils
import image.loadImageSimple
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class GiftPurchaseDialog(gift: Gift, var type: String) : BasePartyDialogFragment(),
    UpdateListener {
    /**
     * The model is scoped to the parent fragment, so this dialog must be shown as a child
     * fragment, or requireParentFragment throws.
     */
    val viewModel by viewModels<PartyGiftModel>({ requireParentFragment() })
    var binding: MultiLayoutBinding3? = null
    val priceList = ArrayList<PartyTextStyle>()
    /**
     * Set to true after a successful purchase.
     */
    var pendingRefresh: Boolean = false
    var selectedPrice: PartyTextStyle? = null
    val priceAdapter = MultiItemAdapter(this, priceList)
    val gift: Gift? = gift

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogBottomAnim)
        // Registration here is paired with removal in onDestroy, so onUpdate can fire at any point
        // while the fragment exists.
        PaymentManager.addListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_store_gift_buy, null, false)
        binding = MultiLayoutBinding3.bind(view)

        return binding!!.root

    }

    override fun onDestroy() {
        super.onDestroy()
        PaymentManager.removeListener(this)
    }

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NO_FRAME, R.style.DialogBottomAnim)
        dialog?.window?.let {
            val params =
                it.attributes
            // The width is 85% of the screen width, e.g. 1080 px gives 918 px.
            params?.width = (LiveDataUtils.screenWidth() * 0.85f).toInt()
            params?.gravity = Gravity.CENTER
            it.attributes = params
        }
    }

    override fun onUpdate(jsonStr: Long) {
        // The callback argument is ignored; the balance is always reread from
        // PaymentManager.accountInfo.
        binding?.coinsText?.text = PaymentManager.accountInfo.coins.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.closeButton?.setOnClickListener {
            dismiss()
        }
        binding?.buyButton?.setOnClickListener(ShopDialogClickListener(this, 1))
        // Clearing first keeps options from doubling when the view is recreated.
        priceList.clear()
        gift?.priceDataList?.let {
            priceList.addAll(it)
        }
        priceList.forEach {
            it.selected = false
        }

        // The first option is preselected; with no options, selectedPrice stays null and the price
        // text shows "0".
        priceList.getOrNull(0)?.selected = true
        selectedPrice = priceList.getOrNull(0)
        val colCount = gift?.priceDataList?.size ?: 0

        // The span count equals the number of options, so all options sit in one row; with zero
        // options no layout manager is set.
        if(colCount > 0) {
            binding?.recyclerView?.apply {
                layoutManager = GridLayoutManager(this@GiftPurchaseDialog.context, colCount).apply {
                    spanSizeLookup = SingleSpanSizeLookup(1)
                }
            }
        }
        binding?.recyclerView?.adapter = priceAdapter
        priceAdapter.addChildClickViewIds(R.id.name_text)
        // Selection is exclusive: every item is cleared before the tapped one is marked, and the
        // whole list is then redrawn.
        priceAdapter.setOnItemChildClickListener { _, _, position ->
            priceList.forEach {
                it.selected = false
            }
            priceList.getOrNull(position)?.let {
                it.selected = true
                selectedPrice = it
            }
            val ratio = selectedPrice?.ratio ?: 0F
            // Whole ratios print without a decimal, e.g. 5.0 shows "5" and 2.5 shows "2.5".
            val s = if (ratio % 1 == 0F)
                ratio.toInt().toString()
            else
                ratio.toString()
            binding?.priceText?.text = s
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
        }

        binding?.nameText?.text = gift?.name
        binding?.giftImage?.let {
            loadImageSimple(gift?.thumbnail, it)
        }
        val avatar = LoginModel.currentUser.avatar

        if(avatar?.isNotEmpty() == true) {
            // Values without an "http" prefix are treated as image ids and appended to a fixed
            // image endpoint; full URLs are used as they are.
            val url = if(!avatar.startsWith("http")) {
                EnvironmentUtils.whitelistGenedIds
                "https://prod.example/api/sns/v1/app/simage/$avatar"
            } else {
                avatar
            }
            binding?.avatarImage?.let {
                Glide.with(it).load(url)
                    .transform(CircleCrop()).into(it)
            }

        }

        // This shows the first option's price, matching the preselection above.
        val coinRatio = priceList.getOrNull(0)?.ratio ?: 0F
        val s = if(coinRatio % 1 == 0F)
            coinRatio.toInt().toString()
        else
            coinRatio.toString()
        binding?.priceText?.text = s
        binding?.coinsText?.text = PaymentManager.accountInfo.coins.toString()
        (binding?.linearRoot as View?)?.setOnClickListener {
            // The total is count times ratio, with the ratio converted to a whole number first,
            // e.g. count 3 and ratio 2 give 6. This value fills "%gold" in the prompt and is sent
            // as the coin amount.
            var props = (selectedPrice?.count ?: 0).toLong()
            props *= (selectedPrice?.ratio ?: 0F).toLong()
            MessageDialog()
                .setStyle(MessageDialog.STYLE_FULL_WIDTH)
                .setContent(
                    getString(R.string.partyx_value_dialog_del_desc).replace(
                        "%gift",
                        gift?.name ?: ""
                    ).replace("%gold", props.toString())
                )
                .setRightButton(getString(R.string.ui_common_cancel), null)
                .setLeftButton(getString(R.string.partyx_value_dialog_del_title)) {
                    it.dismiss()
                    gift?.id?.let { it1 ->
                        purchaseGift(
                            it1,
                            props.toInt()
                        ).observe(viewLifecycleOwner) { bought ->
                            if (bought) {
                                // The toast message takes a quantity of 1 and the gift name as its
                                // format arguments.
                                ToastUtils.showSuccessToast(
                                    resources.getString(
                                        R.string.ofo_shop_confirm_gift_obtain_success,
                                        1,
                                        gift?.name
                                    )
                                )
                                // The root click listener is also removed, so a further tap cannot
                                // open another purchase prompt.
                                pendingRefresh = true
                                (binding?.linearRoot as View?)?.setOnClickListener(null)
                            }
                        }
                    }
                }.show(
                    childFragmentManager, "del"
                )
            dismiss()
        }
    }

    /** Buys the gift through the shop's buy endpoint; posts true on success, false on error. */
    private fun purchaseGift(giftId: String, coins: Int): LiveData<Boolean> {
        // Each call creates a new LiveData, so each purchase attempt has its own observer, tied to
        // viewLifecycleOwner.
        val result = MutableLiveData<Boolean>()
        // The request carries the gift id, the type given to the constructor and the coin total as
        // text; success posts true and error posts false.
        viewModel.buyShop(
            linkedMapOf("r_id" to giftId, "r_type" to type, "coins" to coins.toString()),
            onSuccess = { result.postValue(true) },
            onError = { result.postValue(false) }
        )
        return result
    }
}
