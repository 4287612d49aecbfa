/*
 * Handles clicks in the vote-type dialog: type 0 opens a PartyVoteByOptionDialog and any other
 * value opens a PartyVoteByPersonDialog. In both cases the type dialog is then dismissed.
 */
package com.sylabex.party.vote

import android.view.View
import common.ViewFinder

internal class PartyVoteTypeClickListener(
    private val dialog: PartyVoteTypeDialog,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                ViewFinder.show(v!!.context, PartyVoteByOptionDialog())
                dialog.dismissAllowingStateLoss()
            }

            else -> {
                ViewFinder.show(v!!.context, PartyVoteByPersonDialog())
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
