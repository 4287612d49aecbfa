/*
 * Handles the entries of the user profile menu, with menuAction choosing view pet, hide chat, edit
 * alias, block, follow toggle, remove, report or cancel. The branches read their data from the
 * shared UserProfileDialogFragment, and all of them except the follow toggle dismiss it. Hide,
 * block and remove only open a confirmation through AppHelper.showCancelableDialog, whose listener
 * does the real work. Follow and unfollow call PartyApi directly and leave the result to a
 * FollowToggleCallback.
 */
package com.sylabex.ofo.business.chat

import android.content.Intent
import android.net.Uri
import android.view.View
import app.context.AppHelper
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.report.ReportActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.PartyApi
import event.ShowChatEvent
import io.rong.imlib.model.Conversation
import router.AppRouter
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

class ChatMenuClickListener(
    val dialog: UserProfileDialogFragment,
    val menuAction: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dlg = dialog
        when (menuAction) {
            0 -> { // view pet
                val pageName = "im"
                GAEvent("click").apply {
                    putString("page_name", pageName)
                    putString("page_element", "menu_pet")
                    putString("campaign", "im")
                    track()
                }
                // The pet user's gened_id serves as the IM user id; petUser must be non-null here
                // or the !! throws.
                val conversationId = dlg.petUser!!.gened_id
                // An avatar that already starts with http is used as is; any other value is
                // treated as an image id and appended to the fixed image base path.
                val imUserInfo = io.rong.imlib.model.UserInfo(
                    conversationId,
                    dlg.petUser!!.nickname,
                    Uri.parse(
                        if (dlg.petUser!!.avatar.startsWith("http")) dlg.petUser!!.avatar else "https://prod.api.example/api/sns/v1/app/simage/" + dlg.petUser!!.avatar
                    ),
                )
                // extra holds a JSON copy of the object taken before extra itself was set; the
                // event then goes through the default EventBus.
                imUserInfo.extra = JsonUtils.toJson(imUserInfo)
                EventBus.getDefault().post(ShowChatEvent(imUserInfo, true))
                dlg.dismissAllowingStateLoss()
            }
            1 -> { // hide chat
                val hideChatPageName = "chat_list"
                GAEvent("click").apply {
                    putString("page_name", hideChatPageName)
                    putString("page_element", "hide_chat")
                    putString("source", "im")
                    putString("campaign", "im")
                    track()
                }
                dlg.dismissAllowingStateLoss()
                val conversationId2 = dlg.targetId
                // Falls back to the raw target id when no user profile is loaded, so the
                // confirmation text always has a name to show.
                val targetName =
                    if (dlg.targetUser != null) dlg.targetUser!!.nickname.toString() else conversationId2
                val hideChatCtx = dlg.requireContext()
                // Passes false where block and remove pass true; HideChatActionListener gets the
                // dialog and the context read just before.
                AppHelper.showCancelableDialog(
                    hideChatCtx,
                    dlg.getString(R.string.hide_chat_content_tmpl, targetName),
                    "",
                    dlg.getString(R.string.cancel),
                    dlg.getString(R.string.confirm),
                    false,
                    HideChatActionListener(dlg, hideChatCtx),
                )
            }
            2 -> { // edit secondary name
                dlg.dismissAllowingStateLoss()
                val editSecondaryNameCtx = dlg.requireContext()
                AppRouter.show(
                    editSecondaryNameCtx,
                    EditSecondaryNameBottomSheetDialogFragment().apply {
                        conversationId = dlg.targetId
                        userInfo = dlg.targetUser
                        conversationType = dlg.conversationType
                    },
                )
                GAEvent("click").apply {
                    putString("page_name", "im")
                    putString("page_element", "set_alias")
                    val st =
                        if (dlg.conversationType == Conversation.ConversationType.PRIVATE || dlg.isGroup) "reality" else "virtual"
                    putString("type", st)
                    putString("campaign", "im")
                    track()
                }
            }
            3 -> { // block user
                dlg.dismissAllowingStateLoss()
                GAEvent("click").apply {
                    putString("page_name", "chat_list")
                    putString("page_element", "block")
                    // targetUser is dereferenced with !!, so this entry needs a loaded user
                    // profile; remove user relies on it the same way.
                    putString("other_user_id", dlg.targetUser!!.user_id)
                    putString("campaign", "common")
                    track()
                }
                val blockUserCtx = dlg.requireContext()
                AppHelper.showCancelableDialog(
                    blockUserCtx,
                    dlg.getString(R.string.block_content_tmpl, dlg.targetUser!!.nickname),
                    "",
                    dlg.getString(R.string.cancel),
                    dlg.getString(R.string.confirm),
                    true,
                    ChatUserActionListener(dlg, blockUserCtx, 0),
                )
            }
            4 -> { // follow or unfollow
                // The current followed flag picks the request, and FollowToggleCallback is given 0
                // for follow or 1 for unfollow; the dialog stays open while the call runs.
                if (!dlg.targetUser!!.followed) {
                    RequestHelper.api.create(PartyApi::class.java)
                        .followUserCall(dlg.targetUser!!.virtual_uid, "im_more")
                        .enqueue(FollowToggleCallback(dlg, 0))
                } else {
                    RequestHelper.api.create(PartyApi::class.java)
                        .unfollowUserCall(dlg.targetUser!!.virtual_uid, "im_more")
                        .enqueue(FollowToggleCallback(dlg, 1))
                }
            }
            5 -> { // remove user
                dlg.dismissAllowingStateLoss()
                GAEvent("click").apply {
                    putString("page_name", "chat_list")
                    putString("page_element", "unfriend")
                    putString("other_user_id", dlg.targetUser!!.user_id)
                    putString("campaign", "common")
                    track()
                }
                // Same confirmation flow as block, with ChatUserActionListener given 1 instead of
                // 0.
                AppHelper.showCancelableDialog(
                    dlg.requireContext(),
                    dlg.getString(R.string.unfriend_content_tmpl, dlg.targetUser!!.nickname),
                    "",
                    dlg.getString(R.string.cancel),
                    dlg.getString(R.string.confirm),
                    true,
                    ChatUserActionListener(dlg, dlg.requireContext(), 1),
                )
            }
            6 -> { // report user
                val reportIntent =
                    Intent(dlg.getContext(), ReportActivity::class.java).apply {
                        putExtra(
                            "userInfo",
                            dlg.targetUser?.also {
                                // also works on the dialog's own targetUser, so clearing the medal
                                // lists before it becomes a Serializable extra changes that object
                                // in place.
                                it.medalList = null
                                it.gainedMedalList = null
                            } as Serializable?
                        )
                        putExtra("reportType", "virtual_im")
                        // reportMessages carries the dialog's messages, and reportType is fixed to
                        // virtual_im.
                        putExtra("reportMessages", dlg.messages)
                    }
                // Starts the report screen before dismissing, while the fragment is still attached
                // to its host.
                dlg.startActivity(reportIntent)
                dlg.dismissAllowingStateLoss()
            }
            else -> { // cancel
                dlg.dismissAllowingStateLoss()
            }
        }
    }
}
