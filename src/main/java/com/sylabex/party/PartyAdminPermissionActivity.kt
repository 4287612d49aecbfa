/*
 * Shows a settings screen with one switch per admin privilege of the current party room, and sends
 * each change to the server. createBinding inflates the layout and collects its views; onCreate
 * then needs a current session from PartyModel and finishes at once if there is none. It sets
 * every switch from room.ext_info.admin_privileges before attaching the change listeners, so this
 * first setup does not itself trigger updates. updatePermission shows a loading state, logs an
 * event and passes a one-key change to PartySettingModel. Its result or error comes back through
 * the two observers, both of which clear that loading state.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.n_2
import app.ui.binding.PartyAdminPermissionBinding
import com.didi.drouter.annotation.Router
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartySettingModel
import views.ViewFinder

@Router(path = "/party/admin/permission", scheme = ".*", host = ".*")
class PartyAdminPermissionActivity : Hilt_PartyAdminPermissionActivity<PartyAdminPermissionBinding>() {

    companion object {
        const val DEFAULT_INT = 0
    }
    /**
     * Created on first access and scoped to this activity, so the same model and its LiveData
     * outlive configuration changes.
     */
    private val viewModel: PartySettingModel by viewModels()

    /**
     * Assigned in onCreate before any other use; on the no-session path it stays unset, but the
     * early return stops any code from reading it.
     */
    lateinit var partySession: PartySession

    /**
     * Builds the binding by hand: inflates the layout, finds each child by id and casts it to its
     * exact widget type.
     */
    override fun createBinding(layoutInflater: LayoutInflater): PartyAdminPermissionBinding {
        // A null parent with attachToRoot false returns the inflated root itself, which becomes
        // the binding's root below.
        val view = layoutInflater.inflate(2131558471, null, false)
        // Every child is required; a missing one fails with the resource name of its id
        fun findRequired(id: Int): View = ViewFinder.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The cast fails with ClassCastException, not the missing-view message, if the id points
        // at a view of another type.
        val back = findRequired(2131362108) as ImageView
        val manageActivityNoticeLayout = findRequired(2131362928) as FrameLayout
        val blockOffMicEmojiLayout = findRequired(2131362940) as FrameLayout
        val blockSoundEffectsLayout = findRequired(2131362941) as FrameLayout
        val startBombNumberLayout = findRequired(2131362942) as FrameLayout
        val changeBackgroundLayout = findRequired(2131362947) as FrameLayout
        val changeRoomModeLayout = findRequired(2131362948) as FrameLayout
        val startCharismaCounterLayout = findRequired(2131362949) as FrameLayout
        val lockTheRoomLayout = findRequired(2131362972) as FrameLayout
        val autoLockMicLayout = findRequired(2131362974) as FrameLayout
        val startRandomWheelLayout = findRequired(2131362984) as FrameLayout
        val recallFollowersLayout = findRequired(2131362992) as FrameLayout
        val useTreasureBoxLayout = findRequired(2131363006) as FrameLayout
        val upgradeRoomLayout = findRequired(2131363010) as FrameLayout
        val useStopwatchLayout = findRequired(2131363011) as FrameLayout
        val useTimerLayout = findRequired(2131363013) as FrameLayout
        val startVoteLayout = findRequired(2131363016) as FrameLayout
        // Each switch sits inside the FrameLayout of the same permission found above; both are
        // passed to the binding.
        val manageActivityNoticeSwitch = findRequired(2131365421) as SwitchCompat
        val blockOffMicEmojiSwitch = findRequired(2131365423) as SwitchCompat
        val blockSoundEffectsSwitch = findRequired(2131365424) as SwitchCompat
        val startBombNumberSwitch = findRequired(2131365425) as SwitchCompat
        val changeBackgroundSwitch = findRequired(2131365426) as SwitchCompat
        val changeRoomModeSwitch = findRequired(2131365427) as SwitchCompat
        val startCharismaCounterSwitch = findRequired(2131365428) as SwitchCompat
        val lockTheRoomSwitch = findRequired(2131365430) as SwitchCompat
        val autoLockMicSwitch = findRequired(2131365432) as SwitchCompat
        val startRandomWheelSwitch = findRequired(2131365435) as SwitchCompat
        val recallFollowersSwitch = findRequired(2131365436) as SwitchCompat
        val useTreasureBoxSwitch = findRequired(2131365437) as SwitchCompat
        val upgradeRoomSwitch = findRequired(2131365438) as SwitchCompat
        val useStopwatchSwitch = findRequired(2131365439) as SwitchCompat
        val useTimerSwitch = findRequired(2131365440) as SwitchCompat
        val startVoteSwitch = findRequired(2131365441) as SwitchCompat
        // Only checked for presence, not kept in the binding
        findRequired(2131365590) as TextView
        // The arguments are positional, so swapping two of the same type would still compile but
        // would wire the wrong views.
        return PartyAdminPermissionBinding(
            view as ConstraintLayout,
            back,
            manageActivityNoticeLayout,
            blockOffMicEmojiLayout,
            blockSoundEffectsLayout,
            startBombNumberLayout,
            changeBackgroundLayout,
            changeRoomModeLayout,
            startCharismaCounterLayout,
            lockTheRoomLayout,
            autoLockMicLayout,
            startRandomWheelLayout,
            recallFollowersLayout,
            useTreasureBoxLayout,
            upgradeRoomLayout,
            useStopwatchLayout,
            useTimerLayout,
            startVoteLayout,
            manageActivityNoticeSwitch,
            blockOffMicEmojiSwitch,
            blockSoundEffectsSwitch,
            startBombNumberSwitch,
            changeBackgroundSwitch,
            changeRoomModeSwitch,
            startCharismaCounterSwitch,
            lockTheRoomSwitch,
            autoLockMicSwitch,
            startRandomWheelSwitch,
            recallFollowersSwitch,
            useTreasureBoxSwitch,
            upgradeRoomSwitch,
            useStopwatchSwitch,
            useTimerSwitch,
            startVoteSwitch
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass call runs first, so the binding is ready by the time it is used below.
        super.onCreate(savedInstanceState)
        // The session is read once; later changes to PartyModel's current session are not picked
        // up by this screen.
        val session = PartyModel.getInstance().currentSession
        if (session != null) {
            partySession = session
        } else {
            // The screen closes when there is no party to edit, and the return skips all setup
            // that reads partySession.
            finish()
            return
        }
        // On success this only ends the loading state; the switches are not reloaded from the
        // result.
        LiveDataUtils.observe(this, viewModel.adminPermissionLiveData) {
            hideLoading()
        }

        LiveDataUtils.observe(this, viewModel.error) {
            // Loading ends before the toast, so an error never leaves the screen stuck in its
            // loading state.
            hideLoading()
            // If the error has no message, no toast is shown and the failure is silent.
            it.message?.let { message ->
                ToastUtils.showToast(message, 0, 3)
            }
        }
        // The back button gets the same shared listener type as elsewhere in the party code,
        // picked by its integer argument.
        binding.back.setOnClickListener(PartyClickListener4(this@PartyAdminPermissionActivity, 6))
        // The binding is kept in a local so the sixteen calls below use a single reference.
        val partyAdminPermissionBinding = binding
        // Seeding happens while no listeners are attached; setChecked here therefore sends nothing
        // to the server.
        partyAdminPermissionBinding.manageActivityNoticeSwitch.setChecked(partySession.room.ext_info.admin_privileges.manage_activity_notice)
        partyAdminPermissionBinding.startRandomWheelSwitch.setChecked(partySession.room.ext_info.admin_privileges.start_random_wheel)
        partyAdminPermissionBinding.startVoteSwitch.setChecked(partySession.room.ext_info.admin_privileges.start_vote)
        partyAdminPermissionBinding.useStopwatchSwitch.setChecked(partySession.room.ext_info.admin_privileges.use_stopwatch)
        partyAdminPermissionBinding.useTimerSwitch.setChecked(partySession.room.ext_info.admin_privileges.use_timer)
        partyAdminPermissionBinding.startCharismaCounterSwitch.setChecked(partySession.room.ext_info.admin_privileges.start_charisma_counter)
        partyAdminPermissionBinding.recallFollowersSwitch.setChecked(partySession.room.ext_info.admin_privileges.recall_followers)
        partyAdminPermissionBinding.upgradeRoomSwitch.setChecked(partySession.room.ext_info.admin_privileges.upgrade_room)
        partyAdminPermissionBinding.changeBackgroundSwitch.setChecked(partySession.room.ext_info.admin_privileges.change_background)
        partyAdminPermissionBinding.changeRoomModeSwitch.setChecked(partySession.room.ext_info.admin_privileges.change_room_mode)
        partyAdminPermissionBinding.lockTheRoomSwitch.setChecked(partySession.room.ext_info.admin_privileges.lock_the_room)
        partyAdminPermissionBinding.blockOffMicEmojiSwitch.setChecked(partySession.room.ext_info.admin_privileges.block_off_mic_emoji)
        partyAdminPermissionBinding.autoLockMicSwitch.setChecked(partySession.room.ext_info.admin_privileges.auto_lock_mic)
        partyAdminPermissionBinding.blockSoundEffectsSwitch.setChecked(partySession.room.ext_info.admin_privileges.block_sound_effects)
        partyAdminPermissionBinding.useTreasureBoxSwitch.setChecked(partySession.room.ext_info.admin_privileges.use_treasure_box)
        partyAdminPermissionBinding.startBombNumberSwitch.setChecked(partySession.room.ext_info.admin_privileges.start_bomb_number)
        // Each switch gets its own PartySwitchListener with a different integer (0 to 15, each
        // used once), and that listener decides which permission to change. Because the listeners
        // are attached only after all sixteen switches are seeded, only user toggles reach them.
        partyAdminPermissionBinding.autoLockMicSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 7))
        partyAdminPermissionBinding.manageActivityNoticeSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 8))
        partyAdminPermissionBinding.startRandomWheelSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 9))
        partyAdminPermissionBinding.startVoteSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 10))
        partyAdminPermissionBinding.useStopwatchSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 11))
        partyAdminPermissionBinding.useTimerSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 12))
        partyAdminPermissionBinding.startCharismaCounterSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 13))
        partyAdminPermissionBinding.recallFollowersSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 14))
        partyAdminPermissionBinding.upgradeRoomSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 15))
        partyAdminPermissionBinding.changeBackgroundSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 0))
        partyAdminPermissionBinding.changeRoomModeSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 1))
        partyAdminPermissionBinding.lockTheRoomSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 2))
        partyAdminPermissionBinding.blockOffMicEmojiSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 3))
        partyAdminPermissionBinding.blockSoundEffectsSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 4))
        partyAdminPermissionBinding.useTreasureBoxSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 5))
        partyAdminPermissionBinding.startBombNumberSwitch.setOnCheckedChangeListener(PartySwitchListener(this@PartyAdminPermissionActivity, 6))
    }

    // Tracks the toggle and sends the changed permission for the current party
    fun updatePermission(key: String, value: Boolean) {
        // Matched by hideLoading in either the adminPermissionLiveData observer or the error
        // observer, whichever one fires.
        showLoading()
        // The analytics event is filled in and sent before the request, so it is logged even if
        // the update later fails.
        val event = n_2.f()
        event.element("admin_permission")
        event.page("party")
        event.put("target", key)
        // For example, turning a switch on gives type "open", and turning it off gives "close".
        event.put("type", if (value) "open" else "close")
        event.send()
        // The request holds only the party id and the single changed key, e.g. {party_id: <room
        // id>, <key>: true}, not the full set of privileges.
        val hashMap = hashMapOf<String, Any>()
        hashMap["party_id"] = partySession.room.id
        hashMap[key] = value
        // No result is returned here; the outcome arrives through the observers registered in
        // onCreate.
        viewModel.updateAdminPermission(hashMap)
    }
}
