/*
 * Shows a full-style dialog for editing a family's name, opened with "name" and "id" arguments.
 * onCreateView inflates the layout, checks four required child views and wraps them in a binding.
 * onViewCreated then fills the text field, caps input at 20 characters, wires the text watcher and
 * save click, and observes the view model's update result. When a result arrives, a non-null first
 * value is posted as a FamilyUpdatedEvent, any error message is toasted, and the dialog closes.
 * The soft keyboard is hidden both when the view is destroyed and on dismissal.
 */
package com.sylabex.family

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import bus.EventHub
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.party.ranking.ToastHelper
import events.FamilyUpdatedEvent
import app.callback.ClickDispatcher
import app.listeners.SwitchRunnable
import app.ui.binding.EditFamilyIntroBinding
import viewutil.ViewFinder
import ui.textwatch.MultiTextWatcher

class EditFamilyNameDialog : EditFamilyNameComponentBase() {

    val familyViewModel: FamilyViewModel by viewModels()

    /**
     * Read lazily on first access, so the arguments must be set before onViewCreated runs; it is
     * null when there is no bundle or no key.
     */
    private val nameArg: String? by lazy { arguments?.getString("name") }

    val familyIdArg: String? by lazy { arguments?.getString("id") }

    var binding: EditFamilyIntroBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.edit_family_intro, null, false)
        // Id of the required child view being looked up, reported if it is missing
        var missingId = 2131362227
        // Each lookup runs only if the previous view was found, so missingId always holds the ID
        // of the first missing view; when all four exist, the method returns early.
        val confirmBtn = ViewFinder.findChildViewById(2131362227, view) as TextView?
        if (confirmBtn != null) {
            missingId = 2131362804
            val familyEdit = ViewFinder.findChildViewById(2131362804, view) as EditText?
            if (familyEdit != null) {
                missingId = 2131363917
                if ((ViewFinder.findChildViewById(2131363917, view) as ConstraintLayout?) != null) {
                    missingId = 2131365895
                    val nameLength = ViewFinder.findChildViewById(2131365895, view) as TextView?
                    if (nameLength != null) {
                        // The inflated root must itself be a ConstraintLayout, or this cast throws
                        // a ClassCastException.
                        val root = view as ConstraintLayout
                        // 3 selects this layout's view set in the shared binding
                        binding = EditFamilyIntroBinding(root, confirmBtn, familyEdit, nameLength, 3)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the error readable
        // instead of showing a raw number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // activity is null once the fragment is detached, and then no keyboard is hidden.
        activity?.let { KeyboardUtils.hideSoftInput(it) }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity?.let { KeyboardUtils.hideSoftInput(it) }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val name = nameArg
        // Without both a name and an ID there is nothing to edit, so the dialog closes before
        // binding is touched; an empty name also stops here, so the save button below is always
        // enabled on open.
        if (name.isNullOrEmpty() || familyIdArg.isNullOrEmpty()) {
            dismiss()
            return
        }

        binding!!.run {
            root.isSelected = true
            editText.setText(name)
            // The counter starts at the name's length out of the 20-character cap, e.g. "Smith"
            // shows 5/20.
            countText.text = "${name.length}/20"
            saveButton.isEnabled = name.isNotEmpty()
            editText.post(SwitchRunnable(14, this@EditFamilyNameDialog, name))
            editText.addTextChangedListener(MultiTextWatcher(this@EditFamilyNameDialog, 3))
            // Filters set here govern later edits, capping typed input at 20 characters.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            saveButton.setOnClickListener(ClickDispatcher(this@EditFamilyNameDialog, 21))
        }

        // Bound to the view lifecycle, so results that arrive after onDestroyView are not
        // delivered; every result closes the dialog, whether it succeeded or failed.
        familyViewModel.familyUpdateResult.observe(viewLifecycleOwner,
            { pair ->
                pair.first?.let {
                    EventHub.getDefault().post(FamilyUpdatedEvent(it))
                }
                pair.second?.message?.let {
                    ToastHelper.showToast(0, it, false)
                }
                hideLoading()
                // Allowing state loss lets the close go through even if the host has already saved
                // its state.
                dismissAllowingStateLoss()
            })

    }

    companion object {
        const val defaultFlag = 0
    }
}
