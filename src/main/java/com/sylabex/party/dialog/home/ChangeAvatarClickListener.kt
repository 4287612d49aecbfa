/*
 * Handles taps in the change-avatar dialog. Action 0 starts photo picking through the dialog's
 * view model and posts a click analytics event. Any other action value opens the Flutter
 * avatar-generation route. Both branches first clear targetView's clickable flag, then post a
 * ClickableEnabler 500 ms later.
 */
package com.sylabex.party.dialog.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.e_2
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.couple.ClickableEnabler

class ChangeAvatarClickListener(val targetView: ConstraintLayout, val avatarDialog: ChangeAvatarDialog, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // choose avatar
                if (targetView.isClickable) {
                    // Cleared before the work, so later taps skip this branch while the flag stays
                    // false.
                    targetView.isClickable = false
                    // Throws if the view passed in is null.
                    e_2.O(view!!, 0.95f, 300)
                    avatarDialog.avatarViewModel.choosePhoto()
                    val event = GAEvent("click")
                    event.addParam("page_name", "change_avatar")
                    event.addParam("page_element", "from_photo")
                    event.addParam("campaign", "avatar")
                    event.post()
                    targetView.postDelayed(ClickableEnabler(targetView, 13), 500)
                }
            }
            else -> {
                // choose ai mode
                if (targetView.isClickable) {
                    targetView.isClickable = false
                    e_2.O(view!!, 0.95f, 300)
                    FlutterHelper.jumpTo(avatarDialog.activity, FlutterCons.Route.GENERATE_AVATAR)
                    targetView.postDelayed(ClickableEnabler(targetView, 14), 500)
                }
            }
        }
    }
}
