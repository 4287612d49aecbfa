/*
 * Click listener that steps a highlight guide forward by one anchor. It removes the current
 * maskView from overlay. It then asks RankingUtils.showHighlightMask to highlight anchorView2
 * within dialogFragment. Both branch arms run these same two calls in the same order.
 */
package com.sylabex.party.view

import android.view.View
import android.view.ViewGroup

import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.party.ranking.RankingUtils

import androidx.fragment.app.DialogFragment

class MaskDismissOneAnchorListener(private val overlay: ViewGroup, private  val maskView: MaskView, private val owner: RankingUtils, private val dialogFragment: DialogFragment, private val anchorView2: View, private val branch: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(branch){
            0->
            {
                // The current mask is removed before the next highlight is requested, so the two
                // steps never overlap on overlay.
                overlay.removeView(maskView)
                RankingUtils.showHighlightMask(dialogFragment, anchorView2)
            }
            else->
            {
                overlay.removeView(maskView)
                RankingUtils.showHighlightMask(dialogFragment, anchorView2)
                return
            }
        }
    }
}
