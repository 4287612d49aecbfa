/*
 * Dispatches a click to one of many unrelated actions, chosen by type and applied to target. The
 * caller must pair each type with the matching target class, because each branch casts target and
 * a wrong pairing throws ClassCastException. Type 14 and above, and any negative type, reach the
 * avatar branch.
 */
package app.ui

import android.content.Context
import android.content.res.TypedArray
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import androidx.core.os.bundleOf
import app.router.AppRouter
import app.logging.bridge.MultiTypeHolder
import dialogs.DialogUtils
import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity
import com.google.android.ads.mediationtestsuite.viewmodels.AdLoadViewHolder
import com.google.android.ads.mediationtestsuite.viewmodels.ItemViewModel
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.textfield.TextInputLayout
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.actions.BeRemovedDialog
import com.sylabex.party.actions.PartyTipDialog
import com.sylabex.party.adapter.PartyMemberAdapter
import com.sylabex.party.charmcount.CharismaCounterContributionDialog
import com.sylabex.party.dialog.LevelUpDialog
import com.sylabex.party.dialog.MicManageDialog
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.message.custom.GiftMessageProvider
import com.sylabex.party.view.PartyAvatarView
import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogAccess
import com.google.android.material.datepicker.MaterialCalendarAccess

class ClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.type) {
            // Type 0 only dismisses the dialog.
            0 -> (target as DialogInterface).dismiss()
            1 -> {
                // Clears the batch selection and goes back to the plain toolbar.
                val configurationItemDetailActivity = target as ConfigurationItemDetailActivity
                val it = configurationItemDetailActivity.checkedItems.iterator()
                while (it.hasNext()) {
                    (it.next() as ItemViewModel).checked = false
                }
                configurationItemDetailActivity.checkedItems.clear()
                ConfigurationItemDetailActivity.showPlainToolbar(configurationItemDetailActivity.toolbar, configurationItemDetailActivity.batchToolbar)
                configurationItemDetailActivity.adapter.notifyDataSetChanged()
            }
            2 -> {
                // A finished test load: the source counts as loaded, the button goes back to its
                // idle text and action, and the result view is hidden.
                val itemHolder = target as AdLoadViewHolder
                itemHolder.lastTestResult = java.lang.Boolean.TRUE
                itemHolder.loading = false
                val button: Button = itemHolder.loadButton
                button.setText(2131886771)
                itemHolder.updateButtonState()
                button.setOnClickListener(itemHolder.loadClickListener)
                itemHolder.resultView.setVisibility(4)
            }
            3 -> {
                val dialog = target as BottomSheetDialog
                // The dialog reads its windowCloseOnTouchOutside attribute only on the first
                // qualifying click and caches it. The dialog is cancelled only while cancelable
                // and showing, and only if that flag is true.
                if (BottomSheetDialogAccess.isCancelable(dialog) && dialog.isShowing &&
                    BottomSheetDialogAccess.shouldCloseOnTouchOutside(dialog)
                ) {
                    dialog.cancel()
                }
            }
            4 -> {
                // Type 4 toggles which selector the calendar shows.
                MaterialCalendarAccess.toggleVisibleSelector(target as MaterialCalendar<*>)
            }
            5 -> {
                // The clear-text end icon of this layout.
                val textInputLayout = target as TextInputLayout
                // The layout must already have an edit text, otherwise the non-null assertion
                // throws.
                val text = textInputLayout.editText!!.text
                text?.clear()
                textInputLayout.refreshEndIconDrawableState()
            }
            6 -> {
                // The dropdown end icon of this layout: it shows the list when hidden, else hides it.
                val autoComplete = (target as TextInputLayout).editText as AutoCompleteTextView?
                if (autoComplete != null) {
                    if (autoComplete.isPopupShowing) {
                        autoComplete.dismissDropDown()
                    } else {
                        autoComplete.showDropDown()
                    }
                }
            }
            7 -> {
                // The password toggle end icon of this layout.
                val textInputEditText2 = (target as TextInputLayout).editText
                if (textInputEditText2 != null) {
                    // The caret position is read before the switch between masked and plain text
                    // and set back afterwards; a negative selection is left alone.
                    val selectionEnd = textInputEditText2.getSelectionEnd()
                    if (textInputEditText2.transformationMethod is PasswordTransformationMethod) {
                        textInputEditText2.setTransformationMethod(null)
                    } else {
                        textInputEditText2.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (selectionEnd >= 0) {
                        textInputEditText2.setSelection(selectionEnd)
                    }
                    (target as TextInputLayout).refreshEndIconDrawableState()
                }
            }
            8 -> {
                // Type 8 always dismisses the dialog. It leaves the room, with reason 2, only when
                // the "exitParty" argument is true and a room is current.
                val beRemovedDialog = target as BeRemovedDialog
                beRemovedDialog.dismiss()
                if (beRemovedDialog.arguments != null && beRemovedDialog.arguments!!.getBoolean("exitParty", false)) {
                    val partyFragment: PartyRoom? = PartyManager.getInstance().currentRoom
                    if (partyFragment != null) {
                        PartyManager.getInstance().leaveRoom(partyFragment, 2)
                        // The activity is finished only when it is the party chat screen.
                        if (beRemovedDialog.activity is PartyChatActivity) {
                            beRemovedDialog.activity!!.finish()
                        }
                    }
                }
            }
            9 -> {
                val libraryPartyTipDialog = target as PartyTipDialog
                // Type 9 exits the party through the dialog, then drops every pending callback and
                // message on its handler, since a null token matches all of them.
                PartyTipDialog.exitParty(libraryPartyTipDialog)
                libraryPartyTipDialog.handler.removeCallbacksAndMessages(null)
            }
            10 -> {
                val partyMemberAdapter = target as PartyMemberAdapter
                val context: Context = partyMemberAdapter.context
                val string = context.getString(2131887378)
                val strArr = arrayOf<String>("android.permission.RECORD_AUDIO")
                // Type 10 asks for the record-audio permission with the rationale string. This
                // listener is wrapped with code 5 as the result handler.
                DialogUtils.requestPermissions(context, MultiTypeHolder(this, 5), null, string, strArr)
                // The mic switch dialog is dismissed right after the request, and it must exist,
                // otherwise the assertion throws.
                partyMemberAdapter.switchMicDialog!!.dismiss()
            }
            // Type 11 dismisses even if state has already been saved.
            11 -> {
                (target as MicManageDialog).dismissAllowingStateLoss()
            }
            // Type 12 only dismisses the level-up dialog.
            12 -> {
                (target as LevelUpDialog).dismiss()
            }
            13 -> {
                val giftMessageProvider = target as GiftMessageProvider
                // The sender's profile opens only when the sender is set and the display mode is 0.
                // A null virtual_uid throws.
                if (giftMessageProvider.fromUser != null && giftMessageProvider.displayMode == 0) {
                    val context2: Context = giftMessageProvider.binding.root.context
                    val userInfo: UserInfo? = giftMessageProvider.fromUser
                    PartyDialogHelper.showMemberProfileDefaultSource(context2, userInfo?.virtual_uid!!, true)
                }
            }
            else -> {
                // micStatus must be set; the contribution dialog opens only for a positive score
                // and gets the seated user under "targetUser".
                val partyAvatarView = target as PartyAvatarView
                if (partyAvatarView.micStatus!!.calculator_score > 0) {
                    val context3: Context = partyAvatarView.context
                    val userInfo2: UserInfo = partyAvatarView.micStatus!!.userInfo
                    val charismaCounterContributionDialog = CharismaCounterContributionDialog()
                    charismaCounterContributionDialog.arguments = bundleOf("targetUser" to userInfo2)
                    AppRouter.showDialog(context3, charismaCounterContributionDialog)
                }
            }
        }
    }
}
