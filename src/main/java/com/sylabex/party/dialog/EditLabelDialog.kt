/*
 * Lets the user edit the current party room's label, up to 10 characters. When the view is created
 * it reads the current session and closes if there is none. Otherwise it pre-fills the field with
 * the stored label, and keeps the counter and the confirm button in step as the user types.
 * Confirm sends the room's fields, with the new label, through the view model. When the view
 * model's update result arrives, the dialog posts an event with the trimmed text and closes. The
 * keyboard is hidden both when the view is destroyed and when the dialog is dismissed.
 */
package com.sylabex.party.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.R
import com.sylabex.party.viewmodels.PartyEditModel
import app.ui.binding.EditFamilyIntroBinding
import label.LabelUpdatedEvent
import org.greenrobot.eventbus.EventBus

class EditLabelDialog: EditLabelDialogBase() {

    /**
     * Scoped to this fragment by viewModels(), so the updateResult observed in onViewCreated
     * belongs to this dialog instance.
     */
    val viewModel: PartyEditModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PartyDialogTheme)
    }

    /**
     * Set in onCreateView; every later use goes through !!, so it must be set before onViewCreated
     * and the listeners run.
     */
    var binding: EditFamilyIntroBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EditFamilyIntroBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        activity?.let {
            KeyboardUtils.hideSoftInput(it)
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity?.let {
            KeyboardUtils.hideSoftInput(it)
        }
        super.onDismiss(dialog)
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Lazy, so the session is read once, on first access in onViewCreated; the confirm click reads
     * currentSession again instead of this value.
     */
    val partySession: PartySession? by lazy {
        return@lazy PartyModel.getInstance().currentSession
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = partySession
        if (session == null) {
            dismiss()
            return
        }
        // Example: "  Party Night Fun  " trims to "Party Night Fun" (15 chars), and take(10) gives
        // "Party Nigh"; a null label becomes "", which leaves confirm disabled.
        val customLabel = session.room.customLabel?.trim()?.take(10)?: ""

        binding!!.editText.setText(customLabel)

        // Counter and button are set by hand here because the TextWatcher is attached only after
        // setText, so it does not fire for the pre-filled text.
        binding!!.count.text = "${customLabel.length}/10"
        binding!!.confirm.isEnabled = customLabel.isNotEmpty()

        binding!!.editText.post(ShowKeyboardRunnable(this, customLabel))

        binding!!.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so whitespace-only input counts as 0 and keeps confirm disabled; " ab "
                // shows "2/10", though the length filter limits the untrimmed text.
                val text = s?.trim()?: ""
                // 更新字数
                binding!!.count.text = "${text.length}/10"
                binding!!.confirm.isEnabled = text.isNotEmpty()
            }
        })

        // Added after setText, so the filter only limits typing; the pre-filled text is already at
        // most 10 characters because of take(10).
        binding!!.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))

        binding!!.confirm.setOnClickListener {
            // Re-reads the session at click time; if it has ended, the dialog closes without
            // sending a request.
            val partySession = PartyModel.getInstance().currentSession
            if (partySession == null) {
                dismiss()
                return@setOnClickListener
            }

            // Every other room field is sent as it is; only the label is replaced, trimmed as in
            // the counter.
            val room = partySession.room
            viewModel.updatePartyStatic(
                room.id, room.name, room.party_rule, binding!!.editText.text.toString().trim()
            )
        }

        // Observed with viewLifecycleOwner, so the observer goes away with the view; the event
        // carries the field's current trimmed text, not a value taken from the result.
        viewModel.updateResult.observe(viewLifecycleOwner) {
            EventBus.getDefault().post(LabelUpdatedEvent(binding!!.editText.text.toString().trim()))
            hideLoading()
            dismissAllowingStateLoss()
        }
    }

}
