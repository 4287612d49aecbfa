package payment

import android.content.Context
import com.sylabex.bill.PaymentDialog
import dialogs.DialogUtils

/** Opens the coin payment dialog, tagged with the [source] that asked for it. */
object PaymentDialogLauncher {
    @JvmStatic
    fun show(context: Context?, source: String) = DialogUtils.showDialog(context, PaymentDialog().apply { this.source = source })
}
