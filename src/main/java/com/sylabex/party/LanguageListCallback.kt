/*
 * Opens the language dialog with the fetched list, preselecting the activity's current language,
 * and copies the user's choice back onto the activity's fields and label.
 */
package com.sylabex.party

import com.sylabex.ofo.business.login.dialog.SelectLanguageDialog
import com.sylabex.party.entity.LanguageList
import com.sylabex.party.entity.LanguageListItem
import app.context.AppHelper

class LanguageListCallback(private val activity: CreatePartyActivity) : Function1<LanguageList, Unit> {
    override fun invoke(result: LanguageList) {
        SelectLanguageDialog.DEFAULT  // the dialog opens in its default (light) style
        AppHelper.showLanguageDialog(
            activity,
            result.list,
            LanguageListItem(activity.languageCode!!, activity.languageName!!),
            false
        ) {
            activity.binding.languageText.text = it.name
            activity.languageCode = it.code
            activity.languageName = it.name
        }
    }
}
