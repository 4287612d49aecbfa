/*
 * Runs the registration birthday step. It inflates the layout and checks each required view,
 * pre-fills any birthdate already on the current user, and attaches BirthdayClickListener in modes
 * 0 and 1. Results of the user-info update arrive through the view model's userInfoResult and
 * error LiveData. Both observers clear the submitting flag and the loading that
 * BirthdaySubmitAction set. A lifecycle observer reports the time from first resume to destruction
 * as an action value.
 */
package com.sylabex.ofo.business.login.steps

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.ViewBindingHolder
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import views.ViewFinder
import java.text.SimpleDateFormat

class StepBirthdayFragment : BirthdayStepFragmentBase() {
    /** How often a date was picked; added to the too-quick-birthday action count on submit. */
    var dateChangeCount = 0L
    lateinit var binding: ViewBindingHolder

    val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Starts empty and holds the stored birthdate when the user already has one;
     * BirthdaySubmitAction sends this string unchanged.
     */
    var birthdate = ""
    var inputTracked = false
    /**
     * Set by BirthdaySubmitAction and cleared by both result observers, so it is true only while
     * an update request is pending.
     */
    var isSubmitting = false
    /**
     * Stays 0 until the first ON_RESUME; the zero check keeps later resumes from moving the start
     * time.
     */
    var resumeTime = 0L
    /**
     * Keeps a second timing observer from being added if onViewCreated runs again on the same
     * fragment instance.
     */
    var timeObserverAdded = false
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment machinery attaches the returned root.
        val view = inflater.inflate(2131559020, null, false)
        // Id of the first required child that is missing, reported below
        var missingId = 2131362159
        // missingId is updated before each lookup, so a null result leaves the block and the throw
        // below names the exact view that failed.
        run {
            val firstTextView = ViewFinder.findView(2131362159, view) as TextView? ?: return@run
            missingId = 2131362160
            val imageView = ViewFinder.findView(2131362160, view) as ImageView? ?: return@run
            missingId = 2131362197
            val linearLayout = ViewFinder.findView(2131362197, view) as LinearLayout? ?: return@run
            missingId = 2131362769
            val plainView = ViewFinder.findView<View>(2131362769, view) ?: return@run
            missingId = 2131363005
            val frameLayout = ViewFinder.findView(2131363005, view) as FrameLayout? ?: return@run
            missingId = 2131364424
            val secondTextView = ViewFinder.findView(2131364424, view) as TextView? ?: return@run
            missingId = 2131365590
            val thirdTextView = ViewFinder.findView(2131365590, view) as TextView? ?: return@run
            missingId = 2131365713
            val fourthTextView = ViewFinder.findView(2131365713, view) as TextView? ?: return@run
            // The root is cast to ConstraintLayout, so a layout with another root type fails with
            // ClassCastException, not with the message below.
            val binding = ViewBindingHolder(
                view as ConstraintLayout, firstTextView, imageView, linearLayout, plainView,
                frameLayout, secondTextView, thirdTextView, fourthTextView
            )
            this.binding = binding
            return binding.constraintRoot
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // With a stored birthdate the title shows it and the badge is enabled; with none, the
        // badge starts disabled.
        if (!LoginModel.currentUser.birthdate.isNullOrEmpty()) {
            (binding.titleView as TextView).text = LoginModel.currentUser.birthdate
            birthdate = LoginModel.currentUser.birthdate!!
            binding.badgeView.isEnabled = true
        } else {
            binding.badgeView.isEnabled = false
        }


        (binding.contentView as View).visibility = View.VISIBLE
        (binding.nameView as View).visibility = View.VISIBLE
        binding.avatarView.setVisibility(View.VISIBLE)


        // Success path: moves the RegisterActivity on to its next step, then reports
        // dateChangeCount and fetches the app config. The cast fails if the host is any other
        // activity.
        LiveDataUtils.observe(this, loginViewModel.userInfoResult) {
            isSubmitting = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
            LoginModel.addActionValue(dateChangeCount, "too_quick_birthday_action")
            AppConfigManager.fetchAppConfig()
        }

        // Failure path: the step stays on screen, and clearing the flag lets a new submission
        // start.
        LiveDataUtils.observe(this, loginViewModel.error) {
            isSubmitting = false
            hideLoading()
            // Code -9999 selects accountIsTooNew and any other code selects
            // accountIsInconsistency; an error with a null message shows no toast.
            it.message?.let { it1 -> ToastUtils.showToast(it1, if (it.code == -9999) R.string.accountIsTooNew else R.string.accountIsInconsistency, duration = 2) }
        }


        // The badge gets a mode 0 listener, while one shared mode 1 instance serves both the
        // avatar and the title.
        binding.badgeView.setOnClickListener(BirthdayClickListener(this@StepBirthdayFragment, 0))
        BirthdayClickListener(this@StepBirthdayFragment, 1).apply {
            binding.avatarView.setOnClickListener(this)
            (binding.titleView as View).setOnClickListener(this)
        }

        // A page-view event is sent each time the view is created, carrying the current user's
        // login type.
        GAEvent("pv").run {
            putString("page_name", "birthday")
            putString("login_type", LoginModel.currentUser.log_type)
            putString("campaign", "register")
            track()
        }

        // Reports how long the page stayed open
        if (timeObserverAdded) return
        timeObserverAdded = true
        // Observes the fragment's own lifecycle, not the view's, so the measured span covers view
        // recreations until the fragment is destroyed.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME && resumeTime == 0L) {
                    resumeTime = System.currentTimeMillis()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer removes itself, so the time is reported once.
                    lifecycle.removeObserver(this)
                    // Example: a resume at 1000 ms and a destroy at 6000 ms report 5000.
                    val t = System.currentTimeMillis() - resumeTime
                    LoginModel.addActionValue(t, "too_quick_birthday_time")
                }
            }
        })

    }
}
