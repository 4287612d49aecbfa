/*
 * Posted to flip the emoji adapter's busy flag and redraw every cell: mode 0 re-enables the items,
 * and any other mode dims and disables them.
 */
package com.sylabex.party.dialog.animation

class EmojiAnimNotifyTask(val fragment: EmojiAnimFragment, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val adapter = fragment.adapter
                adapter.busy = false
                adapter.notifyDataSetChanged()
            }
            else -> {
                val adapter = fragment.adapter
                adapter.busy = true
                adapter.notifyDataSetChanged()


            }
        }
    }
}
