/*
 * Shows a dialog for editing the user's nickname and saves it through the activity-scoped
 * PartyHomeModel. onCreateView builds the binding, which must exist before onViewCreated fills in
 * the field, counter and limit and opens the keyboard. Saving trims the text, shows loading and
 * calls editInfo. The result arrives through virtualInfoLiveData, which updates
 * LoginModel.currentUser, posts UpdateNameEvent and dismisses the dialog. An error only hides
 * loading and shows its message.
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
import androidx.fragment.app.activityViewModels
import app.ui.binding.EditFamilyIntroBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyHomeModel
import eventbus.EventBus
import events.UpdateNameEvent
import utils.ViewUtils

class EditNameDialogV2 : EditNameDialogV2Base() {
    val viewModel: PartyHomeModel by activityViewModels()
    lateinit var binding: EditFamilyIntroBinding
    /**
     * Comes from the "name" argument set by t, or falls back to the logged-in user's nickname when
     * that argument is absent.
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
        val view = inflater.inflate(R.layout.dialog_edit_name_v2, null, false)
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
                        // The inflated root must itself be a ConstraintLayout, or this cast
                        // throws. input_layout is only checked for presence and is not kept.
                        val root = view as ConstraintLayout
                        binding = EditFamilyIntroBinding(root, saveButton, nameEdit, countText, 0)
                        return root
                    }
                }
            }
        }
        // missingId names the first absent view. For example, it names edit_name when confirm was
        // found but the edit text was not.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Skipped when the fragment is no longer attached to an activity.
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
        // The text is set before the watcher and the length filter are added, so neither acts on
        // the initial name. That is why the counter and button state are set by hand here.
        binding.nameEdit.setText(name)
        binding.countText.text = "${name.length}/30"
        binding.saveButton.isEnabled = name.isNotEmpty()
        // Focus and keyboard wait until the view is attached, and are skipped if the fragment was
        // removed or the activity began finishing in the meantime.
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
                // After an edit, text made only of spaces disables saving.
                binding.saveButton.isEnabled = text.isNotBlank()
                val str = "${text.length}/30"
                binding.countText.text = str
            }
        })
        binding.nameEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
        binding.saveButton.setOnClickListener {
            // Loading stays shown until one of the two observers below hides it.
            val trim = binding.nameEdit.text.toString().trim()
            showLoading()
            viewModel.editInfo(hashMapOf("nickname" to trim))
        }
        // LiveData gives a newly started observer the latest value, even one set before this
        // dialog opened. The isBaseDialogShowing check limits the update to while the dialog is
        // showing.
        viewModel.virtualInfoLiveData.observe(viewLifecycleOwner) {
            if (isBaseDialogShowing()) {
                LoginModel.currentUser.virtual_user_info = it!!
                LoginModel.currentUser.nickname = it.nickname
                LoginModel.currentUser.bio = it.bio
                EventBus.getInstance().post(UpdateNameEvent())
                ToastUtils.showToast("save success", 0, 3)
                hideLoading()
                dismiss()
            }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            hideLoading()
            // A null message shows no toast.
            it.message?.let { it1 -> ToastUtils.showToast(it1, 0, 3) }
        }
    }

    companion object {
        /** Opens the name editor over activity with name filled in. */
        @JvmStatic
        fun t(activity: androidx.fragment.app.FragmentActivity, name: String) {
            views.ViewFinder.showDialog(activity, EditNameDialogV2().apply {
                arguments = androidx.core.os.bundleOf("name" to name)
            })
        }
    }
}
