/*
 * Runs the chat screen's action buttons, and actionType picks the action: 0 only warns, 1 opens
 * the image picker, 2 starts a voice call, 3 sends an accost message, and any other value sends a
 * quick reply. Actions 0 to 2 are refused with a toast while the fragment's accostButton is
 * visible. The picture and call actions log a click, then refuse and log a frequency_control event
 * while OfoConversationActivity reports the chat as limited; otherwise they must pass the
 * fragment's threshold check. Accost and quick reply first take the other user off the Rong IM
 * blacklist, send, and hide their button.
 */
package com.sylabex.ofo.business.chat

import android.Manifest
import android.text.TextUtils
import android.view.View
import app.context.AppHelper
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchStartMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.third.voice.VoiceCallManager
import dialogs.DialogUtils
import io.rong.imkit.IMCenter
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.utils.RongUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import io.sentry.hints.i_2
import image.isVisible

/**
 * actionType is fixed per instance, so one listener always runs the same action.
 */
class ConversationClickListener2 constructor(
    val chatFragment: OfoConversationFragment,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            // Type 0 only shows the warning when the accost button is visible; otherwise a click
            // does nothing.
            0 ->
                if (chatFragment.accostButton?.let { isVisible(it) } == true) {
                    ToastUtils.showToast(AppHelper.application.getString(R.string.ofo_chat_unable_to_accost))
                }
            1 -> {
                if (chatFragment.accostButton?.let { isVisible(it) } == true) {
                    ToastUtils.showToast(AppHelper.application.getString(R.string.ofo_chat_unable_to_accost))
                } else {
                    // The click is logged before the limit check, so refused attempts are still
                    // counted.
                    val getPictureEvent = GAEvent("click")
                    getPictureEvent.putString("page_name", "im")
                    getPictureEvent.putString("page_element", "picture")
                    getPictureEvent.putString("campaign", "social")
                    getPictureEvent.track()
                    // The limit only applies when the host is an OfoConversationActivity;
                    // isChatLimited and chatLimitState are read through the class, not this
                    // activity instance.
                    if ((chatFragment.activity as? OfoConversationActivity) != null && OfoConversationActivity.isChatLimited()) {
                        ToastUtils.showToast(AppHelper.application.getString(R.string.ofo_chat_message_exceed))
                        val event = GAEvent("frequency_control")
                        event.putString(
                            "action",
                            if (OfoConversationActivity.chatLimitState == 1)
                                "accost_limit" else "accost_limit_hour"
                        )
                        event.putString("userid", LoginModel.user.user_id)
                        event.putString("country", LoginModel.user.country)
                        event.putString(
                            "chat_type",
                            if ((chatFragment.activity as? OfoConversationActivity)?.isLoveGroup() == true ||
                                (chatFragment.activity as? OfoConversationActivity)?.isPrivateChat() == true
                            ) {
                                "real_chat"
                            } else {
                                "virtual_chat"
                            }
                        )
                        event.track()
                    } else if (chatFragment.isNotFollowed()) {
                        ToastUtils.showToast(AppHelper.application.getString(R.string.ofo_chat_unable_to_send_images))
                    } else if (chatFragment.checkImageChatThreshold(R.string.ofo_send_image_toast)) {
                        val largeVideo =
                            RongConfigCenter.conversationConfig().rc_media_selector_contain_video
                        chatFragment.photoPicker.includeVideo = largeVideo
                        val context = chatFragment.requireContext()
                        // && binds tighter than ||, so the picker opens directly when all three
                        // i_2 checks are false or when enable_google_photo_picker is off; for
                        // example, with the flag on and i_2.t true, the permission request below
                        // runs instead.
                        if (!i_2.u() && !i_2.t(context) && !i_2.s(context) || !AppConfigManager.appConfig.enable_google_photo_picker) {
                            chatFragment.photoPicker.launchMultiPick(
                                null,
                                dealOpenPictureSelectorCallback1(
                                    chatFragment
                                ),
                                dealOpenPictureSelectorCallback2(
                                    chatFragment
                                )
                            )
                        } else {
                            // When both the device and the target SDK are at TIRAMISU (API 33) or
                            // later, the separate image and video media permissions are asked;
                            // otherwise READ_EXTERNAL_STORAGE is.
                            val permissionsArrays =
                                if (RongUtils.checkSDKVersionAndTargetIsTIRAMISU(AppHelper.application)) arrayOf(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO
                                ) else arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                            // The permission result goes to a ChatTabsListener built on the
                            // fragment; the array is spread into the varargs parameter.
                            DialogUtils.requestPermission(
                                chatFragment.context,
                                ChatTabsListener(
                                    chatFragment
                                ),
                                i_2(0),
                                "Send Image Message",
                                *permissionsArrays
                            )
                        }
                    }
                }
            }
            2 -> {
                if (chatFragment.accostButton?.let { isVisible(it) } == true) {
                    ToastUtils.showToast(AppHelper.application.getString(R.string.ofo_chat_unable_to_accost))
                } else {
                    val event = GAEvent("click")
                    event.putString("page_name", "im")
                    event.putString("page_element", "call")
                    event.putString("campaign", "im")
                    event.track()
                    // Same limit rule as the picture action: a host of any other type is never
                    // limited.
                    val isLimitedVoice =
                        (chatFragment.activity as? OfoConversationActivity) != null && OfoConversationActivity.isChatLimited()
                    if (isLimitedVoice) {
                        ToastUtils.showToast(AppHelper.application.getString(R.string.ofo_chat_message_exceed))
                        val event = GAEvent("frequency_control")
                        event.putString(
                            "action",
                            if (OfoConversationActivity.chatLimitState == 1)
                                "accost_limit" else "accost_limit_hour"
                        )
                        event.putString("userid", LoginModel.user.user_id)
                        event.putString("country", LoginModel.user.country)
                        event.putString(
                            "chat_type",
                            if ((chatFragment.activity as? OfoConversationActivity)?.isLoveGroup() == true ||
                                (chatFragment.activity as? OfoConversationActivity)?.isPrivateChat() == true
                            ) {
                                "real_chat"
                            } else {
                                "virtual_chat"
                            }
                        )
                        event.track()
                    } else if (chatFragment.checkImageChatThreshold(R.string.ofo_call_toast)) {
                        // calleeId defaults to the conversation target id and is only replaced by
                        // gened_id for private conversations with known user info.
                        var calleeId = chatFragment.targetId
                        // Unlike the limit check, this cast is unchecked, so on this path the host
                        // must be an OfoConversationActivity.
                        val user = (chatFragment.activity as OfoConversationActivity).otherUserInfo;
                        var calleeName = ""
                        var calleeAvatar: String? = ""
                        // With no user info, the callee name and avatar stay empty strings; for a
                        // non-private conversation with info, the name and avatar come from it but
                        // calleeId stays targetId.
                        if (user != null) {
                            if (chatFragment.conversationType == Conversation.ConversationType.PRIVATE) {
                                calleeId = ((chatFragment.activity) as OfoConversationActivity).otherUserInfo!!.gened_id
                                // A null nicknameShow becomes an empty name; the avatar may stay
                                // null.
                                calleeName = ((chatFragment.activity) as OfoConversationActivity).otherUserInfo!!.nicknameShow?:""
                                calleeAvatar = ((chatFragment.activity) as OfoConversationActivity).otherUserInfo!!.avatar
                            } else {
                                calleeName = ((chatFragment.activity) as OfoConversationActivity).otherUserInfo!!.nicknameShow?:""
                                calleeAvatar = ((chatFragment.activity) as OfoConversationActivity).otherUserInfo!!.avatar
                            }
                        }
                        // An empty targetUserId is filled from otherUserInfo, or "" when that is
                        // missing, and is written back to the fragment so later calls reuse it.
                        if (TextUtils.isEmpty(chatFragment.targetUserId)) {
                            chatFragment.targetUserId = (chatFragment.activity as OfoConversationActivity).otherUserInfo?.user_id?:""
                        }
                        // Both the user id and the conversation target id are passed, together
                        // with the callee details worked out above.
                        VoiceCallManager.getInstance().startCall(
                            chatFragment.requireActivity(),
                            chatFragment.targetUserId, chatFragment.targetId,
                            chatFragment.conversationType, calleeId, calleeName, calleeAvatar
                        )
                    }
                }
            }
            3 -> { // Accost
                val accostText =
                    AppHelper.application.getString(R.string.ofo_chat_accost)
                // The accost content is a QuickMatchStartMessage carrying the localized accost
                // text, not a plain text message.
                val message =
                    QuickMatchStartMessage(
                        accostText
                    )
                // Wraps the content for the fragment's current target and conversation type.
                val message2 = Message.obtain(
                    chatFragment.targetId,
                    chatFragment.conversationType, message
                )
                // Tags the message with the "is_model" extra, as the quick-reply branch does.
                message2.setExtra("is_model")
                val otherGenedId =
                    (chatFragment.activity as? OfoConversationActivity)?.otherUserInfo?.gened_id
                // Undoes the addToBlacklist that BlockUserCallback applies to the same gened_id;
                // no callback is given, and otherGenedId is null when user info is missing.
                RongIMClient.getInstance().removeFromBlacklist(otherGenedId, null)
                // The accost text fills both string arguments after the message, and
                // QuickMatchAttachCallback receives the send result.
                IMCenter.getInstance().sendMessage(
                    message2,
                    accostText,
                    accostText,
                    QuickMatchAttachCallback(chatFragment)
                )
                // The button is hidden as soon as the send is issued, whatever its result; a null
                // binding skips this.
                chatFragment.quickMatchBinding?.startQuickMatch?.visibility = View.GONE
                val accostEvent = GAEvent("click")
                accostEvent.putString("page_name", "im")
                accostEvent.putString("page_element", "quick_match_accost")
                // other_user_id is null in the event when the host or its user info is missing.
                accostEvent.putString(
                    "other_user_id", (chatFragment.activity as? OfoConversationActivity)
                        ?.otherUserInfo?.user_id
                )
                accostEvent.putString("campaign", "social")
                accostEvent.track()
            }
            else -> { // Quick reply
                // Any actionType other than 0 to 3 lands here, so unknown values also send a quick
                // reply.
                val message = AppHelper.application.getString(R.string.ofo_chat_quick_reply)
                val textMessage =
                    TextMessage.obtain(message)
                val message2 = Message.obtain(
                    chatFragment.targetId,
                    chatFragment.conversationType, textMessage
                )
                message2.setExtra("is_model")
                val otherGenedId =
                    (chatFragment.activity as? OfoConversationActivity)?.otherUserInfo?.gened_id
                RongIMClient.getInstance().removeFromBlacklist(otherGenedId, null)
                // Same send steps as the accost branch, but with a plain TextMessage and
                // QuickMatchSendCallback.
                IMCenter.getInstance().sendMessage(
                    message2,
                    message,
                    message,
                    QuickMatchSendCallback(chatFragment)
                )
                // Hides only the reply button; the accost button is left as it is.
                chatFragment.quickMatchBinding?.replyQuickMatch?.visibility = View.GONE
                val replyEvent = GAEvent("click")
                replyEvent.putString("page_name", "im")
                replyEvent.putString("page_element", "quick_match_reply")
                replyEvent.putString(
                    "other_user_id", (chatFragment.activity as? OfoConversationActivity)
                        ?.otherUserInfo?.user_id
                )
                replyEvent.putString("campaign", "social")
                replyEvent.track()
            }
        }
    }
}
