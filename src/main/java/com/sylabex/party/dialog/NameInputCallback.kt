package com.sylabex.party.dialog

import android.widget.EditText
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.chat.ChatActionCallback
import com.sylabex.ofo.util.PermissionCancelListener
import app.context.AppHelper
import java.io.OutputStream
import java.util.concurrent.Callable
import textutil.ClipUtils
import java.io.IOException
import java.util.HashMap

/**
 * The constructor picks the role. With a StartPartyDialog only onResult may be called; with an
 * output stream (the file stream's underlying delegate) only call() may be: it writes the one byte
 * amount, as a file-I/O span's callable. The other method fails its cast on target.
 */
class NameInputCallback private constructor(private val amount: Int, private val target: Any) :
    PermissionCancelListener, Callable<Any> {

    constructor(amount: Int, dialog: StartPartyDialog) : this(amount, dialog as Any)

    constructor(stream: OutputStream, amount: Int) : this(amount, stream as Any)

    @Throws(IOException::class)
    override fun call(): Any {
        (target as OutputStream).write(amount)
        return 1
    }

    override fun onResult(i: Int): Unit {
        val dialog = target as StartPartyDialog
        // Only result 0 acts. Coins equal to amount are enough to create the room; fewer coins
        // lead to the cancelable dialog instead.
        if (i == 0) {
            if (amount <= PaymentManager.accountInfo.coins) {
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(dialog.binding.chartView as EditText)
                val map = HashMap<String, Any>()
                val text = (dialog.binding.chartView as EditText).text.toString()
                // Skips characters up to ' ' at both ends of the entered name
                var length = text.length - 1
                var start = 0
                var startFound = false
                while (start <= length) {
                    val isSpace = text.get(if (!startFound) start else length) <= ' '
                    if (!startFound) {
                        if (!isSpace) {
                            startFound = true
                        } else {
                            start++
                        }
                    } else if (!isSpace) {
                        break
                    } else {
                        length--
                    }
                }
                map.put("name", ClipUtils.clipString(length, 1, text, start))
                map.put("max_users", 500)
                map.put("description", "")
                dialog.showLoading()
                dialog.viewModel.createParty(map)
                return
            }
            val context = dialog.context
            // With the fragment detached, context is null and no dialog is shown.
            if (context != null) {
                AppHelper.showCancelableDialog(
                    context,
                    dialog.getString(2131886439),
                    "",
                    dialog.getString(2131886376),
                    dialog.getString(2131888606),
                    true,
                    ChatActionCallback(dialog, 9)
                )
            }
        }
    }
}
