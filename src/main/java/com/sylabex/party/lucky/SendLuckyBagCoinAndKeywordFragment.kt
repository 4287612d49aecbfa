/*
 * Shows a two-column grid of coin amounts, a horizontal row of quantities and an optional keyword
 * input, all filled from a serialized config passed in the arguments. inflateViewBinding checks
 * every required child and builds the binding. onViewCreated attaches each adapter once, then
 * submits fresh items each time, marking only the first entry of each list as selected.
 * selectedCoinAmount and selectedQuantity read the selection back from the adapters' item lists,
 * so they depend on onViewCreated having filled them from a non-null config.
 */
package com.sylabex.party.lucky

import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.SendLuckyBagBinding
import com.sylabex.bill.ClickDispatcher
import com.sylabex.compat.dpToPx
import ui.grid.GridSpacingDecoration
import ui.grid.SpaceItemDecoration
import views.ViewLookup

class SendLuckyBagCoinAndKeywordFragment : CoinKeywordFragmentBase<SendLuckyBagBinding>() {

    /**
     * Read lazily from the "kk" argument; null when there are no arguments or the value is not a
     * LuckyBagCoinAndKeywordConfig.
     */
    val config by lazy {
        arguments?.getSerializable("kk").let { it as? LuckyBagCoinAndKeywordConfig }
    }

    companion object {
        /**
         * Index of the entry that starts selected in both the coin and the quantity list.
         */
        const val firstIndex = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a config nothing is bound, so both lists stay unfilled and the selected-value
        // getters below find no selected item.
        if (config == null) {
            Log.d("SendLuckyBagCoinAndKeywordFragment", "config is null")
            return
        }

        // Each amount in config.amountList becomes a CoinItem flagged true only at firstIndex, so
        // for amounts [10, 50, 100] only 10 starts selected.
        val coinRecyclerView = binding.coinRecyclerView
        // Setup runs only while no adapter is attached, so running this again on the same
        // RecyclerView does not stack a second spacing decoration; items are still resubmitted
        // below.
        if (coinRecyclerView.adapter == null) {
            val coinAdapter = CoinAdapter(this)
            coinAdapter.o = ClickDispatcher(coinAdapter, 21)
            coinRecyclerView.adapter = coinAdapter
            coinRecyclerView.layoutManager = GridLayoutManager(coinRecyclerView.context, 2)
            coinRecyclerView.addItemDecoration(
                GridSpacingDecoration(
                    2,
                    coinRecyclerView.dpToPx(10f),
                    coinRecyclerView.dpToPx(15f)
                )
            )
        }
        (coinRecyclerView.adapter as CoinAdapter).B(config!!.amountList.mapIndexed { index, coin ->
            CoinItem(
                coin,
                index == firstIndex
            )
        })

        // Quantities follow the same pattern: config.quantityList is mapped to QuantityItems with
        // only the first flagged.
        val quantityRecyclerView = binding.quantityRecyclerView
        if (quantityRecyclerView.adapter == null) {
            val quantityAdapter = QuantityAdapter(this)
            quantityAdapter.o = ClickDispatcher(quantityAdapter, 22)
            quantityRecyclerView.adapter = quantityAdapter
            quantityRecyclerView.layoutManager =
                LinearLayoutManager(
                    quantityRecyclerView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            quantityRecyclerView.addItemDecoration(
                SpaceItemDecoration(
                    0,
                    quantityRecyclerView.dpToPx(6.5f),
                    0
                )
            )
        }

        (quantityRecyclerView.adapter as QuantityAdapter).B(config!!.quantityList.mapIndexed { index, coin ->
            QuantityItem(
                coin,
                index == firstIndex
            )
        })

        val msg = config!!.msg
        // A null or empty message hides the whole keyword block; otherwise the message becomes the
        // input's hint.
        if (msg.isNullOrEmpty()) {
            binding.keywordCl.visibility = View.GONE
        } else {
            binding.keywordCl.visibility = View.VISIBLE
            binding.keywordInput.hint = config!!.msg
            // Assigning this array replaces any filters already on the input, leaving typed text
            // capped at 30 characters.
            binding.keywordInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
        }
    }

    /**
     * Inflates without attaching to the container. Three TextViews and the first ConstraintLayout
     * are only checked for presence and are not kept in the binding.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SendLuckyBagBinding {
        val view = inflater.inflate(
            R.layout.send_lucky_bag,
            container,
            false
        )
        // Every required child is looked up in turn; the first missing id is reported
        var id = 2131362362
        if ((ViewLookup.findChildViewById(2131362362, view) as ConstraintLayout?) != null) {
            id = 2131362528
            val coinRecyclerView = ViewLookup.findChildViewById(2131362528, view) as RecyclerView?
            if (coinRecyclerView != null) {
                id = 2131362529
                if ((ViewLookup.findChildViewById(2131362529, view) as TextView?) != null) {
                    id = 2131363786
                    val keywordCl = ViewLookup.findChildViewById(2131363786, view) as ConstraintLayout?
                    if (keywordCl != null) {
                        id = 2131363787
                        val keywordInput = ViewLookup.findChildViewById(2131363787, view) as EditText?
                        if (keywordInput != null) {
                            id = 2131363788
                            if ((ViewLookup.findChildViewById(2131363788, view) as TextView?) != null) {
                                id = 2131364736
                                val quantityRecyclerView =
                                    ViewLookup.findChildViewById(2131364736, view) as RecyclerView?
                                if (quantityRecyclerView != null) {
                                    id = 2131364737
                                    if ((ViewLookup.findChildViewById(2131364737, view) as TextView?) != null) {
                                        // The root cast throws ClassCastException, not the
                                        // missing-view error, if the layout's root is another view
                                        // type.
                                        return SendLuckyBagBinding(
                                            view as NestedScrollView,
                                            coinRecyclerView,
                                            keywordCl,
                                            keywordInput,
                                            quantityRecyclerView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that child's id, which becomes
        // a readable resource name in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Returns the coin of the first item in j whose selected flag is set; throws
     * NoSuchElementException when none is selected, for example when amountList was empty.
     */
    fun selectedCoinAmount(): Int {
        return (binding.coinRecyclerView.adapter as CoinAdapter).j.first { it.selected }.coin
    }

    /**
     * Same lookup over the quantity adapter, returning num, with the same failure when nothing is
     * selected.
     */
    fun selectedQuantity(): Int {
        return (binding.quantityRecyclerView.adapter as QuantityAdapter).j.first { it.selected }.num
    }
}
