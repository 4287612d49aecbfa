/*
 * Runs a dialog where the user picks a like box, a probability and an amount, sees the total price
 * and sends a purchase request. onCreateView inflates the layout, checks that each required child
 * view exists and bundles them into the binding. onViewCreated reads the options from argument
 * "k", preselects the first box, probability and amount, fills the views and attaches click
 * listeners, each carrying an index. selectedBoxId, selectedProbability and selectedAmount are
 * shared state: updatePriceText and buyLikeBox read them. buyLikeBox suspends, so it must be
 * called from a coroutine.
 */
package com.sylabex.party.likebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LikeBoxPurchaseBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import ui.grid.SpaceItemDecoration
import util.ViewFinder

class LikeBoxPurchaseDialog : PurchaseDialogHiltBase() {
    companion object {
        /**
         * Position in the box list that is preselected when the dialog opens.
         */
        const val initialIndex = 0
    }

    /**
     * Assigned in onCreateView; the binding getter throws if it is read before then.
     */
    private var _binding: LikeBoxPurchaseBinding? = null
    val binding: LikeBoxPurchaseBinding
        get() = _binding!!

    /**
     * Read once, on first access. It is null when there are no arguments or when the value under
     * "k" is not a LikeBoxBuyOptions.
     */
    val likeBoxBuyOptions: LikeBoxBuyOptions? by lazy {
        arguments?.getSerializable("k") as? LikeBoxBuyOptions
    }
    /**
     * Throws if the options are missing. onViewCreated dismisses the dialog before any use of it
     * in that case.
     */
    val buyOptions: LikeBoxBuyOptions
        get() = likeBoxBuyOptions!!
    /**
     * Stays empty until onViewCreated copies the first box's id. updatePriceText uses it to find
     * the priced option, and buyLikeBox sends it.
     */
    var selectedBoxId: String = ""
    var selectedProbability: Int = 0
    var selectedAmount: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the container passes no layout params.
        val view = inflater.inflate(2131558674, null, false)

        // Looks up a child view that the layout must contain, failing with its resource name otherwise.
        fun findRequired(id: Int): View = ViewFinder.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Lookups whose result is discarded still throw if the layout lacks those views.
        findRequired(2131362009) as ConstraintLayout
        val firstAmountSelect = findRequired(2131362010) as ImageView
        val amountOp1Ll = findRequired(2131362011) as LinearLayout
        val firstAmount = findRequired(2131362012) as TextView
        val secondAmountSelect = findRequired(2131362013) as ImageView
        val amountOp2Ll = findRequired(2131362014) as LinearLayout
        val secondAmount = findRequired(2131362015) as TextView
        val thirdAmountSelect = findRequired(2131362016) as ImageView
        val amountOp3Ll = findRequired(2131362017) as LinearLayout
        val thirdAmount = findRequired(2131362018) as TextView
        val fourthAmountSelect = findRequired(2131362019) as ImageView
        val amountOp4Ll = findRequired(2131362020) as LinearLayout
        val fourthAmount = findRequired(2131362021) as TextView
        findRequired(2131362023) as TextView
        val backArrow = findRequired(2131362109) as ImageView
        findRequired(2131362144) as ImageView
        val buyBtn = findRequired(2131362252) as ConstraintLayout
        val optionRv = findRequired(2131364518) as RecyclerView
        val coin = findRequired(2131364673) as TextView
        findRequired(2131364681) as ConstraintLayout
        val firstProSelect = findRequired(2131364682) as ImageView
        val probabilityOp1Ll = findRequired(2131364683) as LinearLayout
        val firstPro = findRequired(2131364684) as TextView
        val secondProSelect = findRequired(2131364685) as ImageView
        val probabilityOp2Ll = findRequired(2131364686) as LinearLayout
        val secondPro = findRequired(2131364687) as TextView
        findRequired(2131364688) as TextView
        findRequired(2131364731) as TextView
        val qa = findRequired(2131364733) as ImageView

        // The root view must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        _binding = LikeBoxPurchaseBinding(
            root, firstAmountSelect, amountOp1Ll, firstAmount,
            secondAmountSelect, amountOp2Ll, secondAmount, thirdAmountSelect, amountOp3Ll,
            thirdAmount, fourthAmountSelect, amountOp4Ll, fourthAmount, backArrow,
            buyBtn, optionRv, coin, firstProSelect,
            probabilityOp1Ll, firstPro, secondProSelect, probabilityOp2Ll,
            secondPro, qa
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or mistyped argument closes the dialog before buyOptions is read.
        if (likeBoxBuyOptions == null) {
            dismiss()
            return
        }

        // Each listener runs the action selected by its index.
        binding.backArrow.setOnClickListener(LikeBoxPurchaseClickListener(binding.backArrow, this, 1))

        binding.qa.setOnClickListener(LikeBoxPurchaseClickListener(binding.qa, this, 2))

        // With an empty list, selectedBoxId stays empty.
        if (buyOptions.list.isNotEmpty()) {
            buyOptions.list[initialIndex].let {
                selectedBoxId = it.boxId
            }
        }

        binding.optionRv.let {
            // The adapter check means the layout manager and spacing decoration are added only
            // once. A later call only replaces the items, so decorations do not stack.
            if (it.adapter == null) {
                val adapter = LikeBoxPurchaseOptionAdapter(this)
                it.adapter = adapter
                it.layoutManager =
                    LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
                // The 12dp gap is converted to pixels for the decoration.
                val space = DensityUtils.dp2px(it, 12f)
                val decoration = SpaceItemDecoration(0, space, 0)
                it.addItemDecoration(decoration)
            }
            val adapter = it.adapter as LikeBoxPurchaseOptionAdapter
            adapter.setItems(buyOptions.list)
        }

        // The probability row is set up only when there are at least two values. Otherwise it gets
        // no listeners and selectedProbability stays 0.
        if (buyOptions.probabilityList.size >= 2) {
            binding.firstPro.text = "${buyOptions.probabilityList[0]}%"
            binding.secondPro.text = "${buyOptions.probabilityList[1]}%"
            selectedProbability = buyOptions.probabilityList[0]
            updateProbabilitySelection()

            binding.probabilityOp1Ll.setOnClickListener(
                LikeBoxPurchaseClickListener(binding.probabilityOp1Ll, this, 3))

            binding.probabilityOp2Ll.setOnClickListener(
                LikeBoxPurchaseClickListener(binding.probabilityOp2Ll, this, 4))
        }

        // Needs at least four amounts. For example, [1, 5, 10, 20] labels the four options and
        // preselects 1. With fewer values, selectedAmount stays 0.
        if (buyOptions.amountList.size >= 4) {
            binding.firstAmount.text = buyOptions.amountList[0].toString()
            binding.secondAmount.text = buyOptions.amountList[1].toString()
            binding.thirdAmount.text = buyOptions.amountList[2].toString()
            binding.fourthAmount.text = buyOptions.amountList[3].toString()
            selectedAmount = buyOptions.amountList[0]
            updateAmountSelection()

            binding.amountOp1Ll.setOnClickListener(
                LikeBoxPurchaseClickListener(binding.amountOp1Ll, this, 5))
            binding.amountOp2Ll.setOnClickListener(
                LikeBoxPurchaseClickListener(binding.amountOp2Ll, this, 6))
            binding.amountOp3Ll.setOnClickListener(
                LikeBoxPurchaseClickListener(binding.amountOp3Ll, this, 7))
            binding.amountOp4Ll.setOnClickListener(
                LikeBoxPurchaseClickListener(binding.amountOp4Ll, this, 8))
        }

        // Runs after the amount is chosen, so the first price shown already uses it.
        updatePriceText()

        binding.buyBtn.setOnClickListener(LikeBoxPurchaseClickListener(binding.buyBtn, this, 0))
    }

    /**
     * Uses the option whose boxId equals selectedBoxId; first throws NoSuchElementException if
     * none matches. For example, price 30 and amount 5 show 150, while an amount still at 0 shows
     * 0.
     */
    fun updatePriceText() {
        val option = buyOptions.list.first {
            it.boxId == selectedBoxId
        }
        binding.coin.text = (option.price * selectedAmount).toString()
    }

    /**
     * Marks the indicators by comparing values, not positions, so two equal probabilities would
     * both be marked. It reads indices 0 and 1.
     */
    fun updateProbabilitySelection() {
        binding.firstProSelect.isSelected = selectedProbability == buyOptions.probabilityList[0]
        binding.secondProSelect.isSelected = selectedProbability == buyOptions.probabilityList[1]
    }

    /**
     * Reads indices 0 to 3 and then recomputes the price, so any amount change also updates the
     * total.
     */
    fun updateAmountSelection() {
        binding.firstAmountSelect.isSelected = selectedAmount == buyOptions.amountList[0]
        binding.secondAmountSelect.isSelected = selectedAmount == buyOptions.amountList[1]
        binding.thirdAmountSelect.isSelected = selectedAmount == buyOptions.amountList[2]
        binding.fourthAmountSelect.isSelected = selectedAmount == buyOptions.amountList[3]
        updatePriceText()
    }

    /**
     * Sends the current selection as a map. party_id is an empty string when there is no session
     * or room.
     */
    suspend fun buyLikeBox(): IResult<Any> {
        val api = RequestHelper.api.create(PartyApi::class.java)
        return api.buyLikeBox(
            mapOf(
                "party_id" to (PartyModel.getInstance().currentSession?.room?.id ?: ""),
                "like_box_id" to selectedBoxId,
                "probability" to selectedProbability,
                "amount" to selectedAmount
            )
        )
    }
}
