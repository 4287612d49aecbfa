/*
 * Click listener that moves a highlight guide to its next step with two anchors. It removes
 * maskView from overlay, then has PartyRankingNavigator.showHighlightMask highlight anchorView2
 * and anchorView3 within dialogFragment. Branch 0 and every other value run the same calls in the
 * same order.
 */
package com.sylabex.party.view

import android.view.View
import android.view.ViewGroup

import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.party.ranking.PartyRankingNavigator

import androidx.fragment.app.DialogFragment

class MaskDismissTwoAnchorListener(private val overlay: ViewGroup, private val maskView: MaskView, private val owner: PartyRankingNavigator, private val dialogFragment: DialogFragment, private val anchorView2: View, private val anchorView3: View, private val branch: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(this.branch){
            0->
            {
                overlay.removeView(maskView)
                // The outcome depends only on the values given at construction, not on the view
                // that was clicked.
                PartyRankingNavigator.showHighlightMask(dialogFragment, anchorView2, anchorView3)
            }
            else->
            {
                overlay.removeView(maskView)
                PartyRankingNavigator.showHighlightMask(dialogFragment, anchorView2, anchorView3)
                return
            }
        }
    }
}
