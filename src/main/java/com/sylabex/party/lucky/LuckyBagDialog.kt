package com.sylabex.party.lucky

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyModel
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.ranking.ToastUtils

/**
 * The lucky bag someone dropped in the room (arguments: "data", a [LuckyBag]). The bag shows what
 * it holds (coins, a keyword or gifts) under a pulsing open button; opening it grabs the bag on
 * the server while the bag shakes, and the result paper then shows what was won.
 */
class LuckyBagDialog : BaseDialogFragment() {

    /** Null outside onCreateView..onDestroyView. */
    var binding: LuckyBagDialogBinding? = null
    var luckyBag: LuckyBag? = null

    /** Set by the first tap on the open button, so the bag is grabbed once. */
    var opened = false

    /**
     * The grab's answer: the result, or null and the error code. Null while the request runs, so
     * the shake goes on until it arrives.
     */
    var openResult: Pair<OpenLuckyBagResult?, Int?>? = null

    var bagAnimator: ValueAnimator? = null
    var pulseAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        luckyBag = arguments?.getSerializable("data") as? LuckyBag
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LuckyBagDialogBinding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bag = luckyBag
        val binding = binding
        if (bag == null || binding == null) {
            dismissAllowingStateLoss()
            return
        }
        isCancelable = false
        when (bag.type) {
            "coins" -> {
                binding.coinCl.visibility = View.VISIBLE
                binding.coinCountTv.text = (bag.coins?.num ?: 0).toString()
            }
            "keyword" -> {
                binding.keywordCl.visibility = View.VISIBLE
                binding.keywordTv.text = bag.keyword?.msg ?: ""
            }
            "gift" -> {
                binding.giftRv.visibility = View.VISIBLE
                binding.giftRv.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
                val adapter = PartyMultiTypeAdapter(this)
                binding.giftRv.adapter = adapter
                adapter.setList(bag.gift ?: emptyList())
            }
        }
        binding.openBtn.setOnClickListener(LuckyBagClickListener(binding.openBtn, this, 2))
        binding.closeBtn.setOnClickListener(LuckyBagClickListener(binding.closeBtn, this, 3))
        // The bag grows in, then the open button starts to pulse.
        binding.bagView.scaleX = 0.6f
        binding.bagView.scaleY = 0.6f
        binding.bagView.post(LuckyBagDialogRunnable(this, 0))
    }

    /** The grab request of this bag in the current room. */
    suspend fun grabLuckyBag(): IResult<OpenLuckyBagResult> {
        val params = mapOf<String, Any>(
            "party_id" to (PartyModel.getInstance().currentSession?.room?.id ?: ""),
            "lucky_bag_id" to (luckyBag?.id ?: ""),
        )
        return RequestHelper.api.create(LuckyBagApi::class.java).grabLuckyBag(params)
    }

    fun onLuckyBagOpened(result: OpenLuckyBagResult?) {
        openResult = Pair(result, null)
    }

    fun onOpenFailed(error: LitNetError) {
        openResult = Pair(null, error.code)
        error.message?.let { ToastUtils.showToast(0, it, false) }
    }

    /** Stops the open button's pulse and puts the button back to its size. */
    fun resetPulseAnimation() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        binding?.openBtn?.apply {
            scaleX = 1f
            scaleY = 1f
        }
    }

    fun dp(value: Float): Int = DensityUtils.dp(value)

    override fun onDestroyView() {
        bagAnimator?.cancel()
        bagAnimator = null
        resetPulseAnimation()
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/** The name the open button's handler gives the step that shakes the bag while it is grabbed. */
typealias LuckyBagDialogAction = LuckyBagDialogRunnable
