/*
 * Handles the discover preference buttons, chosen by kind: 0 resets the filter, 1 turns the
 * dialog's selections into a filter map, and any other value fetches the filter options and opens
 * the dialog. The first two publish a FilterEvent through EventDispatcher and dismiss the
 * DiscoverPreferenceDialog. The map's keys match the query names of DiscoverApi.recUserList. Each
 * branch drops taps while anchor is unclickable and posts a runnable for it 500 ms later.
 */
package com.sylabex.party.discover

import android.view.View
import androidx.fragment.app.Fragment
import androidx.work.n_2
import events.FilterEvent
import eventbus.EventDispatcher
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.couple.ClickableEnabler
import kotlin.jvm.internal.s_2

class PreferenceClickListener(
    val anchor: View,
    val fragment: Fragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (anchor.isClickable) {
                    anchor.isClickable = false
                    // An empty map carries no gender, country, language or tag restriction, which
                    // is how a reset is expressed.
                    val event = FilterEvent(linkedMapOf())
                    EventDispatcher.getDefault().post(event)
                    val discoverPreferenceDialog = fragment as DiscoverPreferenceDialog
                    discoverPreferenceDialog.dismiss()
                    // The reset is logged only after the event is posted and the dialog is
                    // dismissed.
                    val event2 = n_2.f()
                    event2.setPageName("discover_preference")
                    event2.setPageElement("reset")
                    event2.track()
                    val runnable = ClickableEnabler(anchor, 16)
                    anchor.postDelayed(runnable, 500L)
                }
            }

            1 -> {
                if (anchor.isClickable) {
                    anchor.isClickable = false
                    // Only real restrictions become keys. A choice of "All" leaves its key out
                    // entirely instead of storing a value.
                    val hashMap = linkedMapOf<String, Any>()
                    val event3 = com.google.android.gms.measurement.internal.a.f(
                        "discover_preference",
                        "confirm"
                    )
                    val discoverPreferenceDialog = fragment as DiscoverPreferenceDialog
                    // [0] needs at least one selected gender. The single-choice toggling in
                    // DiscoverClickListener turns "All" back on whenever the last pick is cleared.
                    val selectedItems = (discoverPreferenceDialog.genderAdapterLazy.value as SingleChoicePreferenceAdapter).selectedItems()[0]
                    // Male maps to "boy" and Female to "girl". Any other text, such as All, adds
                    // no gender key but logs "all".
                    if (selectedItems.text == "Male") {
                        hashMap.put("gender", "boy")
                        event3.putString("gender", "boy")
                    } else if (selectedItems.text == "Female") {
                        hashMap.put("gender", "girl")
                        event3.putString("gender", "girl")
                    } else {
                        event3.putString("gender", "all")
                    }
                    // Country ids go into the map unchanged, while the logged copies swap spaces
                    // for underscores, e.g. "New Zealand" becomes "New_Zealand". If "All" is among
                    // the ids, only "all_country" is logged.
                    val collection2 = (discoverPreferenceDialog.countryAdapterLazy.value as ChoicePreferenceAdapter).selectedItems()
                        .map { it.id }
                    if (!collection2.contains("All")) {
                        hashMap.put("v_countries", collection2)
                        for (country in collection2) {
                            event3.putInt(1, country.replace(" ", "_"))
                        }
                    } else {
                        event3.putInt(1, "all_country")
                    }
                    // Languages are logged by id without any replacement, and "all_lang" is logged
                    // when "All" is among them.
                    val collection5 = (discoverPreferenceDialog.languageAdapterLazy.value as ChoicePreferenceAdapter).selectedItems()
                        .map { it.id }
                    if (!collection5.contains("All")) {
                        hashMap.put("selected_langs", collection5)
                        for (language in collection5) {
                            event3.putInt(1, language)
                        }
                    } else {
                        event3.putInt(1, "all_lang")
                    }
                    // Tags use ids for the map but display texts for the log, and the "All" check
                    // runs separately on each list. Both checks agree only when that row's id and
                    // text are both "All".
                    val tagsAdapterLazy = discoverPreferenceDialog.tagsAdapterLazy
                    val collection8 = (tagsAdapterLazy.value as ChoicePreferenceAdapter).selectedItems()
                        .map { it.id }
                    if (!collection8.contains("All")) {
                        hashMap.put("user_tags", collection8)
                    }
                    val collection11 = (tagsAdapterLazy.value as ChoicePreferenceAdapter).selectedItems()
                        .map { it.text }
                    if (!collection11.contains("All")) {
                        for (tag in collection11) {
                            event3.putInt(1, tag.replace(" ", "_"))
                        }
                    } else {
                        event3.putInt(1, "all_tags")
                    }
                    // The filter is posted before the dialog closes, and the log is sent last.
                    val event4 = FilterEvent(hashMap)
                    EventDispatcher.getDefault().post(event4)
                    discoverPreferenceDialog.dismiss()
                    event3.track()
                    val runnable7 = ClickableEnabler(anchor, 17)
                    anchor.postDelayed(runnable7, 500L)
                }
            }

            else -> {
                if (anchor.isClickable) {
                    anchor.isClickable = false
                    val event5 = n_2.f()
                    event5.setPageName("discover")
                    event5.setPageElement("preference")
                    event5.track()
                    val homeDiscoverFragment = fragment as HomeDiscoverFragment
                    // The dialog is not opened directly: filterPreference is fetched and
                    // showPreferenceDialog runs with its result on success. The failure callback
                    // is empty, so no dialog appears when the request fails.
                    RequestHelper.request(
                        s_2.j(homeDiscoverFragment),
                        { RequestHelper.api.create(DiscoverApi::class.java).filterPreference() },
                        { homeDiscoverFragment.showPreferenceDialog(it) },
                        { _ -> }
                    )
                    // Queued right away, independent of when the request finishes.
                    val runnable = ClickableEnabler(anchor, 22)
                    anchor.postDelayed(runnable, 500L)
                }
            }
        }
    }

}
