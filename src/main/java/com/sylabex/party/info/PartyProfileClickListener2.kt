package com.sylabex.party.info

import com.sylabex.party.VoiceEngineHolder

import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.dialog.AnnouncementEditDialog
import com.sylabex.party.dialog.FollowMemberDialog
import com.sylabex.party.dialog.member.PartyAdminMemberDialog
import kotlin.jvm.internal.s_2
import app.util.ToastAndJsonUtils
import utils.ViewFinder

class PartyProfileClickListener2(private val fragment: PartyProfileFragment2, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        var dialog: PartyInfoBottomSheetDialog? = null
        when (mode) {
            0 -> {
                ViewFinder.showDialog(fragment.requireContext(), AnnouncementEditDialog().apply {
                    // The dialog gets status 1 when the party can be edited and 0 otherwise.
                    arguments = bundleOf("status" to if (fragment.canEditParty()) 1 else 0)
                })
            }
            1 -> {
                // Only editors trigger the theme request. A failed request shows its message, and
                // the current theme stays.
                if (fragment.canEditParty()) {
                    RequestHelper.request(
                        s_2.j(fragment),
                        { requestThemeList() },
                        // The picker opens with the themes and the current selectedTheme.
                        { it?.let { themes -> ThemeListClick(fragment).invoke(themes) } },
                        ThemeListError
                    )
                }
            }
            2 -> {
                // The room is sent as JSON in the "party_chat_rule" message before the host sheet
                // is closed.
                fragment.partySession.chatManager.sendChatMessage(VoiceEngineHolder.getInstance().getRtmClient().createMessage("party_chat_rule"), hashMapOf<String, Any?>().apply {
                    put("room", JsonUtils.toJson(fragment.partySession.room))
                }, true)
                dialog = fragment.parentFragment as? PartyInfoBottomSheetDialog
                // The cast yields null when the parent is a different type, and then nothing is
                // dismissed. dismissAllowingStateLoss does not throw if state was already saved.
                dialog?.dismissAllowingStateLoss()
            }
            3 -> {
                if (fragment.canEditParty()) {
                    // The emptiness check and the saved name use the same value built from
                    // nameText, so what is checked is what gets saved.
                    if (TextUtils.isEmpty(fragment.binding.editName.text.toString().trim())) {
                        ToastAndJsonUtils.showToast(fragment.context, "name can not be empty")
                    } else {
                        (fragment.activity as? BaseActivity)?.showLoading()
                        // With no theme chosen, selectedTheme?.id.toString() yields the text
                        // "null". A missing cover or language is sent as "".
                        fragment.partyEditModel.updateParty(
                            fragment.partySession.room.id,
                            fragment.binding.editName.text.toString().trim(),
                            fragment.partySession.room.party_rule,
                            fragment.selectedTheme?.id.toString(),
                            fragment.coverFileId ?: "",
                            fragment.languageCode ?: ""
                        )
                    }
                }
            }
            4 -> {
                // The picked image is uploaded at once; the upload's file id becomes coverFileId
                // and goes to the server on the next save in mode 3. Without the system photo
                // picker the gallery opens instead.
                fragment.avatarPicker.launchSinglePick(null, { AvatarPickCallback(fragment).invoke(it.absoluteFilePath) }, AvatarPickAction(fragment))
            }
            // Modes 5 and 6 open the same admin member dialog.
            5 -> {
                ViewFinder.showDialog(fragment.requireContext(), PartyAdminMemberDialog())
            }
            6 -> {
                ViewFinder.showDialog(fragment.requireContext(), PartyAdminMemberDialog())
            }
            7 -> {
                ViewFinder.showDialog(fragment.requireContext(), FollowMemberDialog())
            }
            else -> {
                // Only editors trigger the language request. A failed request shows its message.
                if (fragment.canEditParty()) {
                    RequestHelper.request(
                        s_2.j(fragment),
                        { requestLanguageList() },
                        // The language dialog opens with the list and the current language.
                        { it?.let { list -> LanguageListClick(fragment).invoke(list) } },
                        LanguageListError
                    )
                }
            }
        }
    }
}
