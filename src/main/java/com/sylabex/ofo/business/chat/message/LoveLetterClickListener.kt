package com.sylabex.ofo.business.chat.message

import android.view.View

import io.rong.imkit.widget.adapter.ViewHolder

class LoveLetterClickListener(
    val provider: LoveLetterMessageProvider,
    val message: LoveLetterMessage,
    val holder: ViewHolder,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Index 0 sends status 0. Any other index sends status 1.
        when (index) {
            0 -> {
                provider.setProposeStatus(message, 0) {
                    // invalidate redraws the existing item view but does not rebind it.
                    holder.convertView.invalidate()
                }
            }

            else -> {
                provider.setProposeStatus(message, 1) {
                    holder.convertView.invalidate()
                }
            }
        }
    }
}
