/*
 * Sends a quick reply whose text is the tag stored on a view of the binding: kind 0 uses the tag
 * of titleView, and any other kind uses the tag of petNameView.
 */
package com.sylabex.ofo.business.chat

import android.view.View
import app.ui.binding.MultiLayoutBinding3

class FooterClickListener(
    private val fragment: OfoConversationFragment,
    private val binding: MultiLayoutBinding3,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.sendQuickReply(binding.titleView.tag.toString())
            }
            else -> {
                fragment.sendQuickReply(binding.petNameView.tag.toString())
            }
        }
    }
}
