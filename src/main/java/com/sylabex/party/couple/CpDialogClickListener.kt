/*
 * Type 0 closes the certificate dialog; any other type asks for storage write permission through
 * DialogUtils, with phone_need_storage2 as the reason shown.
 */
package com.sylabex.party.couple

import android.Manifest
import android.view.View
import com.sylabex.R
import dialogs.DialogUtils

class CpDialogClickListener(
    val dialog: LoverCertificateDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // dismissAllowingStateLoss still closes the dialog after the host's state has been
                // saved.
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                DialogUtils.requestPermissions(
                    dialog.context,
                    PermissionCallback(dialog, 0),
                    null,
                    dialog.getString(R.string.phone_need_storage2), Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }
}
