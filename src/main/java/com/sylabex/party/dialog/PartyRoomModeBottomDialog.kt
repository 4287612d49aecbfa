package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.R
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyAdminModel
import views.ViewFinder

/**
 * The room-mode sheet with the four classic modes: a mode button selects it (RoomModeBottomClickListener
 * 1 to 4), confirm (0) asks before switching (ChatActionCallback 7), and a room whose privilege level
 * is below privilege_level_min is sent to the room level page for mode 4.
 */
class PartyRoomModeBottomDialog : PartyRoomModeBottomDialogBase() {

    /** The views the click listener reads: the confirm button is nameView. */
    class Views(val root: View, val modeViews: List<View>, val upgradeView: View, val nameView: View)

    /** Lazy so ChatActionCallback reads it as viewModel.value. */
    val viewModel: Lazy<PartyAdminModel> = viewModels<PartyAdminModel>()
    lateinit var binding: Views
    lateinit var partySession: PartySession

    /** The selected mode; starts at the room's current mode. */
    var roomMode = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_party_rooms_room_mode, null, false)
        binding = Views(
            view,
            listOf(R.id.roomMode1, R.id.roomMode2, R.id.roomMode3, R.id.roomMode4).map { ViewFinder.findChildViewById<View>(it, view) },
            ViewFinder.findChildViewById<View>(R.id.roomModeUpgrade, view),
            ViewFinder.findChildViewById<View>(R.id.roomModeConfirm, view)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        partySession = PartyModel.getInstance().currentSession ?: run {
            dismissAllowingStateLoss()
            return
        }
        roomMode = partySession.room.room_mode
        binding.modeViews.forEachIndexed { index, modeView ->
            modeView.isSelected = roomMode == index + 1
            modeView.setOnClickListener(RoomModeBottomClickListener(this, index + 1))
        }
        binding.nameView.setOnClickListener(RoomModeBottomClickListener(this, 0))
        binding.upgradeView.setOnClickListener(RoomModeBottomClickListener(this, 5))
        (binding.nameView as TextView).text =
            getString(if (roomMode == 4 && isPrivilegeLow()) R.string.party_room_mode_upgrade else R.string.confirm)

        LiveDataUtils.observe(this, viewModel.value.roomMode) {
            partySession.room.room_mode = it!!
            hideLoading()
            dismissAllowingStateLoss()
        }
        LiveDataUtils.observe(this, viewModel.value.error) { error ->
            error?.message?.apply { ToastUtils.showToast(this, 0, 3) }
            hideLoading()
        }
    }

    fun clearModeSelection() {
        binding.modeViews.forEach { it.isSelected = false }
    }

    /** True when the room's privilege level is below the level mode 4 needs. */
    fun isPrivilegeLow(): Boolean =
        (partySession.room.privilege_level?.toIntOrNull() ?: 0) < AppConfigManager.getAppConfig().privilege_level_min

    fun jumpToUpgradeRoom() {
        ViewFinder.showDialog(context, PartyRoomLevelDetailDialog())
    }
}
