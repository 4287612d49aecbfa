/*
 * Shows the language picker dialog for a fetched LanguageList with the fragment's current language
 * preselected, and writes the chosen item back into the fragment's label and language fields.
 */
package com.sylabex.party.info

import android.content.ContextWrapper
import app.context.AppHelper
import com.sylabex.party.entity.LanguageList
import com.sylabex.party.entity.LanguageListItem

class LanguageListClick(
    private val fragment: PartyProfileFragment2
) : Function1<LanguageList, Unit> {

    override fun invoke(list: LanguageList) {
        val c = fragment.context ?: return
        val data = list.list
        // Both fields must be non-null here or !! throws; bindPartyRoom is what fills them.
        val selected = LanguageListItem(fragment.languageCode!!, fragment.languageName!!)
        AppHelper.showLanguageDialog(
            c as ContextWrapper, data, selected, true,
            object : Function1<LanguageListItem, Unit> {
                override fun invoke(item: LanguageListItem) {
                    fragment.binding.partyLanguage.text = item.name
                    fragment.languageCode = item.code
                    fragment.languageName = item.name
                }
            }
        )
    }
}
