/*
 * Runs one of three actions chosen by kind, using the same target and long value. Kind 0 forwards
 * the value to g_2.a.h. Kind 1 dismisses a showing NotificationDialog and logs the value. Any
 * other kind writes the value as whole seconds to a board's countdown text.
 */
package com.applovin.exoplayer2.b

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.NotificationDialog
import com.sylabex.party.template.board.BombNumberBoard2

class DelayedValueTask(
  val target: Any,
  val value: Long,
  val kind: Int
) : Runnable {

  override fun run() {
    when(kind) {
      0 -> {
        val fragment = target as g_2.a
        g_2.a.h(fragment, value)
      }
      1 -> {
        val helper = target as NotificationDialog
        // A dialog that is no longer showing is left alone and nothing is logged.
        if (helper.isShowing) {
          try {
            helper.dismiss()
            val messages = arrayOf("showDialogAutoDismiss finish dismiss $value")
            val builder = StringBuilder()
            val message = messages[0]
            if (!TextUtils.isEmpty(message)) {
              builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("NotificationDialog") && !TextUtils.isEmpty(text)) {
              LogUtils.log(3, 2, "NotificationDialog", text)
            }
          } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.error("NotificationDialog", "showDialogAutoDismiss error,msg:" + e.localizedMessage)
          }
        }
      }
      else -> {
        val view = target as BombNumberBoard2
        val bindingG = view.binding
        // Integer division drops the leftover milliseconds, so 2999 shows as 2.
        bindingG.countdownText.text = (value / 1000).toString()
      }
    }
  }
}
