/*
 * Lets the user edit the account name for one social service, chosen by the "type" argument, and
 * submit it through LoginViewModel. onCreateView inflates the layout, checks that five child views
 * exist and wraps them in a PartyBoostBinding. onViewCreated then reads the arguments and does all
 * further work through that binding. The current value comes from LoginModel.currentUser and the
 * edited value goes to updateUserInfo. The view model's result and error LiveData end the flow:
 * both hide loading and show a toast, and success also refreshes a ProfileEditFragment parent,
 * posts ProfileUpdatedEvent and dismisses.
 */
package com.sylabex.ofo.business.profile

import analytics.Analytics
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import bus.EventHub
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import events.ProfileUpdatedEvent
import app.ui.binding.PartyBoostBinding
import views.ViewFinder

class EditSocialFragment : HiltEditSocialFragmentBase() {
    private val viewModel: LoginViewModel by viewModels()

    lateinit var binding: PartyBoostBinding
    /**
     * Stored account for the chosen type, read once during setup; the text watcher compares typed
     * text against it.
     */
    var accountName: String? = null
    /**
     * Sent as page_name in the impression event; the "pageName" argument replaces it, and
     * "personal" stays when that argument is absent.
     */
    private var pageName : String = "personal"

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_social, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.close
        val closeImage = ViewFinder.findChildView(R.id.close, view) as ImageView?
        if (closeImage != null) {
            missingId = R.id.editText
            val editText = ViewFinder.findChildView(R.id.editText, view) as EditText?
            if (editText != null) {
                missingId = R.id.icon
                val iconImage = ViewFinder.findChildView(R.id.icon, view) as ImageView?
                if (iconImage != null) {
                    missingId = R.id.save
                    val saveText = ViewFinder.findChildView(R.id.save, view) as TextView?
                    if (saveText != null) {
                        missingId = R.id.title
                        val titleText = ViewFinder.findChildView(R.id.title, view) as TextView?
                        if (titleText != null) {
                            // The root is cast to LinearLayout, so a layout with another root type
                            // fails here with a ClassCastException instead of the
                            // NullPointerException below.
                            binding = PartyBoostBinding(view as LinearLayout, closeImage, editText, iconImage, saveText, titleText)
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names the first absent view,
        // e.g. R.id.save when close, editText and icon were all found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = this.arguments?.getString("type")
        // Without a "type" argument none of the setup below runs, so no title, icon, text or
        // listeners are set.
        if (type != null) {
            pageName = this.arguments?.getString("pageName") ?: "personal"
            // An unrecognised type gives an empty service name inside the formatted title.
            val current = when (type) {
                "facebook_account" -> {
                    "Facebook"
                }
                "instagram_account" -> {
                    "Instagram"
                }
                "snapchat_account" -> {
                    "Snapchat"
                }
                "tiktok_account" -> {
                    "TikTok"
                }
                else -> ""
            }
            (binding.countView as TextView).text = getString(R.string.profile_social_title, current)
            arguments?.getString("title")?.let {
                // An empty "title" argument keeps the formatted title; any other value replaces
                // it.
                if (it.isNotEmpty()) {
                    (binding.countView as TextView).text = it
                }
            }

            val icon = when (type) {
                "facebook_account" -> {
                    R.drawable.social_facebook_24
                }
                "instagram_account" -> {
                    R.drawable.social_instgram_24
                }
                "snapchat_account" -> {
                    R.drawable.social_snap_24
                }
                "tiktok_account" -> {
                    R.drawable.social_tiktok_24
                }
                else -> R.drawable.social_facebook_24
            }
            (binding.chartView as ImageView).setImageResource(icon)

            // Unknown types fall back to the stored Facebook account, in line with the icon
            // fallback above.
            accountName = when (type) {
                "facebook_account" -> {
                    LoginModel.currentUser.facebook_account
                }
                "instagram_account" -> {
                    LoginModel.currentUser.instagram_account
                }
                "snapchat_account" -> {
                    LoginModel.currentUser.snapchat_account
                }
                "tiktok_account" -> {
                    LoginModel.currentUser.tiktok_account
                }
                else -> LoginModel.currentUser.facebook_account
            }

            (binding.rankView as EditText).setText(accountName)

            // Success path: the update result hides loading, refreshes a ProfileEditFragment
            // parent, broadcasts the change and closes this fragment.
            LiveDataUtils.observeData(this, viewModel.userInfoResult) {
                hideLoading()
                ToastUtils.showToast("Edit Success", R.drawable.plugin_success, 2)
                if (parentFragment is ProfileEditFragment) {
                    (parentFragment as ProfileEditFragment).refreshAll()
                }
                EventHub.instance().post(ProfileUpdatedEvent())
                dismiss()

            }

            LiveDataUtils.observeData(this, viewModel.error) {
                hideLoading()
                // No toast is shown when the error has no message; code -9999 picks a different
                // drawable from every other code.
                it.message?.apply {
                    ToastUtils.showToast(
                        this,
                        if (it.code == -9999) R.drawable.error_connect_tost else R.drawable.plugin_update_fail, 2
                    )
                }

            }

            // The save button follows whether the typed account differs from the stored one
            (binding.rankView as EditText).doAfterTextChanged {
                (binding.titleView as TextView).isEnabled = it.toString() != accountName
            }

            // Starts enabled only when nothing is stored yet. Example: with "abc" stored, the
            // watcher keeps it disabled for "abc" and enables it for "abcd".
            if (accountName.isNullOrEmpty()) {
                (binding.titleView as TextView).isEnabled = true
            } else (binding.titleView as TextView).isEnabled = false

            (binding.titleView as TextView).setOnClickListener {
                // This local shadows the field, so a click never changes the value the text
                // watcher compares against.
                val accountName = (binding.rankView as EditText).text.toString()

                // Empty input is rejected with a toast even though the button may be enabled when
                // nothing is stored.
                if (TextUtils.isEmpty(accountName)) {
                    ToastUtils.showToast(
                        getString(R.string.content_not_null),
                        R.drawable.plugin_failed,
                        2
                    )
                    return@setOnClickListener
                }
                // The argument key itself is the field name sent, e.g. mapOf("tiktok_account" to
                // "name"); type is non-null inside this block, so the assertion holds.
                viewModel.updateUserInfo(mapOf(type!! to accountName))
                showLoading()
            }

            (binding.iconView as ImageView).setOnClickListener {
                dismiss()
            }
            // Impression event tagged with the page name and a lowercase service name derived from
            // the type.
            GAEvent("impr").apply {
                putString("page_name", pageName)
                putString("page_element", "social_account")
                Analytics.sendWith(this,  "type", when (type) {
                    "facebook_account" -> {
                         "facebook"
                    }
                    "instagram_account" -> {
                        "instagram"
                    }
                    "snapchat_account" -> {
                        "snapchat"
                    }
                    "tiktok_account" -> {
                        "tiktok"
                    }
                    else -> "snapchat"
                }, "campaign", "common")
            }

        }
    }
}
