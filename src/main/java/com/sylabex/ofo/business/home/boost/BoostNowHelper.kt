/*
 * Starts a boost after two gates. No remaining boosts opens the buy dialog. When hasPhoto is set,
 * a curbed or deleted first photo opens BoostPhotoDialog. Otherwise it shows a loading dialog and
 * sends the boost request, handing the loading dialog to the success or failure handler so either
 * one can close it.
 */
package com.sylabex.ofo.business.home.boost

import kotlinx.coroutines.GlobalScope
import android.content.Context

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import app.context.AppHelper
import ui.UiUtils
import ui.showDialog
import androidx.core.os.bundleOf

object BoostNowHelper {

    /**
     * With no boosts left, this shows BuyBoostTimesDialog instead and makes no request.
     */
    fun startBoostNow(context: Context, source: String, hasPhoto: Boolean) {
        if (BoostHelper.remainingBoostTimes() <= 0) {
            // The buy dialog always gets source "home", whatever source the caller passed.
            showDialog(context, BuyBoostTimesDialog().apply { arguments = bundleOf("source" to "home") })
            return
        }

        if (hasPhoto) {
            LoginModel.currentUser.first_photo_info?.let { it ->
                if (it.photo_status == "curb" || it.photo_status == "delete") {
                    UiUtils.showDialog(context, BoostPhotoDialog())
                    return
                }
            }
        }

        val loadingDialog = AppHelper.showLoadingDialog(context)
        RequestHelper.request(
            kotlinx.coroutines.MainScope(), // the answer shows dialogs and starts the boost timer: main thread
            { boostNowRequest() },
            { result -> result?.let { BoostNowSuccessHandler(source, loadingDialog).invoke(it) } ?: loadingDialog.dismiss() },
            BoostNowFailureHandler(loadingDialog)
        )
    }

}
