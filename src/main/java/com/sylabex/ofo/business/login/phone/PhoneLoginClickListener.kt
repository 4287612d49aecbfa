/*
 * Handles the three buttons of the phone login screen, chosen by actionId: 1 opens country
 * selection, 0 checks the typed number and requests an SMS code, and any other value opens Google
 * login. The number check pairs the activity's current countryCode with the text field, so
 * countryCode must already hold the wanted region when action 0 runs.
 */
package com.sylabex.ofo.business.login.phone

import analytics.Analytics
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.GoogleLoginActivity
import com.sylabex.ofo.business.login.country.CountrySelectActivity
import com.sylabex.party.ranking.ToastUtils
import io.michaelrocks.libphonenumber.android.Phonenumber
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class PhoneLoginClickListener (
    val activity: PhoneLoginActivity,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            1 -> {
                // Request code 100 is the value the activity sees when the country picker returns
                // its result.
                activity.startActivityForResult(
                    Intent(activity, CountrySelectActivity::class.java),
                    100
                )
            }

            0 -> {
                val editText = (activity.binding.thumbView as EditText).text.toString()
                if (TextUtils.isEmpty(editText)) {
                    ToastUtils.showToast(
                        activity.getString(R.string.msg_param_error),
                        0,
                        3
                    )
                    return
                }
                val phoneNumber = Phonenumber.PhoneNumber()
                phoneNumber.setCountryCode(activity.countryCode)
                try {
                    // toLong accepts only an optional sign and digits, so spaces, dashes or a
                    // value past Long's range all end here with the same toast as an impossible
                    // number.
                    phoneNumber.setNationalNumber(editText.toLong())
                } catch (e: NumberFormatException) {
                    ToastUtils.showToast("Invalid phone number.Please check your number and region code", 0, 3)
                    return
                }

                // Phone number metadata is loaded from the app's assets
                val phoneUtil = PhoneNumberUtil.createInstance(activity)
                // isPossibleNumber checks the national number's length against the metadata for
                // the country code, not whether the number is in service.
                val isPossible = phoneUtil.isPossibleNumber(phoneNumber)
                if (isPossible) {
                    KeyboardUtils.hideSoftInput(activity.binding.thumbView as EditText)
                    activity.showLoading()
                    // The raw typed text is sent, not the parsed long, together with the country
                    // code as a string.
                    activity.viewModel.getSmsCode(
                        activity.countryCode.toString(),
                        editText
                    )
                } else {
                    ToastUtils.showToast("Invalid phone number.Please check your number and region code", 0, 3)
                }

            }

            else -> {
                activity.startActivity(Intent(activity, GoogleLoginActivity::class.java))
                Analytics.putAndTrack(GAEvent("login_app"), "action", "click", "type", "google")
            }
        }
    }
}
