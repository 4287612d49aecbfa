/*
 * Sets the dialog adapter's dim flag, cleared for mode 0 and set for any other mode, then rebinds
 * every row so the new alpha is applied.
 */
package com.sylabex.party.dialog.animation

class AdapterDimTask(private val dialog: AvatarAnimDialog, private val mode: Int) : Runnable {
    override fun run() {
        val adapter: AvatarAnimAdapter = dialog.adapter
        when (mode) {
            0 -> {
                adapter.isDimmed = false
                adapter.notifyDataSetChanged()
            }
            else -> {
                adapter.isDimmed = true
                adapter.notifyDataSetChanged()
            }
        }
    }
}
