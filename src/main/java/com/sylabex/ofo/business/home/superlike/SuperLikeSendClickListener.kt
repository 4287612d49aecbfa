/*
 * Click handler for SuperLikeBottomSheetDialogFragment: kinds 0 and 1 try to close the sheet, and
 * any other kind sends the super like. Closing hides the keyboard and asks for confirmation when
 * the text box has text. Otherwise it posts SuperLikeDelayedTask kind 3 or 4, and both of those
 * dismiss the sheet. Sending calls superLike on homeModel with the trimmed text.
 */
package com.sylabex.ofo.business.home.superlike

import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import threading.AppGlobals

class SuperLikeSendClickListener(
    val owner: SuperLikeBottomSheetDialogFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> run {
                KeyboardUtils.hideSoftInput(owner.binding.iconView as EditText)
                if ((owner.binding.iconView as EditText).text.length > 0) {
                    owner.showQuitConfirm()
                } else {
                    AppGlobals.threadUtil
                        .runOnMainThread(SuperLikeDelayedTask(owner, 3))
                }
            }
            1 -> run {
                KeyboardUtils.hideSoftInput(owner.binding.iconView as EditText)
                if ((owner.binding.iconView as EditText).text.length > 0) {
                    owner.showQuitConfirm()
                } else {
                    AppGlobals.threadUtil
                        .runOnMainThread(SuperLikeDelayedTask(owner, 4))
                }
            }
            else -> run {
                // The final superLike argument is 2 when fromPage is empty and 6 otherwise.
                // showErrorToast and requestId, a millisecond timestamp, are set before the call.
                owner.showErrorToast = true
                owner.requestId = System.currentTimeMillis()
                (owner.homeModel as OfoHomeModel).superLike(
                    owner.userInfo!!,
                    owner.pictureRank,
                    owner.pictureNum,
                    (owner.binding.iconView as EditText).text.toString().trim(),
                    if (owner.fromPage == "") 2 else 6
                )
            }
        }
    }
}
