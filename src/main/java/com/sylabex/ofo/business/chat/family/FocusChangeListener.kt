/*
 * Reacts to focus changes on three kinds of target chosen by type. Type 0 sets an ImageView's
 * input background, and type 1 moves a PartyProfileFragment's cursor to the end of its text. Other
 * types hand the event to SearchComponent.b. Since target is cast by type, a mismatched pair
 * throws ClassCastException.
 */
package com.sylabex.ofo.business.chat.family

import android.view.View
import android.widget.ImageView
import com.sylabex.party.info.PartyProfileFragment
import io.rong.imkit.usermanage.component.SearchComponent

class FocusChangeListener(val target: Any, val type: Int): View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when(type){
            0-> {
                val target = this.target as ImageView
                if (hasFocus) target.setImageResource(com.sylabex.feature.chat.R.drawable.bg_input_edit)
            }

            1-> {
                val target = this.target as PartyProfileFragment
                if (hasFocus) target.binding.editText.setSelection(target.binding.editText.text.length)
            }

            else-> {
                SearchComponent.b(this.target as SearchComponent, view, hasFocus)
            }
        }

    }
}
