/*
 * Routes Android text-change callbacks to screen-specific UI updates, choosing the screen from the
 * integer code given at construction. The target is cast to the type that code expects, and only
 * that screen's views are then changed: counters, button enabled or selected state, icon
 * visibility, fonts and modes. Codes 4 and 9 act in onTextChanged, where they strip leading spaces
 * while the change is under way. Every other code acts in afterTextChanged. Neither callback keeps
 * state of its own between calls; any state read or written belongs to the target.
 */
package ui.textwatch

import databinding.GetNewFriendBinding
import app.ui.binding.PartyHomeSearchBinding
import app.ui.binding.PartyRoomBinding

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.k1
import com.google.android.material.textfield.l
import com.google.android.material.textfield.n
import com.google.android.material.textfield.s
import com.google.android.material.textfield.t
import com.sylabex.family.EditFamilyIntroDialog
import com.sylabex.family.EditFamilyNameDialog
import com.sylabex.ofo.business.analyse.AnalyticsEvent
import com.sylabex.ofo.business.chat.EditPetFragment
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.steps.StepNameFragment
import com.sylabex.ofo.business.login.steps.StepInOneFragment
import com.sylabex.ofo.business.login.steps.StepPetFragment
import com.sylabex.ofo.business.profile.EditBioFragment
import com.sylabex.ofo.business.profile.EditNameFragment
import com.sylabex.ofo.business.profile.EditSocialFragment
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.dialog.AnnouncementEditDialog
import com.sylabex.party.dialog.EditLabelDialog
import com.sylabex.party.dialog.StartPartyDialog
import com.sylabex.party.dialog.home.EditNameDialog
import com.sylabex.party.info.PartyMemberFragment
import com.sylabex.party.info.PartyProfileFragment2
import com.sylabex.party.input.TextInputDialog
import com.sylabex.party.input.v2.SelectionEditText
import com.sylabex.party.redpacket.PartySendRedPacketDialog
import com.sylabex.party.roomtheme.RoomThemeFeedbackDialog
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.party.vote.PartyVoteByOptionDialog
import com.sylabex.party.vote.PartyVoteByPersonDialog

/**
 * Text watcher shared by several screens; [which] selects the screen that [target] is.
 */
class MultiTextWatcher(@JvmField val target: Any?, @JvmField val which: Int) : TextWatcher {

    /**
     * Left empty because no code needs the text as it was before the change.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Only codes 4 and 9 do anything here. Any other code passes through untouched and is handled
     * in afterTextChanged once the edit completes.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(which){
            4 -> {
                // str keeps the raw text unless stripping happens, so the enabled state below
                // always follows the stripped text. For example, "  ab" becomes "ab", whose length
                // is 2, so the footer is enabled.
                var str = s.toString()
                // A leading space is removed from the input
                if (s.toString().startsWith(" ")) {
                    // Calling setText here re-enters this watcher with all leading spaces removed,
                    // so the nested pass strips nothing more. For example, typing a space into an
                    // empty field turns " " into "" and puts the cursor at 0.
                    str = s.toString().trimStart(' ')
                    ((target as EditPetFragment).binding.rightColumn as EditText).setText(str)
                    ((target).binding.rightColumn as EditText).setSelection(start)
                }
                ((target as EditPetFragment).binding.footerView as TextView).setEnabled(str.length > 0)
            }

            // Code 9 repeats code 4 on a StepPetFragment: hintText is the field rewritten without
            // its leading spaces, and inputEdit is the view enabled by a non-empty result.
            9 -> {
                var str = s.toString()
                // A leading space is removed from the input
                if (s.toString().startsWith(" ")) {
                    // A field holding only spaces strips to "", so the view enabled below stays
                    // disabled.
                    str = s.toString().trimStart(' ')
                    ((target as StepPetFragment).binding.hintText as EditText).setText(str)
                    ((target).binding.hintText as EditText).setSelection(start)
                }
                (((target as StepPetFragment).binding.inputEdit as TextView).setEnabled(str.length > 0))
            }
        }
    }

    /**
     * A target whose type does not match its code makes the cast throw ClassCastException on the
     * first edit. Codes 0 and 1 return early, and the other branches simply end.
     */
    override fun afterTextChanged(s: Editable?) {
        when(which){
            0 -> {
                (target as CosCredentialProvider).run {
                    // The suffix is only recomputed while no suffix text is set. updateSuffix
                    // receives true only when the layout has focus and the text is non-empty; a
                    // null Editable throws at s!!.
                    if (textLayout.suffixText == null) {
                        updateSuffix(textLayout.hasFocus() && s!!.length > 0)
                    }
                }
                return
            }

            1 -> {
                // Here the target is the TextInputLayout itself. Inside this branch, layout.s
                // names the layout's own member, while a bare s is still the edited text.
                val layout = target as TextInputLayout
                layout.s(!layout.k1, false)
                if (layout.l) {
                    layout.n(s!!.length)
                }
                if (layout.s) {
                    layout.t(s!!.length)
                }
                return
            }

            2 -> {
                // The label caps the count at 200 but the text is not cut. For example, 250
                // characters shows "200/200" with save enabled, and empty text shows "0/200" with
                // save disabled.
                if (s == null || s.length == 0) {
                    (target as EditFamilyIntroDialog).binding!!.counterText.setText("0/200")
                    target.binding!!.saveButton.isEnabled = false
                } else {
                    (target as EditFamilyIntroDialog).binding!!.counterText.setText(
                        java.lang.StringBuilder()
                            .append(Math.min(s.length, 200))
                            .append("/200").toString()
                    )
                    target.binding!!.saveButton.isEnabled = true
                }
            }

            3 -> {
                // Same scheme as code 2 with a limit of 20: 25 characters shows "20/20", and empty
                // text disables save.
                if (s == null || s.length == 0) {
                    (target as EditFamilyNameDialog).binding!!.counterText.setText("0/20")
                    target.binding!!.saveButton.isEnabled = false
                } else {
                    (target as EditFamilyNameDialog).binding!!.counterText.setText(
                        java.lang.StringBuilder()
                            .append(Math.min(s.length, 20))
                            .append("/20").toString()
                    )
                    target.binding!!.saveButton.isEnabled = true
                }
            }

            5 -> {
                // The send button takes no layout space (GONE) while the field is empty and
                // appears as soon as any character, a space included, is typed.
                val v = ((target as GetNewFriendActivity).binding as GetNewFriendBinding).sendButton
                v.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }

            6 -> {
                // The popup type picks the view that reacts. Types 1 and 5 toggle the visibility
                // of flInputButton, types 3 and 4 toggle the selected state of sendIcon, and any
                // other type changes nothing.
                when((target as GetNewFriendActivity2).popupType){
                    1, 5 -> {
                        val btn = ((target).binding as app.ui.binding.GetNewFriendBinding).flInputButton
                        btn.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                    }

                    3, 4 -> {
                        val send = ((target).binding as app.ui.binding.GetNewFriendBinding).sendIcon
                        send.isSelected = s.toString().isNotEmpty()
                    }
                }
            }

            7 -> {
                // Empty text sets plain "sans-serif" and hides the clear icon. Non-empty text
                // switches to "sans-serif-black" and shows it.
                if (s == null || s.length == 0) {
                    ((target as StepInOneFragment).binding!!.passwordEdit as EditText).typeface =
                        Typeface.create("sans-serif", Typeface.NORMAL)
                    target.binding!!.nicknameClearIv.visibility = View.GONE
                } else {
                    ((target as StepInOneFragment).binding!!.passwordEdit as EditText).typeface =
                        Typeface.create("sans-serif-black", Typeface.NORMAL)
                    target.binding!!.nicknameClearIv.visibility = View.VISIBLE
                    // The isNicknameSet flag limits this "input" event to the first time text
                    // turns non-empty while the flag is false. updateNextButton below runs on
                    // every change, including a change to empty.
                    if (target.isNicknameSet == false) {
                        target.isNicknameSet = true
                        val event = AnalyticsEvent("input")
                        event.putString("page_name", "nickname")
                        event.putString("page_element", "text")
                        event.putString("campaign", "register")
                        event.track()
                    }
                }
                (target as StepInOneFragment).updateNextButton()
            }

            8 -> {
                val binding = (target as StepNameFragment).binding!!
                // All three updates depend on the trimmed text. For example, "  " trims to "", so
                // submit is disabled, the hint shows, and the field is padded by the negative
                // labelWidth.
                binding.submitButton.isEnabled = s.toString().trim().isNotEmpty()
                binding.hintText.visibility = if (s.toString().trim().isNotEmpty()) View.GONE else View.VISIBLE
                binding.inputEdit.setPadding(if (s.toString().trim().isNotEmpty()) 0 else -target.labelWidth, 0,0,0)
                // Unlike code 7, this event fires on the first change of any kind, even one that
                // leaves the field empty, because only analyticsSent guards it.
                if (target.analyticsSent == false) {
                    target.analyticsSent = true
                    val event = AnalyticsEvent("input")
                    event.putString("page_name", "nickname")
                    event.putString("page_element", "text")
                    event.putString("campaign", "register")
                    event.track()
                }
            }

            10 -> {
                // The label shows the raw length over 150 with no cap applied, so 170 characters
                // reads "170/150".
                val binding = (target as EditBioFragment).binding!!
                (binding.tvTitle as TextView).text = StringBuilder().append(s?.length).append("/150").toString()
            }

            11 -> {
                val binding = (target as EditNameFragment).binding!!
                // Save needs trimmed text that is non-empty and differs from the current user's
                // nickname. Typing " abc " when the nickname is "abc" therefore keeps save
                // disabled.
                binding.saveButton.isEnabled = (!TextUtils.isEmpty(s.toString().trim()) && s.toString().trim() != LoginModel.currentUser.nickname)
            }

            12 -> {
                val binding = (target as EditSocialFragment).binding!!
                // titleView is enabled whenever the trimmed text differs from accountName,
                // including when the field has just been cleared.
                binding.titleView.isEnabled = (!s.toString().trim().equals(target.accountName))
            }

            13 -> {
                // The count over 1000 is uncapped. Confirm is enabled by any non-empty text; since
                // there is no trimming, spaces alone count.
                val binding = (target as AnnouncementEditDialog).binding!!
                (binding.countText as TextView).text = StringBuilder().append(s?.length).append("/1000").toString()
                binding.confirmButton.isEnabled = !TextUtils.isEmpty(s?.toString())
            }

            14 -> {
                // Same scheme as code 2 with a limit of 10, so 12 characters shows "10/10".
                if (s == null || s.length == 0) {
                    (target as EditLabelDialog).binding!!.counterText.setText("0/10")
                    target.binding!!.saveButton.isEnabled = false
                } else {
                    (target as EditLabelDialog).binding!!.counterText.setText(
                        java.lang.StringBuilder()
                            .append(Math.min(s.length, 10))
                            .append("/10").toString()
                    )
                    target.binding!!.saveButton.isEnabled = true
                }
            }

            15 -> {
                // The label counts s over 60, while enablement reads chartView's own text rather
                // than s. The icon must be chosen after rankView's enabled state is set, because
                // it reads that state.
                val d = target as StartPartyDialog
                (d.binding!!.titleView as TextView).text = String.format("%d/60", s!!.length)
                d.binding!!.rankView.isEnabled = !(d.binding!!.chartView as EditText).text.isEmpty()
                d.binding!!.countView.isEnabled = !(d.binding!!.chartView as EditText).text.isEmpty()
                (d.binding!!.iconView as ImageView).setImageResource(if (d.binding!!.rankView.isEnabled) 2131689757 else 2131689707)
            }

            16 -> {
                // updateSaveButton runs first. Then the counter shows the length over 30, and the
                // field turns bold once it holds any text.
                val d = target as EditNameDialog
                EditNameDialog.updateSaveButton(d)
                (d.binding!!.countView as TextView).text = s!!.length.toString() + "/30"
                if (s.length == 0) {
                    (d.binding!!.constraintRoot as EditText).setTypeface(null, Typeface.NORMAL)
                } else {
                    (d.binding!!.constraintRoot as EditText).setTypeface(null, Typeface.BOLD)
                }
            }

            17 -> {
                // Non-empty text shows the delete icon, enables the footer, and switches to
                // MODE_SEARCH unless already there. Empty text switches to MODE_MANAGE for the
                // host and otherwise to mode 0, on every empty callback.
                val f = target as PartyMemberFragment
                f.binding!!.ivDelete.visibility = if (s != null && s.length > 0) View.VISIBLE else View.GONE
                f.binding!!.footerText.isEnabled = s != null && s.length > 0
                if (s != null && s.length > 0) {
                    if (f.mode != f.MODE_SEARCH) {
                        f.switchMode(f.MODE_SEARCH)
                    }
                } else {
                    if (f.partySession!!.isSelfHost()) {
                        f.switchMode(f.MODE_MANAGE)
                    } else {
                        f.switchMode(0)
                    }
                }
            }

            18 -> {
                val f = target as PartyProfileFragment2
                f.binding!!.countView.text = java.lang.StringBuilder()
                    .append(s?.length)
                    .append("/60").toString()
            }

            19 -> {
                // Confirm needs non-empty text. The listener, when set, must be a
                // PartyChatActivity; its inputEdit receives the text before any truncation, so an
                // overlong paste reaches it in full.
                val d = target as TextInputDialog
                d.binding!!.confirmButton.isEnabled = !(s == null || s.length == 0)
                val listener = d.listener
                if (listener != null) {
                    ((listener as PartyChatActivity).binding as PartyRoomBinding).inputEdit.setText(s?.toString() ?: "")
                }
                val length = if (s != null) s.length else 0
                // Text over getMaxLength is cut and the cursor moved to the end. For example, with
                // a maximum of 5, pasting 8 characters keeps the first 5 and puts the cursor at 5.
                if (length > d.getMaxLength()) {
                    d.binding!!.editText.setText(
                        s?.subSequence(
                            0,
                            d.getMaxLength()
                        )
                    )
                    val edit = d.binding!!.editText
                    edit.setSelection(edit.text?.length ?: 0)
                }
            }

            20 -> {
                // The close icon shows only while the field holds at least one character.
                val d = target as PartySendRedPacketDialog
                d.binding!!.ivClose.setVisibility(if (s != null && s.length > 0) View.VISIBLE else View.GONE)
            }

            21 -> {
                // Empty text shows "0/100" and disables titleView. Otherwise the label shows the
                // uncapped length and titleView is enabled.
                if (s == null || s.length == 0) {
                    ((target as RoomThemeFeedbackDialog).binding!!.footerView as TextView).text = "0/100"
                    target.binding!!.titleView.isEnabled = false
                } else {
                    ((target as RoomThemeFeedbackDialog).binding!!.footerView as TextView).setText(java.lang.StringBuilder().append(s.length).append("/100").toString())
                    target.binding!!.titleView.isEnabled = true
                }
                // In dark mode the title colour follows the enabled state set just above, so the
                // two steps must stay in this order.
                if ((target as RoomThemeFeedbackDialog).darkMode) {
                    (target.binding!!.titleView as TextView).setTextColor(
                        Color.parseColor(
                            if (target.binding!!.titleView.isEnabled) "#FF141C2F" else "#4DFFFFFF"
                        )
                    )
                }
            }
            22 -> {
                // The clear icon and the search button both follow the same test: at least one
                // character present.
                val activity = target as PartyHomeSearchActivity
                (activity.binding as PartyHomeSearchBinding).ivClear.setVisibility(if (s != null && s.length > 0) View.VISIBLE else View.GONE)
                (activity.binding as PartyHomeSearchBinding).ivSearch.setEnabled(s != null && s.length > 0)
            }

            // The count over 40 requires a non-null Editable. titleText is selected only when
            // isSubmittable approves the dialog.
            23 -> {
                ((target as PartyVoteByOptionDialog).binding!!.contentLayout as TextView).text = StringBuilder().append(s!!.length).append("/40").toString()
                target.binding!!.titleText.isSelected = PartyVoteByOptionDialog.isSubmittable(target)
            }

            // This empty branch keeps codes 4 and 9, already handled in onTextChanged, from
            // reaching the fallback below, which would cast their target to
            // PartyVoteByPersonDialog and throw.
            4, 9 -> {
            }

            else -> {
                ((target as PartyVoteByPersonDialog).binding!!.actionView as TextView).text = s!!.length.toString() + "/40"
                // The fallback serves every code not listed above. Its target must be a
                // PartyVoteByPersonDialog, whose label shows the length over 40, while
                // subtitleView is selected according to canSubmit.
                target.binding!!.subtitleView.isSelected = target.canSubmit()
            }
        }
    }
}
