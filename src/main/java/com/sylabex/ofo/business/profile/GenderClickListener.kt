/*
 * Click handler shared by the gender dialog. Mode 0 changes which gender option is selected; any
 * other mode reports the choice through the owner's callback and closes the dialog.
 */
package com.sylabex.ofo.business.profile

import android.view.View
import android.widget.LinearLayout

class GenderClickListener(f: GenderSelectFragment, i: Int) :
    View.OnClickListener {
    val owner: GenderSelectFragment

    val loginType: Int

    init {
        this.owner = f
        this.loginType = i
    }

    override fun onClick(view: View?) {
        when (this.loginType) {
            0 -> {
                val container = owner.binding.container as LinearLayout
                // Only the clicked option ends up selected, so the two options act like a radio
                // pair.
                container.isSelected = view == container
                val thumbView = owner.binding.thumbView as LinearLayout
                thumbView.isSelected = view == thumbView
            }

            else -> {
                owner.genderCallback?.invoke(
                    if ((owner.binding.container as LinearLayout).isSelected)
                        "boy"
                    else
                        "girl"
                )
                owner.dismissAllowingStateLoss()
            }
        }
    }
}
