/*
 * Shows a two-column grid of items of one resource type: either the items on sale or the ones the
 * user owns, depending on the "title" argument. Both modes ask the activity-scoped PartyGiftModel
 * for data and observe its per-type LiveData. Each emission rebuilds a ShopItem list, filling the
 * frame, background or vehicle field as typeToIndex picks, and hands the list to the matching
 * adapter. A LitNetError with code -9999 swaps the list for the error view, and every load swaps
 * it back. The fragment listens on EventBus from onViewCreated until onDestroyView.
 */
package com.sylabex.ofo.business.wallet.shop

import android.os.Bundle
import com.sylabex.compat.BaseFragment2
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.home.viewmodels.TaskRunnable
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.wallet.shop.data.ShopItem
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.Gift
import com.sylabex.party.gift.GiftSendInfo
import com.sylabex.party.gift.PartyGiftModel
import app.ui.binding.PartyBoostBinding
import app.eventbus.EventBus
import app.eventbus.Subscribe

class FrameShopFragment : HiltShopFragment() {

    /**
     * Scoped to the activity through ownerProducer, so every fragment in the same activity that
     * asks this way gets the same PartyGiftModel and its cached LiveData.
     */
    val giftModel: PartyGiftModel by viewModels(ownerProducer = { requireActivity() })

    private var binding: PartyBoostBinding? = null
    /**
     * Backing lists shared with the adapters below; the load methods clear and refill them in
     * place instead of replacing them.
     */
    val shopItems = arrayListOf<ShopItem>()
    val mineItems = arrayListOf<ShopItem>()
    /**
     * The shop side passes 1 and the mine side passes 0, both here and to
     * FrameShopItemClickListener in onViewCreated.
     */
    private val shopAdapter = FrameShopAdapter(shopItems, 1)
    private val mineAdapter = FrameShopAdapter(mineItems, 0)
    /**
     * Lazy, so the arguments Bundle must be set before first use; a missing "type" falls back to
     * "frame", which typeToIndex maps to 0.
     */
    val type by lazy { requireArguments().getString("type", "frame") }
    /**
     * Any title other than "shop" (compared case-insensitively) puts the page in owned-items mode.
     */
    val pageTitle by lazy { requireArguments().getString("title", "shop") }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The list, and the error view (icon, message, retry) shown instead of it after a network failure.
        val root = inflater.inflate(R.layout.fragment_frame_shop, container, false) as ViewGroup
        binding = PartyBoostBinding(
            root, root.findViewById<View>(R.id.frame_shop_error_icon), root.findViewById<View>(R.id.frame_shop_error),
            root.findViewById<View>(R.id.frame_shop_list), root.findViewById<View>(R.id.frame_shop_error_text),
            root.findViewById<View>(R.id.frame_shop_retry), 0
        )
        // Safe to force-unwrap because binding was assigned on the line above.
        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call at the end of onViewCreated, so events stop once the views
        // are gone; clearing binding then drops the view references.
        EventBus.getDefault().unregister(this)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first display, so returning from a purchase flow
        // triggers it again.
        PaymentManager.updateAccountInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding?.rankView as RecyclerView?)?.layoutManager = GridLayoutManager(context, 2)
        if (pageTitle.lowercase() == "shop") {
            (binding?.rankView as RecyclerView?)?.adapter = shopAdapter
            shopAdapter.a(R.id.item_shop_button, R.id.item_shop_preview)
            shopAdapter.p = FrameShopItemClickListener(1, this)
            loadShop()
        } else {
            (binding?.rankView as RecyclerView?)?.adapter = mineAdapter
            mineAdapter.a(R.id.item_shop_use, R.id.item_shop_preview)
            mineAdapter.p = FrameShopItemClickListener(0, this)
            // Puts the empty view into the adapter's empty layout, creating the layout on first use
            mineAdapter.q?.let { recyclerView ->
                val emptyView = LayoutInflater.from(recyclerView.context)
                    .inflate(R.layout.party_frame_mine_empty, recyclerView, false)
                // Taken before the empty layout is attached, so the later comparison can tell
                // whether attaching it added a row, e.g. 0 before and 1 after leads to
                // notifyItemInserted(0).
                val oldItemCount = mineAdapter.itemCount
                val isNewLayout: Boolean
                if (mineAdapter.n == null) {
                    val emptyLayout = FrameLayout(emptyView.context)
                    mineAdapter.n = emptyLayout
                    // Only width and height are copied into plain ViewGroup.LayoutParams; an empty
                    // view without params makes the wrapper fill its parent both ways.
                    emptyLayout.layoutParams = emptyView.layoutParams?.let {
                        ViewGroup.LayoutParams(it.width, it.height)
                    } ?: ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    isNewLayout = true
                } else {
                    // When n already exists, only its size is updated to match the new empty view,
                    // and no change notification follows because isNewLayout stays false.
                    emptyView.layoutParams?.let {
                        val params = mineAdapter.n.layoutParams
                        params.width = it.width
                        params.height = it.height
                        mineAdapter.n.layoutParams = params
                    }
                    isNewLayout = false
                }
                // Removing the old children first keeps exactly one empty view inside n.
                mineAdapter.n.removeAllViews()
                mineAdapter.n.addView(emptyView)
                mineAdapter.k = true
                if (isNewLayout && mineAdapter.q()) {
                    if (mineAdapter.itemCount > oldItemCount) {
                        mineAdapter.notifyItemInserted(0)
                    } else {
                        mineAdapter.notifyDataSetChanged()
                    }
                }
            }
            // The safe calls skip this listener when n was never created, for example when q was
            // null above.
            mineAdapter.n?.findViewById<View>(R.id.buy_more)?.setOnClickListener(
                FrameShopClickListener(this, 1)
            )
            loadMine()
        }
        // Tied to the view lifecycle, so error callbacks stop with onDestroyView and resume with
        // the next view.
        giftModel.error.observe(viewLifecycleOwner, ::onError)
        // Uses the same listener class as the "buy_more" button, told apart by the second argument
        // (0 here, 1 there).
        binding?.titleView?.setOnClickListener(FrameShopClickListener(this, 0))
        EventBus.getDefault().register(this)
    }


    fun loadShop() {
        binding?.rankView?.visibility = View.VISIBLE
        binding?.chartView?.visibility = View.GONE
        // The request is started before observing, and the observer rebuilds shopItems from
        // scratch on each emission; a null list leaves the grid empty.
        giftModel.getFramesFromShop(type)
        giftModel.getTypeLiveData(type).observe(viewLifecycleOwner) {
            shopItems.clear()
            (it as List<Gift>?)?.forEach { item ->
                val shopItem = ShopItem(typeToIndex(type))
                // For example type "background" gives 1 and fills background, while the default
                // "frame" gives 0 and fills frame.
                when (typeToIndex(type)) {
                    1 -> {
                        shopItem.background = item
                    }
                    2 -> {
                        shopItem.vehicle = item
                    }
                    else -> {
                        shopItem.frame = item
                    }
                }
                shopItems.add(shopItem)
            }
            shopAdapter.B(shopItems)
        }
    }

    fun loadMine(){
        binding?.rankView?.visibility = View.VISIBLE
        binding?.chartView?.visibility = View.GONE
        giftModel.getFramesFromMine(type)
        // getOrPut creates the LiveData for a type that has no entry yet, so there is always
        // something to observe before the first result arrives.
        giftModel.typeMap.getOrPut(type) { MutableLiveData() }.observe(viewLifecycleOwner) {
            mineItems.clear()
            (it as List<Gift>?)?.forEach { item ->
                val shopItem = ShopItem(typeToIndex(type))
                when (typeToIndex(type)) {
                    1 -> {
                        shopItem.background = item
                    }
                    2 -> {
                        shopItem.vehicle = item
                    }
                    else -> {
                        shopItem.frame = item
                    }
                }
                mineItems.add(shopItem)
            }
            mineAdapter.B(mineItems)
        }
    }

    /**
     * Shows the bought item (name and days) when the event's gift belongs to this page's resource type.
     */
    @Subscribe
    fun showBuySuccessDialog(frame: ShopGiftHolder) {
        // Case-insensitive match, so a gift of type "Background" still counts on the "background"
        // page; gifts of other types are ignored.
        if (frame.gift?.resource_type?.lowercase() == type.lowercase()) {
            // The task runs on the main looper 50 ms later rather than inside the event callback.
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(3, this, frame), 50L)
        }
    }

    @Subscribe
    fun showBuySuccessDialog(history: FrameWornChangedEvent) {
        // Reloads whichever list this page shows, so a change in the worn item refreshes both shop
        // and owned pages.
        if (pageTitle.lowercase() == "shop"){
            loadShop()
        }else{
            loadMine()
        }
    }

    private fun onError(err: LitNetError?) {
        // Only code -9999 switches to the error view; any other error leaves the list shown.
        if (err != null && err.code == -9999) {
            binding?.chartView?.visibility = View.VISIBLE
            binding?.rankView?.visibility = View.GONE
        }
    }


    /**
     * Builds shop items with a fixed index rather than through typeToIndex; frame uses 0,
     * background 1 and vehicle 2.
     */
    private fun onGetShopFrame(p0: List<Gift>) {
        shopItems.clear()
        p0.forEach {
            val item = ShopItem(0)
            item.frame = it
            shopItems.add(item)
        }
        shopAdapter.B(shopItems)
    }


    private fun onGetShopBackground(p0: List<Gift>) {
        shopItems.clear()
        p0.forEach {
            val item = ShopItem(1)
            item.background = it
            shopItems.add(item)
        }
        shopAdapter.B(shopItems)
    }

    private fun onGetShopVehicle(p0: List<Gift>) {
        shopItems.clear()
        p0.forEach {
            val item = ShopItem(2)
            item.vehicle = it
            shopItems.add(item)
        }
        shopAdapter.B(shopItems)
    }

    private fun onGetMineFrame(p0: List<Gift>) {
        mineItems.clear()
        p0.forEach {
            val item = ShopItem(0)
            item.frame = it
            mineItems.add(item)
        }
        mineAdapter.B(mineItems)
    }

    private fun onGetMineBackground(p0: List<Gift>) {
        mineItems.clear()
        p0.forEach {
            val item = ShopItem(1)
            item.background = it
            mineItems.add(item)
        }
        mineAdapter.B(mineItems)
    }

    /**
     * Unlike the other builders this one accepts null, which clears the owned list and shows it
     * empty.
     */
    private fun onGetMineVehicle(list: List<Gift>?) {
        mineItems.clear()
        list?.forEach {
            val item = ShopItem(2)
            item.vehicle = it
            mineItems.add(item)
        }
        mineAdapter.B(mineItems)
    }

    /**
     * Matching is exact and case-sensitive, and unknown types fall to 0, so "frame" and
     * "diamond_ring" both yield the frame slot.
     */
    private fun typeToIndex(type: String): Int {
        return when (type) {
            "diamond_ring" -> 0
            "background" -> 1
            "effect" -> 2
            else -> 0
        }
    }

    fun postGiftSelected(item: Gift) {
        // Sends the selected gift from the current user to the current user
        val user = LoginModel.currentUser
        // Goes out over EventBus to whatever subscribers are registered, tagged with fileId
        // "shop".
        EventBus.getDefault().post(
            GiftSendInfo().apply {
                gift = item
                from = user
                to = user
                fileId = "shop"
            }
        )
    }

    fun showShopDialog(item: Gift) {
        // Shown through childFragmentManager, so the dialog belongs to this fragment and is tagged
        // "ShopDialog".
        val dialog = GiftPurchaseDialog(item, type)
        dialog.show(childFragmentManager, "ShopDialog")
    }
}
