/*
 * Builds the registration step where the user picks interest tags. onCreateView inflates the
 * layout, looks up every required child view and wraps them in a binding, so it must run before
 * onViewCreated reads the lateinit binding. onViewCreated fills selectedTags from the current
 * user's tags and enables the action button only when tags are selected. It also observes the view
 * model, which advances the RegisterActivity on success and shows a toast on error. It logs a page
 * view and records how long the page lived, from its first resume until it is destroyed.
 */
package com.sylabex.ofo.business.login.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import analytics.Analytics
import app.ui.binding.VariantViewBinding
import com.nex3z.flowlayout.FlowLayout
import com.sylabex.config.StrategyConfigManager
import com.sylabex.config.StrategySettings
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import viewutils.ViewFinder

class StepInterestsNewFragment : HiltStepInterestsNewFragment() {

    /**
     * Assigned only when every child lookup in onCreateView succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: VariantViewBinding
    val viewModel by viewModels<TagsViewModel>()
    /**
     * Null means the list has not been filled yet, so onViewCreated copies the user's tags only
     * once and a recreated view keeps the current selection.
     */
    var selectedTags: ArrayList<TagItem>? = null
    /**
     * Both view model observers reset this to false when a submit finishes, whether it succeeds or
     * fails.
     */
    var isLoading = false
    /**
     * Zero means no resume has been recorded yet.
     */
    private var resumeTimeMillis: Long = 0
    /**
     * Keeps a recreated view in the same fragment instance from adding a second timing observer.
     */
    private var timingObserverAdded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with no parent and is not attached, so the fragment manager
        // attaches it later.
        val view = inflater.inflate(2131559026, null, false)
        // Id of the first required child that could not be found
        var missingId = 2131363059
        // missingId is set before each lookup, so on failure it names the first absent view. For
        // example, if the four FlowLayouts are found but firstText is not, it holds 2131364424.
        val firstFlow = ViewFinder.findChildViewById(2131363059, view) as FlowLayout?
        if (firstFlow != null) {
            missingId = 2131363081
            val secondFlow = ViewFinder.findChildViewById(2131363081, view) as FlowLayout?
            if (secondFlow != null) {
                missingId = 2131364328
                val thirdFlow = ViewFinder.findChildViewById(2131364328, view) as FlowLayout?
                if (thirdFlow != null) {
                    missingId = 2131364361
                    val fourthFlow = ViewFinder.findChildViewById(2131364361, view) as FlowLayout?
                    if (fourthFlow != null) {
                        missingId = 2131364424
                        val firstText = ViewFinder.findChildViewById(2131364424, view) as TextView?
                        if (firstText != null) {
                            missingId = 2131365208
                            val scrollView = ViewFinder.findChildViewById(2131365208, view) as NestedScrollView?
                            if (scrollView != null) {
                                missingId = 2131365349
                                val fifthFlow = ViewFinder.findChildViewById(2131365349, view) as FlowLayout?
                                if (fifthFlow != null) {
                                    missingId = 2131365402
                                    val secondText = ViewFinder.findChildViewById(2131365402, view) as TextView?
                                    if (secondText != null) {
                                        missingId = 2131365590
                                        val thirdText = ViewFinder.findChildViewById(2131365590, view) as TextView?
                                        if (thirdText != null) {
                                            // The root of the inflated layout is cast to
                                            // ConstraintLayout; any other root type throws
                                            // ClassCastException.
                                            binding = VariantViewBinding(
                                                view as ConstraintLayout, firstFlow, secondFlow, thirdFlow,
                                                fourthFlow, firstText, scrollView, fifthFlow, secondText, thirdText
                                            )
                                            return binding.rootLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One dispatcher handles clicks on tvRatio, which acts as the submit button.
        val listener = ClickDispatcher(this, 5)
        binding.tvRatio.setOnClickListener(listener)
        // The block runs only when the user has at least one tag and nothing is selected yet. The
        // tags are copied into a new list, so adding to or removing from selectedTags leaves the
        // user's own list unchanged.
        LoginModel.currentUser.tags?.takeIf { tags -> tags.isNotEmpty() && selectedTags == null }
            ?.let {
                selectedTags = ArrayList()
                for (tag in LoginModel.currentUser.tags!!) {
                    selectedTags!!.add(tag)
                }
            }
        val strategySettings: StrategySettings = StrategyConfigManager.getStrategySettings()
        // A null or empty selection disables the button; one or more tags enables it.
        binding.tvRatio.isEnabled = !selectedTags.isNullOrEmpty()
        // On success, loading is hidden before the host moves on. The cast throws
        // ClassCastException if the host activity is not a RegisterActivity.
        LiveDataUtils.observe(this, viewModel.submitSuccess) {
            isLoading = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        LiveDataUtils.observe(this, viewModel.errorEvent) { nex ->
            isLoading = false
            hideLoading()
            // No toast appears when the error has no message. Code -9999 selects net_error, and
            // every other code selects login_system_error.
            nex.message?.let {
                ToastUtils.showToast(
                    it,
                    if (nex.code == -9999) R.string.net_error else R.string.login_system_error,
                    2
                )
            }
        }
        // Sends a page-view event with page_name interests, together with the referring step key
        // and the register campaign.
        Analytics.logEvent(
            GAEvent("pv").apply {
                putString("page_name", "interests")
            },
            "refer_page_name", RegisterActivity.stepKey,
            "campaign", "register"
        )
        // Reports the time between the first resume and the destruction of the page
        if (!timingObserverAdded) lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // The zero check keeps the first resume, so pausing and resuming later does not
                // restart the timer.
                if (event == Lifecycle.Event.ON_RESUME && resumeTimeMillis == 0L) {
                    resumeTimeMillis = System.currentTimeMillis()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this)
                    // For example, a first resume at 1000 ms and destruction at 4500 ms record
                    // 3500 ms under too_quick_tags_time.
                    val elapsed = System.currentTimeMillis() - resumeTimeMillis
                    val pendingLoginType: String? = LoginModel.pendingLoginType
                    LoginModel.addActionValue(elapsed, "too_quick_tags_time")
                }
            }
        })
        timingObserverAdded = true
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
