/*
 * Shows a bottom-sheet dialog where the user writes a short bio from the home screen. onCreateView
 * binds the required views, and onViewCreated reads the length limit and the hint lines from the
 * config managers, keeps a live "typed/limit" counter, trims text that runs past 20 lines and
 * enables save only when text is present. Results come back through the view model's
 * userInfoResult and errorResult LiveData. On success it shows a toast, asks the listener for the
 * next dialog and dismisses. On error it shows a toast and dismisses only if dismissOnError is
 * set. Success clears the listener, so onDestroy requests the fallback dialog only when no save
 * has succeeded.
 */
package com.sylabex.ofo.business.home.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.work.n_2
import com.blankj.utilcode.util.KeyboardUtils
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.config.AppConfigManager
import com.sylabex.config.BioBean
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.home.util.GuideDialogHelper
import com.sylabex.ofo.business.home.util.HomeUtilCallback
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.user.entity.Bio
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import databinding.FragmentDialogBioBinding
import highlight.ImageHighlightUtil
import app.listeners.DispatchRunnable
import thread.AppThreadUtil
import views.ViewFinder

class HomeBioBottomSheetDialogFragment : HiltBioBottomSheetFragment() {

    lateinit var binding: FragmentDialogBioBinding

    /**
     * When false, which is the default, a failed save leaves the dialog open so the user can
     * retry.
     */
    var dismissOnError = false

    /**
     * It is cast to GuideDialogHelper wherever it is used, so any other HomeUtilCallback type set
     * here would throw on that cast.
     */
    var listener: HomeUtilCallback? = null

    /**
     * This is the fallback maximum number of characters, used when the app config gives no
     * bio_limit.
     */
    var bioLimit = 200

    val viewModel: LoginViewModel by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(0, R.style.BioGuideDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dialog_bio, null, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.bio_title
        // Each lookup first sets missingId, so if a view is absent the exception names the first
        // one missing, in layout order.
        val bioTitle = ViewFinder.findChildViewById(R.id.bio_title, view) as TextView?
        if (bioTitle != null) {
            missingId = R.id.cl_content
            val clContent = ViewFinder.findChildViewById(R.id.cl_content, view) as ConstraintLayout?
            if (clContent != null) {
                missingId = R.id.count
                val count = ViewFinder.findChildViewById(R.id.count, view) as TextView?
                if (count != null) {
                    missingId = R.id.et_bio
                    val etBio = ViewFinder.findChildViewById(R.id.et_bio, view) as EditText?
                    if (etBio != null) {
                        missingId = R.id.subtitle
                        val subtitle = ViewFinder.findChildViewById(R.id.subtitle, view) as TextView?
                        if (subtitle != null) {
                            missingId = R.id.tv_save
                            val tvSave = ViewFinder.findChildViewById(R.id.tv_save, view) as TextView?
                            if (tvSave != null) {
                                val inflated = FragmentDialogBioBinding(
                                    view as ConstraintLayout,
                                    bioTitle,
                                    clContent,
                                    count,
                                    etBio,
                                    subtitle,
                                    tvSave
                                )
                                binding = inflated
                                return inflated.root
                            }
                        }
                    }
                }
            }
        }
        // Reaching this point means one of the six lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        (listener as GuideDialogHelper?)?.showFallbackDialog("2")
        KeyboardUtils.hideSoftInput(binding.etBio)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (AppConfigManager.getAppConfig().bio != null) {
            val bio: Bio? = AppConfigManager.getAppConfig().bio
            // A config bio with a null bio_limit keeps the current value, 200 by default.
            bioLimit = bio?.bio_limit ?: bioLimit
        }

        // The hint lists the guide lines, one per line
        val stringBuilder = StringBuilder()
        if (StrategyConfigManager.getVariableConfigurations().bio != null) {
            val bioBean: BioBean = StrategyConfigManager.getVariableConfigurations().bio!!
            val guideLanguage = bioBean.bio_guide_language
            if (guideLanguage != null && guideLanguage.isNotEmpty()) {
                // For the lines ["Hobbies", "Job"] the hint becomes "Hobbies\nJob". An empty or
                // missing list leaves the layout's own hint in place.
                StrategyConfigManager.getVariableConfigurations().bio!!.bio_guide_language!!.forEachIndexed { index, str ->
                    if (index != 0) {
                        stringBuilder.append("\n")
                    }
                    stringBuilder.append(str)
                }
                binding.etBio.hint = stringBuilder.toString()
            }
        }

        ImageHighlightUtil.highlightText(
            binding.subtitle,
            getString(R.string.strings_pop_bio, "140%"),
            "140%",
            Color.parseColor("#13BC8A")
        )

        // Assigning the array replaces any filters the EditText already had, leaving only the
        // length cap.
        binding.etBio.filters = arrayOf(InputFilter.LengthFilter(bioLimit))
        binding.count.text = "0/$bioLimit"

        d_2.c(binding.etBio) { changed: Editable? ->
            val editable = changed ?: return@c
            // The LengthFilter normally stops the text at bioLimit, so this branch pins the
            // counter at its maximum. For example, 57 characters with a limit of 200 shows
            // "57/200".
            if (editable.length >= bioLimit) {
                binding.count.text = "$bioLimit/$bioLimit"
            } else {
                binding.count.text = "${editable.length}/$bioLimit"
            }

            // Drop the last typed character once the bio runs past 20 lines
            if (binding.etBio.lineCount > 20) {
                // Only one character is removed per callback, and it is the one at the end of the
                // text, not necessarily where the cursor is.
                editable.delete(editable.length - 1, editable.length)
            }

            updateSubmitEnabled()
        }

        // This sets the initial state before any typing, so save starts disabled for an empty
        // field.
        updateSubmitEnabled()

        LiveDataUtils.observe(this, viewModel.userInfoResult) { _: UserInfo? ->
            hideLoading()
            ToastUtils.show("Edit Success", R.mipmap.app_success, 2)
            (listener as GuideDialogHelper?)?.showDialog("2")
            // Clearing the listener stops onDestroy from also showing the fallback dialog after a
            // successful save.
            listener = null
            dismissAllowingStateLoss()
        }

        LiveDataUtils.observe(this, viewModel.errorResult) { error: LitNetError ->
            hideLoading()
            error.message?.let {
                ToastUtils.show(
                    it,
                    if (error.code == -9999) R.mipmap.app_security else R.mipmap.app_error,
                    2
                )
            }
            if (dismissOnError) {
                dismissAllowingStateLoss()
            }
        }

        binding.tvSave.setOnClickListener(ViewClickDispatcher(this, 12))

        AppThreadUtil.runOnMainThread(DispatchRunnable(this, 27))

        val event: GAEvent = n_2.m()
        event.setPageElement("bio")
        event.setPageName("home")
        event.setCampaign("social")
        event.track()
    }

    override fun isNotFamilyMemberDialog(): Boolean = false

    fun updateSubmitEnabled() {
        val submitView = binding.tvSave
        val editable = binding.etBio.text
        // Any non-empty text enables save, including text made only of spaces or newlines.
        submitView.isEnabled = editable.length > 0
    }
}
