/*
 * Lucky bag entry view. After inflation it binds its views, loads an image resource into the icon
 * with Glide, and routes clicks through a debounced listener. Any countDownTimer assigned from
 * outside is cancelled when the view detaches.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EntryBinding
import com.bumptech.glide.Glide
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.ofo.business.login.DebouncedClickListener
import com.sylabex.party.entity.UnpayLuckyBagInfo

class UnpayLuckyBagEntryView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    lateinit var binding: EntryBinding

    var unpayLuckyBagInfo: UnpayLuckyBagInfo? = null
    /**
     * Assigned from outside. Cancelling it on detach stops its ticks from running after the view
     * has left the window.
     */
    var countDownTimer: MultiTypeCountDownTimer? = null

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = EntryBinding.bindLuckyBagEntry(this)

        (binding.iconView as ImageView).also {rollLottieView->
            Glide.with(rollLottieView).load(2131690749).into(rollLottieView)
        }

        setOnClickListener(DebouncedClickListener(this, this, 18))
    }

}
