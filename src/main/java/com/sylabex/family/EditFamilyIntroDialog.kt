/*
 * Presents a dialog for editing a family's intro text, prefilled from the arguments that show puts
 * in its bundle. onCreateView inflates the layout and builds the binding only if every required
 * child view is found, and onViewCreated fills the editor, caps input at 200 characters and wires
 * the text and click handlers. Results from familyUpdateResult are handled in order: a returned
 * family is posted on the EventBus, an error message is toasted, then loading is hidden and the
 * dialog closes. The soft keyboard is hidden both on view destruction and on dismissal.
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
import app.callback.ClickDispatcher
import app.listeners.SwitchRunnable
import app.ui.binding.EditFamilyIntroBinding
import events.FamilyUpdatedEvent
import com.sylabex.party.ranking.ToastUtils
import ui.textwatch.MultiTextWatcher
import views.ViewLookup
import org.greenrobot.eventbus.EventBus

class EditFamilyIntroDialog :
    EditFamilyIntroComponentBase() {
    /**
     * Assigned only in onCreateView once all required child views are found; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EditFamilyIntroBinding

    val familyViewModel: FamilyViewModel by viewModels()

    /**
     * Read once from the "id" argument on first access; null when there are no arguments or no
     * such key.
     */
    val familyId by lazy {
        arguments?.getString("id")
    }
    private val intro by lazy {
        arguments?.getString("intro")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131951621)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558646, null, false)
        // Tracks the view id to report if a required child view is missing
        var missingId = 2131362227
        val tvSubmit = ViewLookup.findChildViewById(2131362227, view) as TextView?
        if (tvSubmit != null) {
            // Each successful lookup moves missingId to the next child, so if etIntro is absent
            // the exception names the etIntro id.
            missingId = 2131362803
            val etIntro = ViewLookup.findChildViewById(2131362803, view) as EditText?
            if (etIntro != null) {
                missingId = 2131363917
                // This child is only checked for presence and is not kept in the binding.
                if ((ViewLookup.findChildViewById(2131363917, view) as ConstraintLayout?) != null) {
                    missingId = 2131365895
                    val tvCount = ViewLookup.findChildViewById(2131365895, view) as TextView?
                    if (tvCount != null) {
                        // Assumes the inflated root is a ConstraintLayout; any other root type
                        // makes this cast throw ClassCastException.
                        val root = view as ConstraintLayout
                        binding = EditFamilyIntroBinding(root, tvSubmit, etIntro, tvCount, 2)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // activity is null once the fragment is detached, so the keyboard call is skipped then.
        activity?.let {
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(it)
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity?.let {
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(it)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The family id must be present and non-empty or the dialog closes at once; a missing
        // intro is treated as empty.
        if (familyId.isNullOrEmpty()) {
            dismiss()
            return
        }
        binding.root.isSelected = true
        val introText = intro.orEmpty()
        binding.etIntro.setText(introText)
        // For example, an intro of "Hello" shows "5/200".
        binding.tvCount.text = introText.length.toString() + "/200"
        // Disabled while the intro is empty.
        binding.tvSubmit.isEnabled = introText.isNotEmpty()
        // post queues the runnable on the UI thread to run after onViewCreated returns, not
        // immediately.
        binding.etIntro.post(SwitchRunnable(13, this, introText))
        val multiTextWatcher = MultiTextWatcher(this, 2)
        binding.etIntro.addTextChangedListener(multiTextWatcher)
        // Input that would push the text past 200 characters is cut to fit, matching the counter's
        // limit.
        binding.etIntro.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        binding.tvSubmit.setOnClickListener(ClickDispatcher(this, 20))
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; the first
        // and second parts of the result are handled independently.
        familyViewModel.familyUpdateResult.observe(viewLifecycleOwner) {
            it.first?.let { family ->
                EventBus.getDefault().post(FamilyUpdatedEvent(family))
            }
            it.second?.let { error ->
                error.message?.let { message ->
                    ToastUtils.showToast(0, message, false)
                }
            }
            hideLoading()
            // The state-loss variant avoids IllegalStateException if the result arrives after the
            // fragment's state has been saved.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /** Opens the intro editor for a family with its current intro filled in. */
        @JvmStatic
        fun show(activity: androidx.fragment.app.FragmentActivity, intro: String, familyId: String) {
            // Arguments are set before show so the lazy properties find them on first access.
            val dialog = EditFamilyIntroDialog()
            dialog.arguments = android.os.Bundle().apply {
                putString("intro", intro)
                putString("id", familyId)
            }
            dialog.show(activity.supportFragmentManager, "EditFamilyIntroDialog")
        }
    }
}
