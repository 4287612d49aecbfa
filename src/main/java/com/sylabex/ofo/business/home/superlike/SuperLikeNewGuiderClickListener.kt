/*
 * Click handler for SuperLikeNewGuiderDialog. Kind 0 passes "cancel" to trackClick and dismisses
 * the dialog, while any other kind passes "confirm" and keeps the dialog open. A confirm with
 * superlike_remaining_times above zero shows loading, sets isRequesting and calls superLike on the
 * dialog's home view model. That call passes the dialog's user, index and guideStep, then an empty
 * string and 1.
 */
package com.sylabex.ofo.business.home.superlike

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel
import extensions.showDialog

class SuperLikeNewGuiderClickListener(
    val owner: SuperLikeNewGuiderDialog,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> run {
                owner.trackClick("cancel")
                owner.dismissAllowingStateLoss()
            }
            else -> run {
                owner.trackClick("confirm")
                /**
                 * 如果用户没有超赞次数，弹出购买超赞弹窗
                 */
                if (LoginModel.userInfo.superlike_remaining_times <= 0) {
                    val activity: FragmentActivity? = owner.getActivity()
                    // Without an attached activity the buy dialog is skipped, so a click with no
                    // super likes left only tracks.
                    if (activity != null) {
                        val dialog: SuperLikeBuyDialog = SuperLikeBuyDialog()
                        SuperLikeBuyDialog.pageName = ""
                        showDialog(activity, dialog)
                    }
                } else {
                    owner.showLoading()
                    owner.isRequesting = true
                    (owner.homeViewModel as OfoHomeModel).superLike(
                        owner.user!!,
                        owner.index,
                        owner.guideStep,
                        "",
                        1
                    )
                }
            }
        }
    }
}
