/*
 * Bottom sheet where the user types a custom number for sending gifts. onCreateView inflates the
 * layout, finds the number field and the confirm text, and keeps them in binding. onViewCreated
 * then fills in the last custom number, focuses the field, and wires up the confirm click and a
 * text callback. Dismissing hides the soft keyboard before the base dismiss runs.
 */
package com.sylabex.party.input

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.party.gift.PartyGiftDialogHolder
import com.sylabex.party.input.v2.SelectionEditText
import app.ui.binding.PartyViewBinding
import kotlin.text.q_2
import utils.ViewFinder

class GiftSendNumInputDialog : BaseBottomSheetDialog() {
    /**
     * Set in onCreateView. The numberInput and confirmButton getters read it, so they throw if
     * called before that.
     */
    lateinit var binding: PartyViewBinding
    /** The number field. */
    private val numberInput: SelectionEditText get() = binding.listView as SelectionEditText
    /** The confirm text; selected while there is input. */
    private val confirmButton: TextView get() = binding.labelView as TextView
    var giftPanel: PartyGiftDialogHolder? = null
    companion object {
        val DEFAULT_VALUE = 0
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(0, 2131951914)
    }
    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val inflate = layoutInflater.inflate(2131558662, null, false)
        val i = 2131362812
        // If the view is missing, creation stops here, and the message names the resource.
        val editText = ViewFinder.findChildViewById(i, inflate) as SelectionEditText? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(i)}")
        val constraintLayout = inflate as ConstraintLayout
        val i2 = 2131365760
        val textView = ViewFinder.findChildViewById(i2, inflate) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(i2)}")
        // Passed as plain objects: the edit text is listView and the confirm text labelView.
        val m0 = PartyViewBinding(constraintLayout, editText as Any, constraintLayout as Any, textView as Any, 5)
        this.binding = m0
        return m0.root
    }
    override fun onDismiss(dialog: DialogInterface) {
        KeyboardUtils.hideSoftInput(requireActivity())
        super.onDismiss(dialog)
    }
    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        // -1 means no stored number. A missing argument bundle gives null and a missing key gives
        // -1, and in both cases the field starts empty. For example, 99 shows "99".
        val valueOf = arguments?.getInt("lastCustomSendNum", -1)
        if (valueOf != null && valueOf != -1) {
            numberInput.setText(valueOf.toString())
        }
        val text: CharSequence? = numberInput.getText()
        confirmButton.isSelected = !(text == null || text.length == 0)
        numberInput.requestFocus()
        // Input type 2 is InputType.TYPE_CLASS_NUMBER, so the keyboard offers digits.
        numberInput.setInputType(2)
        confirmButton.setOnClickListener(ClickActionListener(this,22))
        // Drops a leading zero and marks the label only while there is input
        d_2.c(numberInput, {
            s ->
            var s2 = s.toString()
            // For example, "05" goes through q_2.o and the result is written back. The selected
            // state then follows the rewritten s2.
            if (s2.startsWith("0")) {
                s2 = q_2.o(s2)
                numberInput.setText(s2)
            }
            confirmButton.isSelected = (s2.length > 0)
        })
    }
}
