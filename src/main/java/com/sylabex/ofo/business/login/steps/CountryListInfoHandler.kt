/*
 * Stores the fetched country list on the fragment and, when the list has a default country, shows
 * that country's emoji and name.
 */
package com.sylabex.ofo.business.login.steps

import com.sylabex.bill.CountryListInfo

internal class CountryListInfoHandler(private val fragment: StepInOneFragment) : Function1<CountryListInfo, Unit> {

    override fun invoke(it: CountryListInfo) {
        fragment.selectedCountry = it
        val defaultCountry = it.defaultCountry

        if (defaultCountry != null) {
            fragment.setCountry(defaultCountry.emoji, defaultCountry.country)
        }
    }
}
