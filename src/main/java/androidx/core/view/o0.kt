package androidx.core.view

import android.animation.ValueAnimator
import android.view.View
import com.sylabex.ofo.R
import com.sylabex.party.lucky.LuckyBagClickListener
import com.sylabex.party.lucky.LuckyBagDialog
import com.sylabex.party.lucky.LuckyBagRevealRunnable
import kotlin.jvm.internal.Ref

/**
 * Animation update listeners picked by [kind]. Kind 2 is the red-bar fade of a lucky bag that
 * answered -611 (nothing left to win): on its first frame, and once only ([done]), the result
 * paper switches to its empty state, the check button closes the dialog, and the paper is revealed
 * as a won result is (androidx.appcompat.widget.d_2 kind 13).
 */
class o0(
    @JvmField val kind: Int,
    @JvmField val done: Ref.BooleanRef,
    @JvmField val target: Any?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            2 -> {
                if (done.element) return
                done.element = true
                val dialog = target as LuckyBagDialog
                val binding = dialog.binding ?: return
                binding.winCoinCl.visibility = View.GONE
                binding.winGiftCl.visibility = View.GONE
                binding.paperEmptyCl.visibility = View.VISIBLE
                binding.checkBtn.setText(R.string.party_ok)
                binding.checkBtn.setOnClickListener(LuckyBagClickListener(binding.checkBtn, dialog, 1))
                binding.resultPaper.post(
                    LuckyBagRevealRunnable(binding.resultPaper, binding.redBar, 450L, 0)
                )
            }
        }
    }
}
