/*
 * Inflates and binds the preference editor, then fills its controls from the current user's saved
 * preferences: gender-style choice views, an age range slider, and a distance slider behind a
 * config flag. The age slider's visible window starts from the strategy config (or 13..40), is
 * replaced by age-based bounds for users aged 17 or more, and the saved or default selection is
 * then clamped into it. Results come back through the LoginViewModel's LiveData: success hides
 * loading, posts an event, refreshes a parent SettingFragment and dismisses, while errors show a
 * toast. onCreateView must run before onViewCreated, because the latter reads the binding set
 * there.
 */
package com.sylabex.ofo.business.profile

import analytics.Analytics
import events.BatchSendFinishedEvent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import eventbus.AppEventBus
import app.ui.binding.MultiLayoutBinding
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.seekbar.RangeSeekBar
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.steps.SliderPositionListener
import com.sylabex.ofo.business.login.steps.StepSiftFragment
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.more.SettingFragment
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import views.ViewFinder

class EditPerferFragment : HiltEditPerferFragmentBase() {
    companion object {
        const val DEFAULT_MARK = 0

        @JvmStatic
        fun trackPreferClick(editPreferFragment: EditPerferFragment, pagePlace: String) {
            val analyticsEvent = GAEvent("click")
            analyticsEvent.putString("page_name", "home_prefer")
            analyticsEvent.putString("campaign", "lbs")
            Analytics.send(analyticsEvent, "type", pagePlace, "page_element", "lbs_prompt")
        }
    }

    /**
     * Sent as page_name in the impression event at the end of onViewCreated.
     */
    @JvmField
    var pageName: String = "confirm_page"

    lateinit var binding: MultiLayoutBinding

    lateinit var siftViews: List<TextView>

    val viewModel: LoginViewModel by viewModels()

    private var showSelectedAge = false

    /**
     * Starts at 13..40, then may be replaced in turn by the strategy defaults and the user's saved
     * range, and finally clamped into the visible window.
     */
    @JvmField
    var selectedAgeLow = 13

    @JvmField
    var selectedAgeHigh = 40

    @JvmField
    var isSiftLoaded = false
    @JvmField
    var selectedSiftIndex = -1
    /** Set once the distance slider was first moved, so its click event goes out once. */
    @JvmField
    var isDistanceShown = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the returned root is attached by the fragment framework.
        val inflate = inflater.inflate(2131558836, null, false)
        // Each required() call records its id before the lookup, so when a lookup returns null
        // this holds the id that failed.
        var missingId = 0
        // Looks up a required child view and remembers its id for the error below.
        fun required(id: Int): View? {
            missingId = id
            return ViewFinder.findChildViewById(id, inflate)
        }
        // Arguments are evaluated in order, and the first null lookup returns from this lambda,
        // skipping the return below and reaching the throw.
        run lookup@{
            binding = MultiLayoutBinding(
                inflate as ConstraintLayout,
                required(2131364012) as Group? ?: return@lookup,
                required(2131364015) as RangeSeekBar? ?: return@lookup,
                required(2131364016) as TextView? ?: return@lookup,
                required(2131364017) as TextView? ?: return@lookup,
                required(2131364424) as TextView? ?: return@lookup,
                required(2131365133) as RangeSeekBar? ?: return@lookup,
                required(2131365276) as TextView? ?: return@lookup,
                required(2131365277) as TextView? ?: return@lookup,
                required(2131365278) as TextView? ?: return@lookup,
                required(2131365402) as TextView? ?: return@lookup,
                required(2131365590) as TextView? ?: return@lookup,
                required(2131365644) as TextView? ?: return@lookup
            )
            return binding.root
        }
        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        siftViews = listOf(binding.siftBoy, binding.siftGirl, binding.siftBoth)
        val siftTextFontNormal = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        val siftTextFontBold = Typeface.create("sans-serif", Typeface.BOLD)
        siftViews.forEach {
            // Selected when the view's String tag equals prefer_meet; each of the three views
            // needs a String tag, or the cast fails.
            it.isSelected = LoginModel.currentUser.prefer_meet == it.tag as String
            if (it.isSelected) {
                it.typeface = siftTextFontBold
            } else {
                it.typeface = siftTextFontNormal
            }
            it.setOnClickListener(com.chad.library.adapter.base.SwitchClickListener(this, 12, siftTextFontBold, siftTextFontNormal))

        }
        binding.titleView.setOnClickListener(ClickDispatcher(this, 19))
        val rangeSeekBar = binding.rsb
        // When the strategy has no prefer_age, the window and selection stay at 13..40.
        val preferAge = StrategyConfigManager.getStrategySettings().prefer_age
        var visibleAgeLow = 13
        var visibleAgeHigh = 40
        if (preferAge != null) {
            visibleAgeLow = preferAge.visible_age_low
            visibleAgeHigh = preferAge.visible_age_high
            selectedAgeLow = preferAge.default_choice_age_low
            selectedAgeHigh = preferAge.default_choice_age_high
        }
        // Users under 17 keep the strategy or default window. For example, age 17 gives 14..22,
        // and age 20 with low_age_prefer_range 5 gives 15..25, raised to 17..25. Age 48 with
        // high_age_prefer_range 5 gives 43..53, capped to 43..50. Age 60 or more gives 50..50.
        if (LoginModel.currentUser.age >= 17) {
            if (LoginModel.currentUser.age == 17) {
                visibleAgeLow = 14
                visibleAgeHigh = 22
            } else if (LoginModel.currentUser.age in 18..34) {
                visibleAgeLow =
                    LoginModel.currentUser.age - AppConfigManager.getAppConfig().low_age_prefer_range
                visibleAgeHigh =
                    AppConfigManager.getAppConfig().low_age_prefer_range + LoginModel.currentUser.age
                if (visibleAgeLow < 17) {
                    visibleAgeLow = 17
                }

            } else if (LoginModel.currentUser.age in 35..59) {
                visibleAgeLow =
                    LoginModel.currentUser.age - AppConfigManager.getAppConfig().high_age_prefer_range
                visibleAgeHigh =
                    AppConfigManager.getAppConfig().high_age_prefer_range + LoginModel.currentUser.age
                if (visibleAgeLow > 50) {
                    visibleAgeLow = 50
                }
                if (visibleAgeHigh > 50) {
                    visibleAgeHigh = 50
                }
            } else {
                visibleAgeLow = 50
                visibleAgeHigh = 50
            }
        }
        // A shared static, used here both as the upper end of the "+" form and as the slider's end
        // maximum.
        StepSiftFragment.endMaxAge = 50

        // Accepts "20-30" (giving 20 and 30) or "25+" (giving 25 and endMaxAge, 50). An empty
        // string is skipped, and a non-numeric part makes toInt throw NumberFormatException.
        val selectAgeRange = LoginModel.currentUser.prefer_age_range
        if (selectAgeRange != null) {
            if (selectAgeRange.length > 0) {
                if (selectAgeRange.contains("-")) {
                    val substring = selectAgeRange.split("-")
                    if (substring.size >= 2) {
                        selectedAgeLow = substring[0].toInt()
                        selectedAgeHigh = substring[1].toInt()
                    }
                } else if (selectAgeRange.contains("+")) {
                    selectedAgeLow =
                        selectAgeRange.substring(0, selectAgeRange.indexOf("+")).toInt()
                    selectedAgeHigh = StepSiftFragment.endMaxAge
                }
            }
        }
        when {
            // A selection wholly at or below the window's low end, or wholly at or above its high
            // end, is reset to the full window: window 17..25 turns 13..15 into 17..25. Because
            // the test includes equality, 17..17 is also reset. Otherwise each end is clamped on
            // its own, so 15..30 becomes 17..25.
            selectedAgeLow <= visibleAgeLow && selectedAgeHigh <= visibleAgeLow -> {
                selectedAgeLow = visibleAgeLow
                selectedAgeHigh = visibleAgeHigh
            }
            selectedAgeLow >= visibleAgeHigh && selectedAgeHigh >= visibleAgeHigh -> {
                selectedAgeLow = visibleAgeLow
                selectedAgeHigh = visibleAgeHigh
            }
            else -> {
                if (selectedAgeLow < visibleAgeLow) {
                    selectedAgeLow = visibleAgeLow
                } else if (selectedAgeLow > visibleAgeHigh) {
                    selectedAgeLow = visibleAgeHigh
                }
                if (selectedAgeHigh > visibleAgeHigh) {
                    selectedAgeHigh = visibleAgeHigh
                } else if (selectedAgeHigh < visibleAgeLow) {
                    selectedAgeHigh = visibleAgeLow
                }
            }
        }
        // A collapsed window, such as 50..50 for users aged 60 or more, hides the subtitle and the
        // age bar instead of showing a zero-width range.
        if (visibleAgeHigh == visibleAgeLow) {
            binding.subTitle.visibility = View.GONE
            binding.rsb.visibility = View.GONE
        } else {
            // Range, end maximum and selection are set in that order, so the selection is applied
            // against the new bounds. Listener kind 0 marks the age bar.
            rangeSeekBar.setRange(visibleAgeLow.toFloat(), visibleAgeHigh.toFloat(), rangeSeekBar.rangeType)
            rangeSeekBar.setEndMaxProgress(StepSiftFragment.endMaxAge.toFloat())
            rangeSeekBar.setSelectedRange(selectedAgeLow.toFloat(), selectedAgeHigh.toFloat())
            rangeSeekBar.setOnRangeChangedListener(SliderPositionListener(0, this))


        }
        // The flag defaults to false, so without config the distance group keeps its layout
        // visibility.
        if (ConfigValues.getBoolean("enable_prefer_distance", false)) {
            binding.locationGroup.visibility = View.VISIBLE
            val locationRsb = binding.locationRsb

            // Out-of-range saved values are replaced: 0 or less becomes 50, 100 or more becomes
            // 100, and 30 stays 30.
            val distance = if (LoginModel.currentUser.prefer_distance <= 0) 50f
                else if (LoginModel.currentUser.prefer_distance >= 100) 100f
                else LoginModel.currentUser.prefer_distance.toFloat()
            // The distance bar is read by its first thumb (SliderPositionListener kind 1).
            locationRsb.setProgress(distance, distance)
            locationRsb.setOnRangeChangedListener(SliderPositionListener(1, this))

        }

        // On a successful save, the parent is refreshed only when it is a SettingFragment, and
        // dismiss always runs last.
        LiveDataUtils.observe(this, viewModel.userInfoResult) {
            hideLoading()
            AppEventBus.getInstance().post(BatchSendFinishedEvent())
            val fragment = parentFragment
            if (fragment is SettingFragment) {
                fragment.showPreferences()
            }
            dismiss()
        }

        // Loading is hidden on every error, but a toast shows only when the error carries a
        // message. Code -9999 selects a different resource id for it.
        LiveDataUtils.observe(this, viewModel.errorResult) {
            hideLoading()
            it.message?.let { message ->
                val tip = if (it.code == -9999) {
                    2131690911
                } else {
                    2131690912
                }
                ToastUtils.showToast(message, tip, 2)
            }
        }

        // Sent on each onViewCreated, so recreating the view sends the impression again.
        val analyticsEvent = GAEvent("impr")
        analyticsEvent.putString("page_name", pageName)

        Analytics.send(analyticsEvent, "page_element", "prefer", "campaign", "common")

    }

}
