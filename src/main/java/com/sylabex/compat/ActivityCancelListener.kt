/*
 * Dialog cancel listener that clears the given activity's loading state when cancelled.
 */
package com.sylabex.compat

import android.content.DialogInterface

class ActivityCancelListener(val activity : BaseActivity): DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        activity.resetLoadingState()
    }
}
