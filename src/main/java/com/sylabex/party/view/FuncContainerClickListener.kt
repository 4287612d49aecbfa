/*
 * Handles clicks in the party room toolbar container. Action 0 records a music click event and
 * opens the music player dialog, and any other action toggles the toolbar.
 */
package com.sylabex.party.view

import android.view.View
import androidx.work.n_2
import app.host.MusicPlayerDialog
import util.ViewFinder

class FuncContainerClickListener(val container: PartyFuncContainerView, val action: Int): View.OnClickListener {
    override fun onClick(v: View) {
        // Inside this block, context and toggleToolbar belong to the container view.
        with(container) {
            when(action) {
                0 -> {
                    n_2.f().apply {
                        setPageName("party_room")
                        setCampaign("party")
                        setPageElement("music")
                        setSource("room_toolbar")
                        track()
                    }
                    ViewFinder.showDialog(context, MusicPlayerDialog())
                }

                1 -> {
                    toggleToolbar()
                }
                else -> {
                    toggleToolbar()
                }
            }
        }

    }
}
