/*
 * Caps a bio or name field at 150 visible characters, where text inside PartyBioMentionSpan ranges
 * does not count, and keeps the dialog's counter in step. beforeTextChanged copies the old text
 * and selection into the shared Ref holders. afterTextChanged copies the new text, passes old, new
 * and the saved selection to PartyBioMentionHelper.removeAtBlock, then recounts. onTextChanged
 * deletes inserted characters past the limit. myParam 0 casts the dialog to EditBioDialogV2 and
 * uses its chartView; any other value casts it to EditNameDialog and uses its editBio.
 */
package com.sylabex.party

import android.widget.EditText
import android.widget.TextView
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.app.k_2
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.party.dialog.home.EditNameDialog
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import com.sylabex.party.util.PartyBioMentionHelper
import common.buildCountText
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are filled by beforeTextChanged and read by afterTextChanged; a dialog of the
 * wrong type for myParam throws ClassCastException at the first callback.
 */
class LengthLimitTextWatcher(
  private val oldText: Ref.ObjectRef<CharSequence>,
  private val dStart: Ref.IntRef,
  private val dialog: BaseBottomSheetDialog,
  private val dEnd: Ref.IntRef,
  private val newText: Ref.ObjectRef<SpannableStringBuilder>,
  private val myParam: Int
) : TextWatcher {

  override fun afterTextChanged(p0: Editable?) {
    when (myParam) {
      0 -> {
        val it = p0
        // Null or empty text shows 0/150 and disables titleView; any other text enables it.
        if (it != null && it.isNotEmpty()) {
          newText.element = SpannableStringBuilder(it)
          // oldText stays null until beforeTextChanged has run once, and removeAtBlock is skipped
          // until then.
          if (oldText.element != null) {
            PartyBioMentionHelper.removeAtBlock(
              ((dialog as EditBioDialogV2).binding!!.chartView as com.sylabex.party.input.v2.SelectionEditText),
              this,
              oldText!!.element!!,
              newText!!.element!!,
              it,
              dStart!!.element,
              dEnd!!.element
            )
          }

          // text length without the mention spans
          val builder = newText.element
          var count = 0
          if (!TextUtils.isEmpty(builder)) {
            var spanLength = 0
            for (span in builder.getSpans(0, builder.length, PartyBioMentionSpan::class.java)) {
              val spanStart = builder.getSpanStart(span)
              spanLength += builder.getSpanEnd(span) - spanStart
            }
            // Example: 20 characters holding one 6-character mention span give count 14, shown as
            // 14/150.
            count = builder.length - spanLength
          }
          ((dialog as EditBioDialogV2).binding!!.countView as TextView).text = "$count/150"
          (dialog as EditBioDialogV2).binding!!.titleView.isEnabled = true
        } else {
          ((dialog as EditBioDialogV2).binding!!.countView as TextView).text = "0/150"
          (dialog as EditBioDialogV2).binding!!.titleView.isEnabled = false
        }
      }

      else -> {
        // Unlike the myParam 0 branch, a null Editable throws here and empty text is still
        // processed.
        newText.element = SpannableStringBuilder(p0!!)
        if (oldText.element != null) {
          PartyBioMentionHelper.removeAtBlock(
            (dialog as EditNameDialog).binding.editBio,
            this,
            oldText!!.element!!,
            newText!!.element!!,
            p0,
            dStart!!.element,
            dEnd!!.element
          )
        }
        (dialog as EditNameDialog).updateSaveButton()

        // text length without the mention spans
        val builder = newText.element
        var count = 0
        if (!TextUtils.isEmpty(builder)) {
          var spanLength = 0
          for (span in builder.getSpans(0, builder.length, PartyBioMentionSpan::class.java)) {
            val spanStart = builder.getSpanStart(span)
            spanLength += builder.getSpanEnd(span) - spanStart
          }
          count = builder.length - spanLength
        }
        // In this branch the count goes into titleView rather than a countView.
        dialog.binding.titleView.text =
          buildCountText(StringBuilder(), count, "/150")
      }
    }
  }

  override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    when (myParam) {
      0 -> {
        // A copy is kept because p0 is the live text that is about to change.
        oldText.element = SpannableStringBuilder(p0!!)
        dStart.element = ((dialog as EditBioDialogV2).binding!!.chartView as com.sylabex.party.input.v2.SelectionEditText).selectionStart
        dEnd.element = ((dialog as EditBioDialogV2).binding!!.chartView as com.sylabex.party.input.v2.SelectionEditText).selectionEnd
      }

      else -> {
        oldText.element = SpannableStringBuilder(p0!!)
        dStart.element = (dialog as EditNameDialog).binding.editBio.selectionStart
        dEnd.element = (dialog as EditNameDialog).binding.editBio.selectionEnd
      }
    }

  }

  override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    try {
      // text length without the mention spans
      val builder = SpannableStringBuilder(p0)
      val textCount: Int
      if (TextUtils.isEmpty(builder)) {
        textCount = 0
      } else {
        var spanLength = 0
        for (span in builder.getSpans(0, builder.length, PartyBioMentionSpan::class.java)) {
          val spanStart = builder.getSpanStart(span)
          spanLength += builder.getSpanEnd(span) - spanStart
        }
        textCount = builder.length - spanLength
      }
      // Example: a paste starting at p1 = 10 brings the visible count to 153, so delCount is 3 and
      // characters 10 to 12, the first three pasted, are deleted.
      if (textCount > 150 && p0 is Editable) {
        val delCount = textCount - 150
        (p0 as Editable).delete(p1, p1 + if (delCount > 0) delCount else 0)
      }
    } catch (e: Exception) {
      // Any exception from counting or deleting is caught and passed to k_2.x, so the edit is not
      // interrupted.
      k_2.x(e, StringBuilder("onTextChanged: "), "EditNameDialog")
    }
  }

}
