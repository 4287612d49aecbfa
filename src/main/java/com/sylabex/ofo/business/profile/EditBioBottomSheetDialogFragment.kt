/*
 * Shows a bottom-sheet dialog for editing the profile bio. onCreateView inflates edit_form, checks
 * it and builds binding. onViewCreated reads the length limit and hint lines from config, wires
 * the counter and line cap, fills the field from the "bio" argument and observes the
 * LoginViewModel results. A successful userInfoResult refreshes a ProfileEditFragment parent, sets
 * saved and dismisses; an error only hides loading and shows a toast. onDismiss reads saved to log
 * whether the sheet closed as confirm or cancel, and binding is lateinit, so it is usable only
 * after onCreateView has returned.
 */
package com.sylabex.ofo.business.profile

import app.dispatch.ActionRunnable
import analytics.Analytics
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.config.AppConfigManager
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.EditFormBinding
import app.thread.SchedulerHolder

class EditBioBottomSheetDialogFragment : EditBioBottomSheetBase() {
    /**
     * Maximum bio length: it starts at 200 and is replaced in onViewCreated when the app config
     * has a bio section, before the counter and the LengthFilter read it.
     */
    var bioLimit = 200
    /**
     * Set only by the userInfoResult observer, just before dismissing; onDismiss reads it to
     * report confirm rather than cancel.
     */
    var saved = false
    val loginViewModel: LoginViewModel by viewModels()

    lateinit var binding: EditFormBinding

    override fun isNotFamilyMemberDialog(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.BottomSheetDialogStyle
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewInflate = inflater.inflate(R.layout.edit_form, null, false)
        // missingId always holds the ID of the view about to be looked up, so when any lookup
        // returns null the exception below names exactly that view.
        var missingId = R.id.comfirmView
        val comfirmView = viewInflate.findViewById<TextView>(R.id.comfirmView)
        if (comfirmView != null) {
            missingId = R.id.content_layout
            val contentLayout = viewInflate.findViewById<FrameLayout>(R.id.content_layout)
            if (contentLayout != null) {
                missingId = R.id.counter_text
                val counterText = viewInflate.findViewById<TextView>(R.id.counter_text)
                if (counterText != null) {
                    missingId = R.id.edit_text
                    val editText = viewInflate.findViewById<EditText>(R.id.edit_text)
                    if (editText != null) {
                        missingId = R.id.title_text
                        // title_text is only checked for presence here; it is not passed to the
                        // binding constructor.
                        if (viewInflate.findViewById<TextView>(R.id.title_text) != null) {
                            // The layout root must be a ConstraintLayout, otherwise this cast
                            // throws ClassCastException.
                            val constraintLayout = viewInflate as ConstraintLayout


                            binding = EditFormBinding(
                                constraintLayout, comfirmView, contentLayout, counterText,
                                editText
                            )
                            return constraintLayout
                        }
                    }
                }
            }
        }
        val resourceName = viewInflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard from the bio field before the dialog is torn down; this relies on
        // binding having been set in onCreateView.
        KeyboardUtils.hideSoftInput(binding.inputField)
        super.onDismiss(dialog)
        Analytics.addParams(
            Analytics.create("click", "page_name", "confirm_page", "page_element", "bio"),
            "type", if (saved) "confirm" else "cancel",
            "campaign", "common"
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppConfigManager.getAppConfig().bio?.let {
            bioLimit = it.bio_limit
        }
        // Each guide line from the strategy config becomes one hint line, joined by newlines with
        // none leading or trailing: for example, ["a", "b"] builds "a" and then "a" plus newline
        // plus "b".
        StrategyConfigManager.getVariableConfigurations().bio?.run {
            bio_guide_language?.run {
                if (isNotEmpty()) {
                    var s = ""
                    forEachIndexed { index, s2 ->
                        s += if (index != 0) {
                            "\n$s2"
                        } else {
                            s2
                        }
                    }
                    binding.inputField.hint = s
                }
            }
        }
        // The callback receives the current editable text and ignores null; the counter never
        // shows more than the limit, so with a limit of 200, 150 characters give 150/200 and 230
        // characters give 200/200.
        d_2.c(binding.inputField) { s -> s ?: return@c
            if (s.length >= bioLimit) {
                binding.counterText.text = "${bioLimit}/${bioLimit}"
            } else {
                binding.counterText.text = "${s.length}/${bioLimit}"
            }
            // keep the bio within 20 lines
            if (binding.inputField.lineCount > 20) {
                // Trims a single trailing character each time this runs while the field exceeds 20
                // lines.
                s.delete(s.length - 1, s.length)
            }
        }
        val text = this.arguments?.getString("bio")
        binding.inputField.setText(text)
        // The LengthFilter caps typed input at bioLimit, the same ceiling the counter displays.
        binding.inputField.filters = arrayOf(InputFilter.LengthFilter(bioLimit))
        LiveDataUtils.observe(this, loginViewModel.userInfoResult) {
            hideLoading()
            ToastUtils.showToast("Edit Success", R.mipmap.common_toast_success_icon, 2)
            val parent = this@EditBioBottomSheetDialogFragment.parentFragment
            if (parent is ProfileEditFragment) {
                parent.refreshAll()
            }
            // saved must become true before dismissAllowingStateLoss, because onDismiss logs type
            // confirm only when it is already set.
            saved = true
            this@EditBioBottomSheetDialogFragment.dismissAllowingStateLoss()
        }

        // Loading is hidden for any error, but a toast appears only when the error carries a
        // message; code -9999 selects the nonet icon and every other code the fail icon.
        LiveDataUtils.observe(this, loginViewModel.error) {
            this@EditBioBottomSheetDialogFragment.hideLoading()
            val msg = it.message
            if (msg != null) {
                ToastUtils.showToast(
                    msg,
                    if (it.code == -9999) R.mipmap.common_toast_nonet else R.mipmap.common_toast_fail,
                    2
                )
            }
        }
        binding.titleText.setOnClickListener(ClickDispatcher(this@EditBioBottomSheetDialogFragment,17))

        SchedulerHolder.runOnMainThread(ActionRunnable(this@EditBioBottomSheetDialogFragment, 6))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
