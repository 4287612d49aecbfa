/*
 * Opens the country dialog with a fetched country list and writes the picked emoji and name back
 * to the fragment. Nothing is shown when the fragment has no activity attached.
 */
package com.sylabex.ofo.business.login.steps

import com.sylabex.bill.CountryListInfo
import app.context.AppHelper

internal class CountryPickerHandler(private val fragment: StepInOneFragment) : Function1<CountryListInfo, Unit> {

    override fun invoke(it: CountryListInfo) {
        val activity = fragment.activity
        if (activity != null) {
            AppHelper.showCountryDialog(activity, it, object : Function2<Any?, Any?, Unit> {
                override fun invoke(emoji: Any?, country: Any?) {
                    fragment.setCountry(emoji as String, country as String)
                }
            })
        }
    }
}
