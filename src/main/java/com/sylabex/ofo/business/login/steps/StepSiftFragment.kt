/*
 * Builds a registration step where the user picks which gender to meet and an age range, using a
 * hand-bound layout and the current user held in LoginModel. onCreateView binds the views, and
 * onViewCreated then marks the stored preference and wires the click listeners. It also observes
 * the view model's user-info and error results, and computes the slider's visible bounds and
 * selected range from strategy settings, app config and the user's age. The selected range is
 * clamped into the visible bounds before it reaches the RangeSeekBar, and updateNextButton enables
 * the action button whenever one of the three choice views is selected.
 */
package com.sylabex.ofo.business.login.steps

import analytics.Analytics as EventHelper
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.context.AppHelper
import app.ui.binding.PartyCardBinding
import com.chad.library.adapter.base.SwitchClickListener
import com.sylabex.config.AppConfigManager
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.seekbar.RangeSeekBar
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.util.PVNotNull
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.ViewLookup

@AndroidEntryPoint
class StepSiftFragment : Hilt_StepSiftFragment() {

    /**
     * Assigned in onCreateView, so onViewCreated and updateNextButton can run only after it
     * succeeds.
     */
    lateinit var binding: PartyCardBinding
    /**
     * The three choice views in the order infoView, countView, subtitleView; updateNextButton
     * reads their selected state.
     */
    lateinit var siftViews: List<TextView>
    @JvmField
    var submitting = false
    /**
     * Cleared when either a user-info result or an error arrives.
     */
    var loading = false
    val viewModel: LoginViewModel by viewModels()
    /**
     * Defaults of 13 and 40 that onViewCreated overwrites from strategy settings, the stored range
     * or the user's age.
     */
    @JvmField
    var selectedAgeLow = 13
    @JvmField
    var selectedAgeHigh = 40

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131559039, null, false)
        var missingId = 2131364424
        // Every child view is required; the first one missing is reported by its resource name.
        run {
            // missingId is moved to the next id before each lookup, so when a lookup yields null
            // and leaves run, missingId still holds the id that failed.
            val actionView = ViewLookup.findChild(2131364424, view) as TextView? ?: return@run
            missingId = 2131365133
            val rangeSeekBar = ViewLookup.findChild(2131365133, view) as RangeSeekBar? ?: return@run
            missingId = 2131365276
            val bothView = ViewLookup.findChild(2131365276, view) as TextView? ?: return@run
            missingId = 2131365277
            val boyView = ViewLookup.findChild(2131365277, view) as TextView? ?: return@run
            missingId = 2131365278
            val girlView = ViewLookup.findChild(2131365278, view) as TextView? ?: return@run
            missingId = 2131365402
            val subTitleView = ViewLookup.findChild(2131365402, view) as TextView? ?: return@run
            missingId = 2131365590
            val titleTextView = ViewLookup.findChild(2131365590, view) as TextView? ?: return@run
            binding = PartyCardBinding(
                view as ConstraintLayout, actionView, rangeSeekBar, bothView, boyView, girlView,
                subTitleView, titleTextView
            )
            // Returning here means the throw below is reached only when a lookup breaks out of
            // run.
            return binding.asConstraintLayout()
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept disabled until updateNextButton re-evaluates the selection at the end of this
        // method.
        binding.titleView.isEnabled = false
        ((activity as RegisterActivity).stepIndex + 1).let {
            binding.titleView.text = AppHelper.getContext().getString(
                if (it == (activity as RegisterActivity).stepClasses.size) R.string.sign_up
                else R.string.next
            )
        }
        siftViews = listOf(binding.infoView as TextView, binding.countView as TextView, binding.subtitleView as TextView)
        // Any other value, including null, leaves all three views unselected, so the button stays
        // disabled.
        when (LoginModel.currentUser.prefer_meet) {
            "boy" -> binding.infoView.isSelected = true
            "girl" -> binding.countView.isSelected = true
            "both" -> binding.subtitleView.isSelected = true
        }
        val blackTf = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        val blueTf = Typeface.create("sans-serif", Typeface.BOLD)
        // The selected view gets bold sans-serif and the rest medium sans-serif, and every view
        // gets the same listener type.
        for (tv in siftViews) {
            if (tv.isSelected) {
                tv.typeface = blueTf
            } else tv.typeface = blackTf
            tv.setOnClickListener(SwitchClickListener(this, 10, blueTf, blackTf))
        }
        viewModel.run {
            // A user-info result clears the loading state and then advances the activity to its
            // next step.
            this@StepSiftFragment.PVNotNull(userInfoResult) {
                loading = false
                hideLoading()
                (activity as RegisterActivity).nextStep()
            }
            this@StepSiftFragment.PVNotNull(error) {
                loading = false
                hideLoading()
                // The toast is shown only when the error has a message, and code -9999 picks a
                // different resource from all other codes.
                it.message?.let { message ->
                    ToastUtils.showToast(
                        message,
                        if (it.code == -9999) 2131690911 else 2131690912,
                        2
                    )
                }
            }
        }
        binding.titleView.setOnClickListener(ClickDispatcher(this, 13))
        val event = GAEvent("pv")
        event.putString("page_name", "prefer")
        EventHelper.putParams(event, "refer_page_name", RegisterActivity.stepKey, "campaign", "register")

        val seekBarAge = binding.avatarView as RangeSeekBar
        // Visible bounds start at 13..40. When prefer_age is present, both the visible bounds and
        // the default selection come from it.
        val preferAge = (StrategyConfigManager.getStrategySettings()).prefer_age
        var lowAge = 13
        var highAge = 40
        if (preferAge != null) {
            lowAge = preferAge.visible_age_low
            highAge = preferAge.visible_age_high
            selectedAgeLow = preferAge.default_choice_age_low
            selectedAgeHigh = preferAge.default_choice_age_high
        }
        // The user's age replaces the visible bounds, and users under 17 keep the strategy values.
        // For example, age 25 with low_age_prefer_range 10 gives 15..35, with the lower bound
        // raised to 17. Age 48 with high_age_prefer_range 8 gives 40..56, with the upper bound
        // capped at 50.
        if (LoginModel.currentUser.age >= 17) {
            if (LoginModel.currentUser.age == 17) {
                lowAge = 14
                highAge = 22
            } else if (LoginModel.currentUser.age in (18..34)) {
                lowAge = LoginModel.currentUser.age - AppConfigManager.getAppConfig().low_age_prefer_range
                highAge = LoginModel.currentUser.age + AppConfigManager.getAppConfig().low_age_prefer_range
                if (lowAge < 17) {
                    lowAge = 17
                }
            } else if (LoginModel.currentUser.age in (35..59)) {
                lowAge = LoginModel.currentUser.age - AppConfigManager.getAppConfig().high_age_prefer_range
                highAge = LoginModel.currentUser.age + AppConfigManager.getAppConfig().high_age_prefer_range
                if (lowAge > 50) {
                    lowAge = 50
                }
                if (highAge > 50) {
                    highAge = 50
                }
            } else {
                lowAge = 50
                highAge = 50
            }
        }

        // This shared companion value becomes the upper end for an "N+" range and the slider's end
        // maximum.
        endMaxAge = 50

        // A stored range takes priority. For example, "20-30" selects 20..30, and "45+" selects 45
        // up to endMaxAge, which is 50.
        if (LoginModel.currentUser.prefer_age_range != null && LoginModel.currentUser.prefer_age_range!!.length > 0) {
            if (LoginModel.currentUser.prefer_age_range!!.contains("-")) {
                val ageRanageList =
                    LoginModel.currentUser.prefer_age_range!!.split("-")
                if (ageRanageList.size >= 2) {
                    selectedAgeLow = ageRanageList[0].toInt()
                    selectedAgeHigh = ageRanageList[1].toInt()
                }
            } else if (LoginModel.currentUser.prefer_age_range!!.contains("+")) {
                selectedAgeLow =
                    LoginModel.currentUser.prefer_age_range!!.subSequence(
                        0,
                        LoginModel.currentUser.prefer_age_range!!.indexOf("+")
                    ).toString().toInt()
                selectedAgeHigh = endMaxAge
            }
        } else {
            // With no stored range, the selection follows the same age rules as the visible
            // bounds, except that ages 60 and up change only the low end to 50.
            if (LoginModel.currentUser.age >= 17) {
                if (LoginModel.currentUser.age == 17) {
                    selectedAgeLow = 14
                    selectedAgeHigh = 22
                } else if (LoginModel.currentUser.age in (18..34)) {
                    selectedAgeLow = LoginModel.currentUser.age - AppConfigManager.getAppConfig().low_age_prefer_range
                    selectedAgeHigh = LoginModel.currentUser.age + AppConfigManager.getAppConfig().low_age_prefer_range
                    if (selectedAgeLow < 17) {
                        selectedAgeLow = 17
                    }
                } else if (LoginModel.currentUser.age in (35..59)) {
                    selectedAgeLow = LoginModel.currentUser.age - AppConfigManager.getAppConfig().high_age_prefer_range
                    selectedAgeHigh = LoginModel.currentUser.age + AppConfigManager.getAppConfig().high_age_prefer_range
                    if (selectedAgeLow > 50) {
                        selectedAgeLow = 50
                    }
                    if (selectedAgeHigh > 50) {
                        selectedAgeHigh = 50
                    }
                } else {
                    selectedAgeLow = 50
                }
            }
        }
        // Both ends are forced into the visible bounds. For example, a selection of 13..40 with
        // bounds 20..30 becomes 20..30.
        if (selectedAgeLow < lowAge) {
            selectedAgeLow = lowAge
        } else if (selectedAgeLow > highAge) {
            selectedAgeLow = highAge
        }
        if (selectedAgeHigh > highAge) {
            selectedAgeHigh = highAge
        } else if (selectedAgeHigh < lowAge) {
            selectedAgeHigh = lowAge
        }

        // Equal bounds, as for ages 60 and up (50..50), leave no range to choose, so badgeView and
        // the slider are hidden.
        if (highAge == lowAge) {
            (binding.badgeView as View).visibility = View.GONE
            binding.avatarView.visibility = View.GONE
        } else {
            // The slider gets the visible bounds, then the end maximum, then the clamped
            // selection, and the listener is attached last.
            seekBarAge.setRange(lowAge.toFloat(), highAge.toFloat(), seekBarAge.minInterval)
            seekBarAge.setEndMaxProgress(endMaxAge.toFloat())
            seekBarAge.setProgress(selectedAgeLow.toFloat(), selectedAgeHigh.toFloat())
            seekBarAge.setOnRangeChangedListener(SliderPositionListener(2, this))
        }

        // Sets the button's enabled state from the selection made above.
        updateNextButton()
    }

    companion object {
        /**
         * Shared by all instances and starts at 40, but each onViewCreated sets it to 50.
         */
        var endMaxAge = 40
    }

    fun updateNextButton() {
        // find returns the first selected view or null, so the button is enabled exactly when at
        // least one of the three is selected.
        binding.titleView.isEnabled = siftViews.find { it.isSelected } != null
    }

}
