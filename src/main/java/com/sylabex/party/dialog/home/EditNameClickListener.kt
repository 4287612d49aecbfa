package com.sylabex.party.dialog.home

import android.app.Activity
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Action 0 saves the name and bio. Any other value hides the keyboard or closes the dialog.
 */
class EditNameClickListener(
    private val dialog: EditNameDialog,
    private val action: Int
) : View.OnClickListener {

    private companion object {
        const val ZERO_INDEX = 0
    }

    override fun onClick(v: View?) {
        when (action) {
            ZERO_INDEX -> {
                GAEvent("click").apply {
                    putString("page_name", "edit_profile")
                    putString("page_element", "done")
                    putString("campaign", "party")
                    putString("source", dialog.source)
                    // Works on a copy, so replacing mention spans below leaves the visible bio
                    // untouched.
                    val bioSpan = Editable.Factory.getInstance()
                        .newEditable(dialog.binding.editBio.text)
                        ?: SpannableStringBuilder()
                    if (!TextUtils.isEmpty(bioSpan) && bioSpan is SpannableStringBuilder) {
                        val mentionSpans = bioSpan.getSpans(
                            0, bioSpan.length, PartyBioMentionSpan::class.java
                        )
                        // Each mention span is swapped for its content text. Spans are read one at
                        // a time, so each start and end reflects earlier replacements.
                        for (span in mentionSpans) {
                            val spanStart = bioSpan.getSpanStart(span)
                            val spanEnd = bioSpan.getSpanEnd(span)
                            bioSpan.replace(spanStart, spanEnd, span.content)
                        }
                    }
                    // Counts mention tokens in the expanded text. For example, "hi @ofo(vid:ab12)"
                    // gives 1. The event only records whether any exist.
                    var count = 0
                    if (!TextUtils.isEmpty(bioSpan)) {
                        val pattern = Pattern.compile("@ofo\\(vid:([A-Za-z0-9]+)\\)")
                        val matcher = pattern.matcher(bioSpan)
                        while (matcher.find()) {
                            val uid = matcher.group(1)
                            if (!uid.isNullOrEmpty()) {
                                count++
                            }
                        }
                    }
                    putBoolean("is_bio_at", count > 0)
                }.track()
                // An empty name still sends the event above but saves nothing. The check uses
                // untrimmed text.
                if (dialog.binding.editName.text.isEmpty()) return
                KeyboardUtils.hideSoftInput(dialog.binding.editName)

                // 修改nickname/bio
                val params = HashMap<String, String>()
                // Removes leading and trailing spaces and control characters (anything <= ' ').
                val nickName = dialog.binding.editName.text.toString().trim { it <= ' ' }
                params["nickname"] = nickName
                // The same expansion as above, so the bio is sent with mentions in their content
                // form.
                val bioSpan = Editable.Factory.getInstance()
                    .newEditable(dialog.binding.editBio.text)
                    ?: SpannableStringBuilder()
                if (!TextUtils.isEmpty(bioSpan) && bioSpan is SpannableStringBuilder) {
                    val mentionSpans = bioSpan.getSpans(
                        0, bioSpan.length, PartyBioMentionSpan::class.java
                    )
                    for (span in mentionSpans) {
                        val spanStart = bioSpan.getSpanStart(span)
                        val spanEnd = bioSpan.getSpanEnd(span)
                        bioSpan.replace(spanStart, spanEnd, span.content)
                    }
                }
                val bio = bioSpan.toString()
                params["bio"] = bio
                dialog.showLoading()
                dialog.viewModel.editInfo(params)
            }
            else -> {
                // A positive result only hides the keyboard; otherwise the dialog closes. This
                // requires dialog.activity to be an Activity.
                val isShowKeyboard = KeyboardUtils.a((dialog.activity as Activity).window) > 0
                if (isShowKeyboard) {
                    KeyboardUtils.hideSoftInput(dialog.binding.editName)
                } else {
                    dialog.dismiss()
                }
            }
        }
    }

}
