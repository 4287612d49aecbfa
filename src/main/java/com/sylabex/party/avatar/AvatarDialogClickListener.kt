/*
 * Handles the three buttons of AvatarConfirmDialogFragment by type: 0 closes, 1 toggles the
 * checkbox and any other value confirms. Closing and confirming report the choice through
 * AvatarFactoryActivity.trackAvatarChoice, with false or true, when the dialog has factoryInfo.
 * Both always dismiss with state loss allowed, so a click after onSaveInstanceState does not
 * throw.
 */
package com.sylabex.party.avatar

import android.view.View
import android.widget.ImageView
import com.facebook.appevents.cloudbridge.d_2

class AvatarDialogClickListener(
    val dialog: AvatarConfirmDialogFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> { // 左侧关闭按钮
                val info = dialog.factoryInfo
                if (info != null) {
                    AvatarFactoryActivity.trackAvatarChoice(info.activity, false)
                }
                dialog.dismissAllowingStateLoss()
            }
            1 -> { // 勾选框
                val iconView = dialog.binding.iconView
                // The selected state holds the checkbox value, and the icon is swapped to match
                // it.
                iconView.isSelected = !iconView.isSelected
                if (dialog.binding.iconView.isSelected) {
                    (dialog.binding.iconView as ImageView).setImageResource(R.mipmap.icon_check)
                } else {
                    (dialog.binding.iconView as ImageView).setImageResource(R.mipmap.icon_check_unclick)
                }
                if (dialog.factoryInfo != null) {
                    dialog.binding.iconView.isSelected
                }
            }
            else -> { // 右侧确认按钮
                val info = dialog.factoryInfo
                if (info != null) {
                    val isChecked = dialog.binding.iconView.isSelected
                    val activityInfo = info.activity
                    AvatarFactoryActivity.trackAvatarChoice(activityInfo, true)
                    // The checkbox is read only on confirm: when it is selected, d_2.E gets the
                    // show_buy_ai_avatar_check key with false, and then onBuyClick starts the
                    // purchase.
                    if (isChecked) {
                        d_2.E("show_buy_ai_avatar_check", false)
                    }
                    activityInfo.onBuyClick()
                }
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
