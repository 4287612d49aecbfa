/*
 * Marks the tapped time limit row as selected in the dialog's adapter, which
 * StartCharismaCounterClickListener later reads.
 */
package com.sylabex.party.charmcount

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import listener.ItemClickListener

class TimeLimitItemClickListener(val dialog: StartCharismaCounterDialog) : ItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dialog.timeLimitAdapter.selectedPosition = position
        // A full refresh redraws the previously selected row as well.
        dialog.timeLimitAdapter.notifyDataSetChanged()
    }
}
