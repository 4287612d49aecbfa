/*
 * Handles the time picker dialog's buttons. Value 0 only dismisses it. Any other value copies the
 * picked date back into the dialog that opened it, then dismisses. The listener is cast to
 * VoteTimeCallback, whose index picks the host type: 0 means PartyVoteByOptionDialog, anything
 * else PartyVoteByPersonDialog.
 */
package com.sylabex.party.vote

import android.view.View
import java.text.SimpleDateFormat

class PartyVoteTimeClickListener(val dialog: PartyVoteTimeDialog, val value : Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(value){
            0 -> {
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                val date = dialog.selectedDate
                // With no listener set, nothing is copied back, but the dialog still dismisses.
                dialog.listener?.run {
                    // A listener of any other VoteBindingSource type throws ClassCastException
                    // here.
                    val callback = this as VoteTimeCallback
                    when(callback.index){
                        0 -> {
                            if(date != null)  ( callback.host as PartyVoteByOptionDialog).run {
                                this.startDate = date
                                val format = SimpleDateFormat("mm:ss")
                                // The picked time, formatted as mm:ss, becomes the fourth entry
                                // after the three fixed durations; for example, 12 minutes 30
                                // seconds gives "12:30". Then flag becomes the selected position.
                                this.durationAdapter?.C(mutableListOf("3 mins", "5 mins", "10 mins", format.format(date.time)))
                                this.durationAdapter?.setSelectedPosition(callback.flag)
                            }
                        }
                        else -> {
                            if(date != null) (callback.host as PartyVoteByPersonDialog).run {
                                this.date = date
                                val format = SimpleDateFormat("mm:ss")
                                this.durationAdapter?.C(mutableListOf("3 mins", "5 mins", "10 mins", format.format(date.time)))
                                this.durationAdapter?.setSelectedPosition(callback.flag)
                            }
                        }
                    }
                }

                dialog.dismissAllowingStateLoss()
            }
        }
    }

}
