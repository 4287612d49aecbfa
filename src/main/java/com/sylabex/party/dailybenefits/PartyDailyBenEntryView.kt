package com.sylabex.party.dailybenefits

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EntryBinding
import com.blankj.utilcode.util.TimeUtils
import com.facebook.appevents.cloudbridge.d_2

class PartyDailyBenEntryView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var binding: EntryBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must run before the red dot is touched, since reading the lateinit binding earlier throws
        // UninitializedPropertyAccessException.
        binding = EntryBinding.bindDailyBenefitsEntry(this)
        if (!TimeUtils.isToday(d_2.p("sp_key_show_party_daily_benefits_red_dot_timestamp"))) {
            // The red dot is the second view (an ImageView) of the daily-benefits entry.
            binding.secondView.visibility = View.VISIBLE
            // Uses the same key string as the check above, so both must change together.
            d_2.J(System.currentTimeMillis(), "sp_key_show_party_daily_benefits_red_dot_timestamp")
        }
        setOnClickListener(DailyBenefitClickListener(this, 0))
    }
}
