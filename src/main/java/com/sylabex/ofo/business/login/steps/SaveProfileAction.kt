/*
 * Sends the fragment's profile fields in two chained requests. The outer request runs in the
 * calling scope and updates the country. Its success handler starts the user-info update in the
 * fragment's lifecycle scope. When that succeeds, the shared LoginModel user is filled in and
 * stored. Then, on main, the host activity advances and app config is fetched. A failure at either
 * step shows its message as a toast and ends the chain.
 */
package com.sylabex.ofo.business.login.steps

import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.LanguageListItem
import com.sylabex.party.ranking.ToastUtils
import kotlinx.coroutines.CoroutineScope

// Saves the chosen country first; only when that succeeds are gender, nickname, birthdate and language sent.
internal suspend fun CoroutineScope.saveProfile(fragment: StepInOneFragment) {
    // Birthdate, nickname and gender are read once here, so both the request and the stored user
    // get the values from the moment of the save.
    val selectedDateIso = fragment.birthdayIso
    // Needs the binding to be set and statusPanel to be an EditText; otherwise this throws before
    // any request is sent.
    val nicknameText = (fragment.binding!!.statusPanel as EditText).getText().toString()
    // Only gender 1 maps to "boy"; every other value, 0 included, is sent as "girl".
    val genderValue = if (fragment.gender == 1) "boy" else "girl"

    com.sylabex.ofo.network.RequestHelper.request(this,
        block = {
            val request = RequestHelper.api.create(PartyApi::class.java)
            request.updateVCountry(mutableMapOf("v_country" to fragment.countryName))
        },
        success = { _ ->
            com.sylabex.ofo.network.RequestHelper.request(fragment.lifecycleScope,
                block = {
                    val request = RequestHelper.api.create(OfoApiService::class.java)
                    request.updateUserInfo(
                        body = mapOf(
                            "gender" to genderValue,
                            "nickname" to nicknameText,
                            "birthdate" to selectedDateIso,
                            "selected_lang_codes" to listOf(fragment.languageCode)
                        ) as Map<String, Any>, photoSource = ""
                    )
                },
                success = { response ->
                    val currentUser = LoginModel.currentUser
                    currentUser.nickname = nicknameText
                    currentUser.birthdate = selectedDateIso
                    currentUser.age = response!!.age
                    currentUser.gender = genderValue
                    currentUser.v_country = fragment.countryName
                    currentUser.v_country_emoji = fragment.countryEmoji
                    val languageItem = LanguageListItem(fragment.languageCode!!, fragment.languageName!!)
                    val listOf = listOf<LanguageListItem>(languageItem).toMutableList()
                    currentUser.languages = listOf

                    LoginModel.updateUserInfo(currentUser)

                    // Continues on the scope of the launch that started the save.
                    RequestHelper.runOnMain(body = {
                        val activity = fragment.activity
                        if (activity is RegisterActivity) {
                            // Only a RegisterActivity host advances; the config fetch below runs
                            // either way.
                            activity.nextStep()
                        }

                        AppConfigManager.fetchAppConfig()
                    }, lifecycleOwner = this)
                },
                error = { error ->
                    if (error.message == "invalid selected_lang_codes value") {
                        // This one server message is replaced by a localized string; other
                        // messages are shown as they arrive.
                        val message = fragment.getString(com.sylabex.ofo.R.string.error_no_response)

                        ToastUtils.show(0, message, false)
                    } else {
                        val errorMessage = error.message
                        if (errorMessage != null) {
                            ToastUtils.show(0, errorMessage, false)
                        }
                    }
                })
        },
        error = { error ->
            val errorMessage = error.message
            if (errorMessage != null) {
                // A failed country update ends here, so the user-info request is never sent; an
                // error without a message shows nothing.
                ToastUtils.show(0, errorMessage, false)
            }
        })
}
