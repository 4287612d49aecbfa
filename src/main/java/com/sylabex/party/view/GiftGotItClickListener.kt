/*
 * Click listener that closes a gift hint. On any click it removes maskView from overlay, then
 * calls A_2.C with three fixed strings. The branch value chooses between two arms that run the
 * same steps.
 */
package com.sylabex.party.view

import android.view.View
import android.view.ViewGroup

import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.chat.views.MaskView

import model.ChatItemModel

class GiftGotItClickListener(private  val overlay: ViewGroup, private val maskView: MaskView, private val owner: ChatItemModel, private val branch: Int) : View.OnClickListener {
    override fun onClick(view: View?)
    {
        // Every value other than 0 goes to else, which repeats the 0 arm, so branch never changes
        // the outcome.
        when(this.branch)
        {
            0->
            {
                overlay.removeView(maskView)
                A_2.C("party_room", "send_gift_got_it", "party")
            }
            else-> {
                overlay.removeView(maskView)
                A_2.C("party_room", "send_gift_got_it", "party")
            }
        }
    }
}
