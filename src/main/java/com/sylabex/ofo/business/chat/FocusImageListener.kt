/*
 * When the view gains focus, it shrinks the profile card if the host is an OfoConversationActivity
 * and shows a red close icon; losing focus changes nothing.
 */
package com.sylabex.ofo.business.chat

import android.view.View
import android.widget.ImageView
import com.sylabex.ofo.R

class FocusImageListener constructor(val chatFragment: OfoConversationFragment, val imageView: ImageView) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (chatFragment.activity is OfoConversationActivity) {
                (chatFragment.activity as OfoConversationActivity).shrinkProfileCard()
            }
            imageView.setImageResource(R.drawable.ic_global_red_circle_close)
        }
    }
}
