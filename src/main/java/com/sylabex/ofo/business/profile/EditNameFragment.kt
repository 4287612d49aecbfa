/*
 * Shows a dialog in which the current user edits their nickname. The input is prefilled from
 * LoginModel, and the submit view is enabled only while the text is 2 to 15 characters long.
 * Clicks on it go to a ClickDispatcher. Results come back through the LoginViewModel's LiveData:
 * success shows a toast, refreshes a ProfileEditFragment parent and closes the dialog, while an
 * error hides loading and shows the error message. onCreateView must assign binding before
 * onViewCreated reads it.
 */
package com.sylabex.ofo.business.profile

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.ui.binding.PartyViewBinding
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import views.ViewFinder

class EditNameFragment : HiltEditNameFragmentBase() {

    val viewModel: LoginViewModel by viewModels()

    lateinit var binding: PartyViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate, before the dialog and its views are built, so the style is
        // applied to them.
        setStyle(DialogFragment.STYLE_NORMAL, 2131951621)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558835, null, false)
        // id reported when a required child view is missing
        var missingId = 2131362812
        val editText = ViewFinder.findChildView(2131362812, view) as EditText?
        if (editText != null) {
            // missingId is moved forward before each lookup, so the exception names the first view
            // that was not found. For example, if the input and title are found but the submit
            // view is not, it holds the third id.
            missingId = 2131364424
            val titleView = ViewFinder.findChildView(2131364424, view) as TextView?
            if (titleView != null) {
                missingId = 2131365590
                val submitView = ViewFinder.findChildView(2131365590, view) as TextView?
                if (submitView != null) {
                    // binding is assigned only here, so onViewCreated runs only after every child
                    // view was found.
                    // listView is the name input, labelView the submit button, countView the title.
                    binding = PartyViewBinding(view as ConstraintLayout, editText as View, submitView, titleView as View, 12)

                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.listView as EditText).setText(LoginModel.currentUser.nickname)

        // On success, loading is hidden and the dialog is closed; the parent is refreshed only
        // when it is a ProfileEditFragment.
        LiveDataUtils.observe(this, viewModel.userInfoResult) {
            ToastUtils.showToast(
                getString(2131886641),
                2131690913,
                2
            )
            hideLoading()
            parentFragment?.let {
                (it as? ProfileEditFragment)?.refreshAll()
            }
            dismiss()
        }
        // 预先观察errorEvent
        LiveDataUtils.observe(this, viewModel.error) {
            hideLoading()
            // hideLoading runs for every error, but a toast appears only when the error carries a
            // non-null message.
            it.message?.let { message ->
                ToastUtils.showToast(
                    message,
                    if (it.code == -9999) 2131690911 else 2131690912,
                    2
                )
            }
        }

        (binding.listView as EditText).addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val nickname = s.toString()
                (binding.labelView as TextView).isEnabled = nickname.isNotEmpty() && nickname.length in 2..15
            }

            override fun afterTextChanged(s: android.text.Editable?) {}
        })
        (binding.labelView as TextView).isEnabled = false

        (binding.labelView as TextView).setOnClickListener(ClickDispatcher(this, 18))
        // The impression event is logged each time the view is created.
        GAEvent("impr").apply {
            putString("page_name", "personal")
            Analytics.logEvent(this, "page_element", "name", "campaign", "common")
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
