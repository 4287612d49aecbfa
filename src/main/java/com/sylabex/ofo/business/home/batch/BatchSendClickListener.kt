/*
 * Handles clicks in the batch send dialogs, with the behaviour picked by type. Type 0 confirms: it
 * checks the diamond balance, shows a loading dialog and starts the batch request off the main
 * thread. BatchSendStartSuccess or BatchSendStartError later dismiss that loading dialog. Type 1
 * cancels: on the home screen it animates an image into the batch-like button and reveals the
 * button. Both paths log an analytics event and dismiss the dialog. Any other type toggles the mic
 * on a MemberProfileDialog.
 */
package com.sylabex.ofo.business.home.batch

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.context.AppHelper
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.business.home.HomeFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.findActivity
import com.sylabex.party.dialog.MemberProfileDialog
import com.sylabex.party.ranking.ToastUtils
import kotlinx.coroutines.Dispatchers

/**
 * host must be a BatchSendDialog for types 0 and 1 and a MemberProfileDialog otherwise; a mismatch
 * throws ClassCastException on the cast.
 */
internal class BatchSendClickListener(
    private val host: DialogFragment,
    private val isFromHome: Boolean,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            0 -> {
                val dialog = host as BatchSendDialog
                // Compares the local balance with the configured cost; for example, 40 diamonds
                // against a cost of 50 only shows the toast and leaves the dialog open.
                if (LoginModel.currentUser.diamonds < AppConfigManager.getAppConfig().batch_send_requests.consume_diamonds) {
                    ToastUtils.showToast("Not enough diamonds")
                } else {
                    GAEvent("click").apply {
                        pageElement = "confirm_batch_send"
                        pageName = "home"
                        putString("type", "confirm")
                        campaign = "batch_send_request"
                        track()
                    }
                    val context = dialog.requireContext()
                    val loading = LoadingDialog()
                    loading.cancelListener = null
                    val activity = findActivity(context)
                    // The loading dialog is shown only on a live AppCompatActivity, and a failing
                    // show is logged instead of crashing; the request still runs either way.
                    if (activity is AppCompatActivity && !activity.isFinishing) {
                        try {
                            loading.show(activity.supportFragmentManager, loading.tag)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Passes a fresh IO scope, with batchSendStart as the call and the success and
                    // error callbacks, which both receive the loading dialog to dismiss.
                    RequestHelper.request(
                        kotlinx.coroutines.CoroutineScope(Dispatchers.IO),
                        ::batchSendStart,
                        BatchSendStartSuccess(loading, BatchSendActivity.Companion, context),
                        BatchSendStartError(loading)
                    )
                    val parent = dialog.parentFragment
                    // Reveals the button in whichever home slot is configured as
                    // batch_friend_request, checking slot 1 first; if neither slot matches,
                    // nothing is shown.
                    if (parent is HomeFragment && isFromHome) {
                        if (ConfigValues.getString("home_button_1", "") == "batch_friend_request") {
                            parent.binding.batchLike1.visibility = View.VISIBLE
                        } else if (ConfigValues.getString("home_button_2", "") == "batch_friend_request") {
                            parent.binding.batchLike2.visibility = View.VISIBLE
                        }
                    }
                    dialog.dismissAllowingStateLoss()
                }
            }

            1 -> {
                val dialog = host as BatchSendDialog
                val parentFragment = dialog.parentFragment
                if (parentFragment is HomeFragment && isFromHome) {
                    val mBinding = parentFragment.binding
                    // Unlike the confirm path, this falls back to batchLike2 whenever slot 1 does
                    // not match, without checking slot 2.
                    val batchLike =
                        if (ConfigValues.getString("home_button_1", "") == "batch_friend_request") {
                            parentFragment.binding.batchLike1
                        } else {
                            parentFragment.binding.batchLike2
                        }
                    val location = IntArray(2)
                    mBinding.superLikeAnimator.setImageResource(R.drawable.ic_batch_like_animator)
                    mBinding.superLikeAnimator.getLocationInWindow(location)
                    // Window coordinates of the flying image at the start, used as the origin of
                    // both translations.
                    var xLike = location[0]
                    var yLike = location[1]

                    val location1 = IntArray(2)
                    (batchLike.parent as View).getLocationInWindow(location1)

                    // The image moves from its window position to the horizontal screen centre at
                    // the top of the button bar that holds batchLike. For example, a 1080px-wide screen gives targetX 540.
                    val targetX =
                        DensityUtils.getScreenWidth(AppHelper.getContext()) / 2
                    // The top edge of batchLike's parent in window coordinates is the vertical
                    // target.
                    val targetY = location1[1]

                    mBinding.superLikeAnimator.visibility = View.VISIBLE

                    // The button becomes visible at zero size so the value animator can grow it
                    // from nothing.
                    batchLike.visibility = View.VISIBLE
                    val layoutParams = batchLike.layoutParams
                    layoutParams.height = 0
                    layoutParams.width = 0
                    batchLike.layoutParams = layoutParams
                    // Translation runs from the current spot by the target-minus-origin offset;
                    // for example, an image at x 900 on a 1080px screen moves by -360.
                    val animatorsX = ObjectAnimator.ofFloat(
                        mBinding.superLikeAnimator,
                        "translationX",
                        *floatArrayOf(0f, (targetX - xLike).toFloat())
                    )
                    val animatorsY = ObjectAnimator.ofFloat(
                        mBinding.superLikeAnimator, "translationY",
                        *floatArrayOf(0f, (targetY - yLike).toFloat())
                    )
                    val size: Int = DensityUtils.dipToPx(AppHelper.getContext(), 48f)
                    // Animates from 0 up to 48dp converted to pixels; BatchLikeSizeUpdater
                    // receives each value together with batchLike, the target size and the home
                    // binding.
                    val valueAnimator = ValueAnimator.ofInt(0, size)
                    valueAnimator.addUpdateListener(BatchLikeSizeUpdater(batchLike, size, mBinding))

                    val alphaEnterAnimator =
                        ObjectAnimator.ofFloat(batchLike, "scaleY", *floatArrayOf(0f, 1f))
                    val alphaEnterAnimator1 =
                        ObjectAnimator.ofFloat(batchLike, "scaleX", *floatArrayOf(0f, 1f))

                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                        animatorsX,
                        animatorsY,
                        valueAnimator,
                        alphaEnterAnimator,
                        alphaEnterAnimator1
                    )
                    // All five animators share this 350 ms duration because they are played
                    // together.
                    animatorSet.duration = 350
                    animatorSet.start()
                }
                // The cancel event is logged even when the parent is not HomeFragment or the
                // dialog did not come from home.
                GAEvent("click").apply {
                    pageElement = "confirm_batch_send"
                    pageName = "home"
                    putString("type", "cancel")
                    campaign = "batch_send_request"
                    track()
                }
                dialog.dismissAllowingStateLoss()
            }

            else -> MemberProfileDialog.toggleMic(host as MemberProfileDialog, isFromHome)
        }
    }

}
