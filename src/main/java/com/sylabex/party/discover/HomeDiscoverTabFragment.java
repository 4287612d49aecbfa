/*
 * Adds no members; all its behavior comes from ChoicePreferenceAdapter.
 */
package com.sylabex.party.discover;

public final class HomeDiscoverTabFragment extends ChoicePreferenceAdapter {
}
