/*
 * Handles one of four clicks in the family conversation screen, chosen by action. Code 0 opens the
 * media picker, asking for media permissions first when the i_2 checks and the app config call for
 * it. Code 1 opens the gift launcher, and code 2 hides the keyboard and starts the mic flow. Any
 * other value joins voice or toggles remote audio. Each branch reads the fragment directly, so
 * requireContext, editText!! and instance!! throw if the fragment or helper is not ready.
 */
package com.sylabex.ofo.business.chat.family

import android.view.View
import com.sylabex.config.AppConfigManager
import com.sylabex.feature.chat.R
import com.sylabex.party.PartyModel
import com.sylabex.party.gift.PartyGiftLauncher
import com.sylabex.party.ranking.ToastUtils
import dialogs.DialogUtils
import app.context.AppHelper
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.utils.RongUtils

class ConversationActionClickListener(val fragment: FamilyConversationFragment, val action: Int): View.OnClickListener {
    override fun onClick(clickedView: View?) {
        when(action){
            0-> {
                // The video option is set first, so it is in place whichever of the two paths
                // below runs.
                fragment.pictureSelector.includeVideo =
                    RongConfigCenter.conversationConfig().rc_media_selector_contain_video
                val context = fragment.requireContext()
                // The permission route is taken only when at least one i_2 check passes and
                // enable_google_photo_picker is on.
                if((io.sentry.hints.i_2.u() || io.sentry.hints.i_2.t(context) || io.sentry.hints.i_2.s(context)) && AppConfigManager.getAppConfig().enable_google_photo_picker) {
                    // Apps targeting Android 13 (TIRAMISU) ask for the separate image and video
                    // permissions; older targets ask for READ_EXTERNAL_STORAGE.
                    val permissions = if (RongUtils.checkSDKVersionAndTargetIsTIRAMISU(AppHelper.getAppContext()))
                        arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
                    else
                        arrayOf("android.permission.READ_EXTERNAL_STORAGE")
                    // The outcome of the request goes to MultiCallbackAdapter with code 1.
                    DialogUtils.requestPermissions(
                        fragment.context,
                        MultiCallbackAdapter(fragment, 1),
                        io.sentry.hints.i_2(1),"Send Image Message", permissions)}
                else{
                    // When the conditions are not met, the picker opens directly with no
                    // permission request here.
                    fragment.dealOpenPictureSelector()
                  }
            }

            1-> {
                // Gifts are addressed to the conversation's targetId with source "chat", and the
                // other arguments are left null, zero or false.
                PartyGiftLauncher.show(
                    fragment.context,
                    null,
                    0,
                    0,
                    false,
                    null,
                    fragment.targetId,
                    "chat"
                )
            }

            2 -> {
                // The keyboard is hidden before the mic flow starts.
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(fragment.editText!!)
                val session = FamilyVoiceHelper.instance!!.session
                // If there is no voice session, the click does nothing.
                if (session != null) {
                    if (session.hasRecordPermission()) {
                        // The mic is taken only when permission is already held. Otherwise
                        // RECORD_AUDIO is requested, with an empty prompt if context is null.
                        session.requestTakeMic(fragment.activity, null)
                    } else {
                        // FamilyMicPermissionCallback receives the session and fragment to handle
                        // the result.
                        DialogUtils.requestPermissions(
                            fragment.context,
                            FamilyMicPermissionCallback(session, fragment),
                            null,
                            fragment.context?.getString(R.string.nova_record_js_permission_garner_promission)?:"",
                            arrayOf("android.permission.RECORD_AUDIO")
                        )
                    }
                }
            }

            else -> {
                // An active party session blocks family voice, and a failure toast is shown
                // instead.
                if (PartyModel.getInstance().currentSession != null) {
                    ToastUtils.showToast(fragment.getString(R.string.party_call_on_fail), 0, 3)
                } else {
                    val viewModel = fragment.viewModelLazy.value as FamilyChatViewModel
                    val rtm = viewModel.chatManager
                    // A null chatManager makes the click a no-op.
                    if (rtm != null) {
                        // The first tap joins voice through the mic and reports back through
                        // ChatCallback. Once RTC is joined, each later tap flips the remote audio
                        // mute.
                        if (!rtm.rtcJoined) {
                            rtm.joinVoiceByTakeMic(ChatCallback(viewModel))
                        } else {
                            val audio = rtm.voiceManager
                            audio.remoteAudioMuted = !audio.remoteAudioMuted
                        }
                    }
                }
            }
        }
    }


}
