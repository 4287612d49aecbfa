/*
 * One listener serves four screens, and the mode decides how the untyped target is cast and
 * handled. Zodiac confirmation logs a click and asks the fragment's view model to save the zodiac.
 * Ring selection updates the adapter's chosen ring. The start-party dialog checks its name field
 * and then requests microphone permission. The seat-avatar mode acts on a seat of the current
 * party session. Position is the zodiac, ring or seat index, depending on the mode.
 */
package com.sylabex.ofo.business.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import analytics.Analytics
import dialogs.DialogUtils
import app.context.AppHelper
import dialogs.ConfirmDialogUtils
import app.util.ToastAndJsonUtils
import com.applovin.exoplayer2.a.n_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyModel
import com.sylabex.party.couple.RingAdapter
import com.sylabex.party.dialog.MicManageDialog
import com.sylabex.party.dialog.NameInputCallback
import com.sylabex.party.dialog.StartPartyDialog
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.view.MiniAvatarJoinCallback
import com.sylabex.party.view.PartyMiniAvatarView

class ProfileClickListener : View.OnClickListener {
    /**
     * The real type depends on mode, and onClick casts it without checking, so a mismatched target
     * throws.
     */
    val target: Any
    val position: Int
    val mode: Int

    constructor(position: Int, target: PartyMiniAvatarView) {
        this.mode = MODE_PARTY_MINI_AVATAR_VIEW_CLICK
        this.position = position
        this.target = target
    }

    /**
     * Any mode other than 0, 1 or 2 falls into the seat-avatar branch and casts target to
     * PartyMiniAvatarView.
     */
    constructor(target: Any, position: Int, mode: Int) {
        this.mode = mode
        this.target = target
        this.position = position
    }

    override fun onClick(v: View?) {
        when (mode) {
            MODE_DIALOG_SELECT_ZODIAC_TAB -> {
                val fragment = target as EditZodiacFragment
                val map = GAEvent("click")
                map.putString("page_name", "personal")
                Analytics.addParams(map, "page_element", "confirm_zodiac", "campaign", "common")
                // Loading is shown before the request is sent, and position is passed as the
                // zodiac value.
                fragment.showLoading()
                fragment.viewModel.updateZodiac(position)
            }
            MODE_RING_ADAPTER_SELECT_ITEM -> {
                val adapter = target as RingAdapter
                // Reselecting the ring that is already chosen does nothing, so the list is not
                // refreshed and the callback does not fire again.
                if (adapter.selectedRing != adapter.rings[position]) {
                    adapter.selectedRing = adapter.rings[position]
                    adapter.notifyDataSetChanged()
                    adapter.onRingSelected?.invoke(adapter.selectedRing)
                }
            }
            MODE_START_PARTY_DIALOG_ENTER_PARTY -> {
                val dialog = target as StartPartyDialog
                val map = GAEvent("click")
                map.putString("page_name", "party_list")
                Analytics.addParams(map, "campaign", "start_party", "page_element", "party")
                val text: CharSequence = (dialog.binding.chartView as EditText).text
                // An empty name only shows a toast. A non-empty name goes on to the audio
                // permission request, whose callback receives position and the dialog.
                if (text.length == 0) {
                    ToastAndJsonUtils.showToast(dialog.context, dialog.getString(2131887411))
                } else {
                    val context = dialog.context
                    val string = dialog.getString(2131887378)
                    val permissions = arrayOf("android.permission.RECORD_AUDIO")
                    DialogUtils.requestPermissions(context, NameInputCallback(position, dialog), null, string, permissions)
                }
            }
            else -> {
                val avatarView = target as PartyMiniAvatarView
                // Without a current session, the click is ignored.
                val session = PartyModel.getInstance().currentSession ?: return
                val micList = session.micState.micStatusList
                // Out-of-range indexes are ignored. With eight seats (0 to 7), position 8 or -1
                // does nothing.
                if (position < micList.size && position >= 0) {
                    var status: MicStatus? = micList[position]
                    if (status == null) {
                        status = MicStatus()
                    }
                    // Only empty seats are handled, and clicking an occupied seat does nothing.
                    if (status.userInfo == null) {
                        // Hosts, and admins allowed to auto-lock seats, get the mic management dialog
                        if (!session.isSelfHost() && (!session.isSelfAdmin() || !session.partyInfo.ext_info.admin_privileges.auto_lock_mic)) {
                            // The checks run in order. A disabled seat shows a toast, then the
                            // click limit is checked, then a user already on the mic gets a
                            // confirm dialog with both seat indexes. Only a user off the mic
                            // reaches the permission request.
                            if (!status.isEnable) {
                                ToastAndJsonUtils.showToast(avatarView.context, avatarView.context.getString(2131887532))
                            } else if (ToastUtils.isLimited(avatarView.clickLimit)) {
                                ToastAndJsonUtils.showToast(avatarView.context, avatarView.context.getString(2131887322))
                            } else if (session.isOnMic(LoginModel.currentUser.virtual_uid)) {
                                val micPosition = session.getMicPosition(LoginModel.currentUser.virtual_uid)
                                val context: Context = avatarView.context
                                ConfirmDialogUtils.showConfirmDialog(context, avatarView.context.getString(2131887685), "",
                                        avatarView.context.getString(2131886376),
                                        avatarView.context.getString(2131886351), true,
                                        MiniAvatarJoinCallback(micPosition, position, session, avatarView))
                            } else {
                                val context = avatarView.context
                                val string = avatarView.context.getString(2131887378)
                                val permissions = arrayOf("android.permission.RECORD_AUDIO")
                                DialogUtils.requestPermissions(context, n_2(position, session, avatarView), null,
                                        string, permissions)
                            }
                        } else {
                            val fragment: Fragment? = avatarView.micDialog
                            // A visible earlier management dialog is dismissed first, so the new
                            // one shown and stored in micDialog is the only one open.
                            if (fragment != null && fragment.isVisible) {
                                avatarView.micDialog?.dismiss()
                            }
                            val context = avatarView.context
                            val bundle = Bundle()
                            bundle.putInt("pos", position)
                            val micManageDialog = MicManageDialog()
                            micManageDialog.arguments = bundle
                            AppHelper.showDialog(context, micManageDialog)
                            avatarView.micDialog = micManageDialog
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 3 is also the else branch in onClick.
     */
    companion object {
        private const val MODE_DIALOG_SELECT_ZODIAC_TAB = 0
        private const val MODE_RING_ADAPTER_SELECT_ITEM = 1
        private const val MODE_START_PARTY_DIALOG_ENTER_PARTY = 2
        private const val MODE_PARTY_MINI_AVATAR_VIEW_CLICK = 3
    }
}
