/*
 * Handles clicks in the pet editing fragment, with kind deciding the behaviour. Kinds 0 and 1 only
 * hide the keyboard of the name field. Kind 2 submits the pet. Any other kind dismisses the
 * dialog, allowing state loss.
 */
package com.sylabex.ofo.business.chat

import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.e_2
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel

public class EditPetClickListener(val owner: EditPetFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                KeyboardUtils.hideSoftInput(owner.binding.rightColumn as EditText)
                return
            }
            1 -> {
                KeyboardUtils.hideSoftInput(owner.binding.rightColumn as EditText)
                return
            }
            2 -> {
                // The loading flag stops repeated taps from calling ensurePet again while a
                // request is running. The name is sent exactly as typed in the text field.
                if (!owner.loading) {
                    owner.trackClick("confirm")
                    e_2.N(view!!)
                    owner.showLoading()
                    KeyboardUtils.hideSoftInput(owner.binding.rightColumn as EditText)
                    (owner.viewModel as LoginViewModel).ensurePet(owner.avatar, (owner.binding.rightColumn as EditText).text.toString())
                }
                return
            }
            else -> {
                owner.dismissAllowingStateLoss()
                return
            }
        }
    }
}
