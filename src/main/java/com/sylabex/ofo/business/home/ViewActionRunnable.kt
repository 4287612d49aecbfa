/*
 * Runs one view action chosen by actionType: 0 treats target as a HomeFragment and sets its
 * overlayImage background when present, and any other value treats target as an ImageView and
 * loads R.mipmap.plus through loadAnimatedDrawable.
 */
package com.sylabex.ofo.business.home

import android.widget.ImageView
import com.sylabex.ofo.R
import image.loadAnimatedDrawable

class ViewActionRunnable(
    val target: Any,
    val actionType: Int
) : Runnable {

    override fun run() {

        when (actionType) {
            0 -> {
                val binding = target as HomeFragment
                binding.overlayImage?.setBackgroundResource(R.drawable.home_set_super_like)
            }
            else -> {
                val iconView = target as ImageView
                loadAnimatedDrawable(iconView, R.mipmap.plus, 0)
            }
        }
    }
}
