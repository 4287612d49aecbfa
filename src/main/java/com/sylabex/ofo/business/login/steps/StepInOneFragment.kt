/*
 * Builds and drives the first registration step, where the user sets gender, nickname, country and
 * birthday. onCreateView inflates the layout and wraps the looked-up views in a
 * VariantCardBinding. onViewCreated then fills the form from LoginModel.currentUser, a suggested
 * name, defaults and a country request, and attaches click, text and keyboard listeners. The
 * fields gender, countryName and birthday hold the form state, and updateNextButton reads them
 * with the nickname field to enable or disable the next button. The keyboard listener registered
 * in onViewCreated is removed again in onDestroyView.
 */
package com.sylabex.ofo.business.login.steps

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.bill.CountryListInfo
import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.AgeUtils
import com.sylabex.ofo.util.LiveDataUtils
import app.ui.binding.VariantCardBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.random.Random
import ui.textwatch.MultiTextWatcher
import views.ViewLookup

class StepInOneFragment : BaseFragment2() {

    companion object {
        const val DEFAULT_GENDER: Int = 0
    }
    var isNicknameSet: Boolean = false
    var isBirthdaySet: Boolean = false
    var languageCode: String? = null
    var languageName: String? = null

    var selectedCountry: CountryListInfo? = null
    /**
     * -1 means no gender has been chosen yet; 0 and 1 are the two choices, and updateNextButton
     * keeps the button off while this is negative.
     */
    var gender: Int = -1

    var binding: VariantCardBinding? = null
    /**
     * Empty until setCountry runs; an empty name keeps the next button disabled.
     */
    var countryName: String = ""
    var countryEmoji: String = ""
    /**
     * Display form dd-MM-yyyy, which updateNextButton parses back with displayDateFormat;
     * birthdayIso holds the same date as yyyy-MM-dd.
     */
    var birthday: String = ""
    var birthdayIso: String = ""

    val displayDateFormat = SimpleDateFormat("dd-MM-yyyy")
    val apiDateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Looks up each required child in turn and updates missingId before every lookup. When a
     * lookup returns null, the run block is left early and the throw below names exactly that
     * view. The layout is inflated without a parent, and its root must be a ConstraintLayout for
     * the binding cast to succeed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.format_apiCustomField_builtin_campaign, null, false)
        // Id of the view being looked up; reported if it is missing
        var missingId = 2131362161
        run {
            val birthdayLayout = ViewLookup.findChildView(missingId, view) as LinearLayout? ?: return@run
            missingId = 2131362162
            val birthdayText = ViewLookup.findChildView(missingId, view) as TextView? ?: return@run
            missingId = 2131362600
            val countryText = ViewLookup.findChildView(missingId, view) as TextView? ?: return@run
            missingId = 2131362601
            val countryLayout = ViewLookup.findChildView(missingId, view) as LinearLayout? ?: return@run
            missingId = 2131362903
            val femaleImage = ViewLookup.findChildView(missingId, view) as ImageView? ?: return@run
            missingId = 2131362904
            val femaleLayout = ViewLookup.findChildView(missingId, view) as LinearLayout? ?: return@run
            missingId = 2131362905
            val femaleText = ViewLookup.findChildView(missingId, view) as TextView? ?: return@run
            missingId = 2131363801
            val languageLayout = ViewLookup.findChildView(missingId, view) as LinearLayout? ?: return@run
            missingId = 2131363803
            val languageText = ViewLookup.findChildView(missingId, view) as TextView? ?: return@run
            missingId = 2131364051
            val maleImage = ViewLookup.findChildView(missingId, view) as ImageView? ?: return@run
            missingId = 2131364052
            val maleLayout = ViewLookup.findChildView(missingId, view) as LinearLayout? ?: return@run
            missingId = 2131364053
            val maleText = ViewLookup.findChildView(missingId, view) as TextView? ?: return@run
            missingId = 2131364389
            val nicknameEdit = ViewLookup.findChildView(missingId, view) as EditText? ?: return@run
            missingId = 2131364424
            val nextText = ViewLookup.findChildView(missingId, view) as TextView? ?: return@run
            missingId = 2131364429
            val nicknameImage = ViewLookup.findChildView(missingId, view) as ImageView? ?: return@run
            missingId = 2131365590
            val titleText = ViewLookup.findChildView(missingId, view) as TextView? ?: return@run
            binding = VariantCardBinding(
                view as ConstraintLayout,
                birthdayLayout, birthdayText, countryText, countryLayout, femaleImage,
                femaleLayout, femaleText, languageLayout, languageText, maleImage,
                maleLayout, maleText, nicknameEdit, nextText, nicknameImage,
                titleText
            )
            // Reached only when every lookup succeeded; this return leaves onCreateView, so the
            // throw below runs only after an early exit from run.
            return binding!!.rootLayout
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Removes the soft-input listener registered in onViewCreated; skipped when the fragment has
     * no activity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let { com.blankj.utilcode.util.KeyboardUtils.unregisterSoftInputChangedListener(it.window) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // gender changes only when the saved user has a non-empty gender: isGirl gives 0 and
        // anything else gives 1. Otherwise gender stays -1.
        if (LoginModel.currentUser.gender != null) {
            val userGender = LoginModel.currentUser.gender
            if (userGender != null && userGender.length > 0) {
                gender = if (LoginModel.currentUser.isGirl) {
                    DEFAULT_GENDER
                } else {
                    1
                }
            }
        }
        // For gender 0 or 1 exactly one of the two groups of three views is marked selected, and
        // while gender is -1 none of them is.
        binding!!.secondaryPanel.isSelected = gender == 0
        binding!!.avatarImage.isSelected = gender == 0
        binding!!.countText.isSelected = gender == 0
        binding!!.overlayImage.isSelected = gender == 1
        (binding!!.badgeImage as View).isSelected = gender == 1
        binding!!.extraText.isSelected = gender == 1

        binding!!.secondaryPanel.setOnClickListener(
            StepInOneClickListener(
                this,
                1
            )
        )
        binding!!.overlayImage.setOnClickListener(
            StepInOneClickListener(
                this,
                2
            )
        )


        (binding!!.statusPanel as EditText).addTextChangedListener(MultiTextWatcher(this, 7))
        activity?.let {
            com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(
                it.window,
                MultiCallbackAdapter(
                    this,
                    14
                )
            )
        }
        // Shows the saved country at once when both its name and emoji exist; the request below
        // can supply country data later.
        if (!LoginModel.currentUser.v_country.isNullOrEmpty() && !LoginModel.currentUser.v_country_emoji.isNullOrEmpty()) {
            setCountry(LoginModel.currentUser.v_country_emoji!!, LoginModel.currentUser.v_country!!)
        }
        // Runs fetchCountryInfo through RequestHelper; a non-null result goes to
        // CountryListInfoHandler, while a null result and failures are dropped.
        RequestHelper.request(
            kotlin.jvm.internal.s_2.j(this),
            { fetchCountryInfo() },
            { countryList: CountryListInfo? -> countryList?.let(CountryListInfoHandler(this)) },
            { }
        )

        binding!!.primaryPanel.setOnClickListener(RegisterStepClickListener(binding!!.primaryPanel, this, 0))

        // Default birthday: today, 18 years ago
        val dates = try {
            // Day and month are read before the year is moved back, and MONTH is zero-based, hence
            // the +1. A calendar on day 5 of month index 2 in year Y yields 05-03-(Y-18) for
            // display and (Y-18)-03-05 for the ISO form.
            val calendar = java.util.Calendar.getInstance()
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.add(Calendar.YEAR, -18)
            val year = calendar.get(Calendar.YEAR)
            val date = String.format("%02d-%02d-%04d", day, month, year)
            val dateIso = String.format("%04d-%02d-%02d", year, month, day)
            Pair(date, dateIso)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("StepInOneFragment", "getDateMinus18Years error")
            // On failure both strings are empty, which keeps the next button disabled.
            Pair("", "")
        }
        birthday = dates.first
        birthdayIso = dates.second
        Log.d("StepInOneFragment", "$birthday -> $birthdayIso")

        (binding!!.titleText as TextView).setText(birthday)
        val color: Int = android.graphics.Color.parseColor("#ff141c2f")
        (binding!!.titleText as TextView).setTextColor(color)
        val listener: View.OnClickListener =
            RegisterStepClickListener(binding!!.hostView, this, 1)
        binding!!.hostView.setOnClickListener(listener)

        // Language is fixed to English here, and no other code in this class sets it.
        languageCode = "en"
        languageName = "English"
        // Runs before the nickname field is filled below, so it judges whatever text the field
        // holds at this point.
        updateNextButton()
        val spannableStringBuilder =
            android.text.SpannableStringBuilder("Next")
        // The span runs from 0 to 4, covering all four characters of "Next".
        spannableStringBuilder.setSpan(
            android.text.style.StyleSpan(1),
            0,
            4,
            33
        )
        (binding!!.listView as TextView).text = spannableStringBuilder
        binding!!.listView.setOnClickListener(StepInOneClickListener(this, 0))

        // A saved nickname wins. Otherwise a suggested name cut to 20 characters is used, and
        // failing that Rizz plus a random number from 1000 to 9999, for example Rizz4821. The text
        // watcher is already attached, so it sees this initial text.
        val cachedNickname = LoginModel.currentUser.nickname
        if (cachedNickname.isNullOrEmpty()) {
            val pendingName = LiveDataUtils.suggestedName
            val seed: String = pendingName ?: ""
            if (seed.length > 0) {
                (binding!!.statusPanel as EditText).setText(seed.take(20))
            } else {
                (binding!!.statusPanel as EditText).setText("Rizz${(1000..9999).random(Random.Default)}")
            }
        } else {
            (binding!!.statusPanel as EditText).setText(cachedNickname)
        }

        // Inside with, this is the thumbnail view, so it is passed twice alongside the fragment.
        with(binding!!.thumbnailImage) {
            visibility = View.VISIBLE
            setOnClickListener(ThumbnailClickListener(this, this@StepInOneFragment, this, 0))
        }
        // Tracks a register page event under the info campaign each time the view is created.
        val event = androidx.work.n_2.m()
        event.setCampaign("info")
        event.setPageName("register")
        event.track()
    }

    /**
     * Enables the next button only when a gender is chosen, the nickname, country name and
     * birthday are all non-empty, and the age from birthday to today falls from 13 through 60.
     */
    fun updateNextButton() {
        var enabled = false
        if (gender >= 0) {
            val name = (binding!!.statusPanel as EditText).text?.toString()
            if (!name.isNullOrEmpty() && countryName.isNotEmpty() && birthday.isNotEmpty()) {
                var age = 0
                try {
                    // A future birthday gives a negative age, which is clamped to 0. An unparsable
                    // birthday leaves age at 0. Both fail the range check below.
                    age = Math.max(AgeUtils.yearsBetween(displayDateFormat.parse(birthday), AgeUtils.getToday()), 0)
                } catch (e: Exception) {
                    // An unreadable birthday counts as age 0
                }
                // until excludes 61, so age 60 enables the button while 61 and 12 do not.
                if (age in 13 until 61) {
                    enabled = true
                }
            }
        }
        binding!!.listView.isEnabled = enabled
    }

    /**
     * Keeps countryName, countryEmoji and the label in step, then rechecks the button because
     * countryName is part of its rule.
     */
    fun setCountry(emoji: String, country: String) {
        countryName = country
        countryEmoji = emoji
        (binding!!.subtitleText as TextView).text = "$emoji $country"
        (binding!!.subtitleText as TextView).setTextColor(android.graphics.Color.parseColor("#ff141c2f"))
        (binding!!.subtitleText as TextView).typeface = android.graphics.Typeface.create("sans-serif-black", Typeface.NORMAL)
        updateNextButton()
    }
}
