/*
 * Handles the two buttons of the bio editing screen, selected by mode. Mode 0 leaves through the
 * host activity's back handling. Any other mode checks the text field, shows loading, sends the
 * text as the bio update and hides the keyboard.
 */
package com.sylabex.ofo.business.profile

import android.view.View
import android.widget.EditText
import com.applovin.exoplayer2.e.i.A_2
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.party.ranking.ToastUtils

class BioEditClickListener(
    val fragment: EditBioFragment,
    val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.activity?.onBackPressed()
            }
            else -> {
                // An empty field stops here, so no loading dialog appears and no update request is
                // sent.
                if ((fragment.binding.etContent as EditText).text.isNullOrEmpty()) {
                    ToastUtils.showToast("nickname is empty", 0, 3)
                    return
                }
                fragment.showLoadingDialog()
                fragment.viewModel.updateUserInfo(A_2.q("bio", (fragment.binding.etContent as EditText).text
                        .toString()))
                KeyboardUtils.hideSoftInput(fragment.binding.etContent as EditText)
            }
        }
    }
}
