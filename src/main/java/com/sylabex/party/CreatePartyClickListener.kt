/*
 * Routes taps on the create-party screen by action code: 0 loads the language list, 1 submits the
 * new party, 2 closes the screen, 3 opens the name editor, 4 starts a single photo pick, and any
 * other code opens the party ranking. Each branch first checks and then clears the view's
 * isClickable, so a further tap before it is set back fails the guard and does nothing. The
 * network branches give RequestHelper.request a fetch lambda on the activity, a success callback
 * applied only to a non-null result, and CreatePartyErrorCallback.
 */
package com.sylabex.party

import android.view.View
import androidx.core.os.bundleOf
import app.ui.binding.CreatePartyBinding
import views.ViewFinder
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.PartyRankingNavigator
import com.sylabex.party.roomtheme.BaseRoomThemeAdapter
import com.sylabex.party.roomtheme.PartyThemeInfoItem

class CreatePartyClickListener(
    val view: View,
    val activity: CreatePartyActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    RequestHelper.request(
                        kotlin.jvm.internal.s_2.j(activity),
                        { activity.fetchSelectedLanguage() },
                        { it?.let(LanguageListCallback(activity)) },
                        CreatePartyErrorCallback(activity)
                    )
                    com.google.android.gms.measurement.internal.a.D(view, 3, 500L)
                }
            }

            1 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // The keys name, cover_fileid, theme_id and the optional party_lang_code are
                    // read straight from the activity and its binding.
                    val request: HashMap<String, Any> = HashMap()
                    val name = (activity.binding as CreatePartyBinding).nameText.getText()
                    request["name"] = name

                    request["cover_fileid"] = activity.avatar
                    val adapter = (activity.binding as CreatePartyBinding).themeList.getAdapter() as BaseRoomThemeAdapter
                    // first throws NoSuchElementException when no theme in the adapter is
                    // selected, so a selection must exist before submitting; with several
                    // selected, the earliest in the list wins.
                    val checkTheme = adapter.data.first { it.selected }
                    request["theme_id"] = checkTheme.themeInfo.id
                    // party_lang_code is left out entirely, rather than sent as null, when no
                    // language code has been chosen.
                    activity.languageCode?.let {
                        request["party_lang_code"] = it
                    }
                    activity.showLoading()
                    RequestHelper.request(
                        kotlin.jvm.internal.s_2.j(activity),
                        { activity.requestCreateParty(request) },
                        { it?.let(PartyRoomCreatedCallback(activity)) },
                        CreatePartyErrorCallback(activity)
                    )
                    com.google.android.gms.measurement.internal.a.D(view, 4, 500L)
                }
            }

            2 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    activity.finish()
                    com.google.android.gms.measurement.internal.a.D(view, 0, 500L)
                }
            }

            3 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // The current name is copied as a String into the dialog's name argument, so
                    // the editor starts from the text on screen.
                    val text =
                        (activity.binding as CreatePartyBinding).nameText.getText().toString()
                    EditPartyNameDialog().apply {
                        arguments = bundleOf("name" to text)
                    }.also { ViewFinder.showDialog(activity, it) }
                    com.google.android.gms.measurement.internal.a.D(view, 1, 500L)
                }
            }
            4 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // No initial selection is passed; the chosen file's absolute path goes to
                    // AvatarPickCallback, and AvatarPickLauncher is handed in as the third
                    // argument.
                    activity.photoPicker.launchSinglePick(
                        null,
                        { AvatarPickCallback(activity)(it.absoluteFilePath) },
                        AvatarPickLauncher(activity)
                    )
                    com.google.android.gms.measurement.internal.a.D(view, 2, 500L)
                }
            }

            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    PartyRankingNavigator.show(activity, false)
                    view.postDelayed(EnableClickRunnableV2(view, 5), 500)
                }
            }
        }

    }

}
