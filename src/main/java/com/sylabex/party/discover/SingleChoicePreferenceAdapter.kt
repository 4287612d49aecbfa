package com.sylabex.party.discover

/**
 * The preference chips that allow one choice only (the gender row): the click listener clears the
 * other chips when one is selected and falls back to "All" when it is deselected.
 */
class SingleChoicePreferenceAdapter : ChoicePreferenceAdapter()

/** The name the preference dialog gives its gender row adapter. */
typealias GenderPreferenceAdapter = SingleChoicePreferenceAdapter
