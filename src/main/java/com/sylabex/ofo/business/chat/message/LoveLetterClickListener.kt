/*
 * Handles the two answer buttons of a love letter row. Each tap sends a status through the
 * provider's setProposeStatus, and the callback records the answer on the message and hides the
 * buttons.
 */
package com.sylabex.ofo.business.chat.message

import android.view.View
import com.sylabex.ofo.R

import io.rong.imkit.widget.adapter.ViewHolder

class LoveLetterClickListener(
    val provider: LoveLetterMessageProvider,
    val message: LoveLetterMessage,
    val holder: ViewHolder,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            // Button 0 sends 0 but stores 1 locally; every other index sends 1 and stores 2.
            0 -> {
                provider.setProposeStatus(message, 0) {
                    // The answered letter keeps its status (1 accepted, 2 declined) and drops its buttons on
                    // the main thread.
                    message.status = 1
                    holder.convertView.post { holder.setVisible(R.id.ll_btn, false) }
                }
            }

            else -> {
                provider.setProposeStatus(message, 1) {
                    message.status = 2
                    holder.convertView.post { holder.setVisible(R.id.ll_btn, false) }
                }
            }
        }
    }
}
