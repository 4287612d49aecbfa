/*
 * Shows a bottom-sheet dialog for editing a name of up to 60 characters. onCreateView builds the
 * binding from the inflated layout, and onViewCreated needs that binding. onViewCreated fills the
 * field from the "name" argument or the current nickname, keeps the counter and the save button's
 * state in step with the text, and opens the keyboard. The save click goes to a
 * PartyClickListener4 built with this dialog; no saving happens in this file.
 */
package com.sylabex.party

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.EditFamilyIntroBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.LoginModel
import utils.ViewUtils

class EditPartyNameDialog : BaseBottomSheetDialog() {
    lateinit var binding: EditFamilyIntroBinding
    /**
     * Falls back to the logged-in user's nickname when no "name" argument was set. Read once, on
     * first use.
     */
    private val name by lazy {
        arguments?.getString("name") ?: LoginModel.currentUser.nickname
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LitBottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_edit_party_name, null, false)
        // Required child views are looked up in order; the first missing one is reported by its id
        var missingId = R.id.confirm
        val saveButton = ViewUtils.findChildViewById(R.id.confirm, view) as TextView?
        if (saveButton != null) {
            missingId = R.id.edit_name
            val nameEdit = ViewUtils.findChildViewById(R.id.edit_name, view) as EditText?
            if (nameEdit != null) {
                missingId = R.id.input_layout
                if ((ViewUtils.findChildViewById(R.id.input_layout, view) as ConstraintLayout?) != null) {
                    missingId = R.id.text_count
                    val countText = ViewUtils.findChildViewById(R.id.text_count, view) as TextView?
                    if (countText != null) {
                        // The root must be a ConstraintLayout or this cast throws. input_layout is
                        // checked for presence only.
                        val root = view as ConstraintLayout
                        binding = EditFamilyIntroBinding(root, saveButton, nameEdit, countText, 1)
                        return root
                    }
                }
            }
        }
        // missingId names the first of confirm, edit_name, input_layout and text_count that was
        // not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        activity?.let { KeyboardUtils.hideSoftInput(it) }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity?.let { KeyboardUtils.hideSoftInput(it) }
        super.onDismiss(dialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleView.isSelected = true
        val name = this.name!!
        // Set before the watcher and the 60-character filter are attached, so neither acts on this
        // text. That is why the counter and button state are set by hand here.
        binding.nameEdit.setText(name)
        binding.countText.text = "${name.length}/60"
        binding.saveButton.isEnabled = name.isNotEmpty()
        // Waits until the view is attached, and is skipped if the fragment is no longer added or
        // its activity is finishing.
        binding.nameEdit.post {
            if (activity != null && isAdded() && !requireActivity().isFinishing) {
                binding.nameEdit.requestFocus()
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.nameEdit, InputMethodManager.SHOW_IMPLICIT)
                binding.nameEdit.setSelection(name.length)
            }
        }
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                // Any non-empty text enables saving, even spaces only. The counter shows the
                // current length, for example 12/60.
                binding.saveButton.isEnabled = text.isNotEmpty()
                binding.countText.text = "${text.length}/60"
            }
        })
        // Caps typed and pasted input at 60 characters, matching the counter's limit.
        binding.nameEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(60))
        binding.saveButton.setOnClickListener(PartyClickListener4(this, 5))

    }

    companion object {
        const val type = 0
    }
}
