/*
 * Passes a chosen emoji and country name straight to the fragment's setCountry.
 */
package com.sylabex.ofo.business.login.steps

internal class CountrySelectionCallback(private val fragment: StepInOneFragment) : Function2<String, String, Unit> {

    override fun invoke(emoji: String, country: String) {
        fragment.setCountry(emoji, country)
    }
}
