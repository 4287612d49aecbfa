/*
 * Shows the reward just claimed. The DailyBenefitItem passed in the arguments under "item" decides
 * the picture and the highlighted reward text. The second text view closes the dialog through
 * DailyBenefitClickListener with kind 1.
 */
package com.sylabex.party.dailybenefits

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.party.R
import com.sylabex.party.entity.DailyBenefitItem
import app.ui.binding.SimpleCardBinding
import image.loadImageSimple

class PartyDailyBenefitRewardDialog : HiltDailyBenefitsBase() {
    /**
     * Set in onCreateView; reading it before the view exists throws.
     */
    lateinit var binding: SimpleCardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating with a null parent means the layout's root params are not resolved against the
        // container.
        val parent = inflater.inflate(R.layout.simple_card, null, false)
        binding = SimpleCardBinding.bind(parent)
        return binding.root
    }

    private var item: DailyBenefitItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that is not a DailyBenefitItem, closes the dialog before any
        // view is filled.
        item = arguments?.getSerializable("item") as? DailyBenefitItem
        if (item == null) {
            dismissAllowingStateLoss()
            return
        }
        // Coin rewards use a bundled drawable; other types load the reward resource's thumbnail.
        if ((item?.type ?: "") == "coins") {
            binding.imageView1.setImageResource(R.drawable.party_db_coins)
        } else {
            loadImageSimple(item?.reward_resource?.thumbnail, binding.imageView1)
        }
        // For coins with num 100 this gives "100 coins"; otherwise it is the reward resource's
        // name.
        val value: CharSequence = if ((item?.type ?: "") == "coins") {
            "${item?.num} coins"
        } else {
            "${item?.reward_resource?.name}"
        }
        val cs = SpannableString(value)
        // The colour span covers only the reward value, so after joining, "You got " keeps the
        // default colour.
        cs.setSpan(ForegroundColorSpan(Color.parseColor("#FFF9C200")), 0, cs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val text = SpanTextBuilder()
        text.appendText("You got ")
        text.appendText(cs)
        binding.textView1.text = text
        binding.textView2.setOnClickListener(
            DailyBenefitClickListener(this, 1)
        )
    }
}
