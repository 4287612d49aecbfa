package neterror

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.sylabex.R

/**
 * Tells the user that a request failed for want of a network (shown on the current activity when
 * such an error is reported); the only action closes it.
 */
class NetErrorDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.network_error)
            .setMessage(R.string.net_error_tip)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismissAllowingStateLoss() }
            .create()
    }
}
