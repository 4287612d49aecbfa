/*
 * Shows a bottom sheet grid of nine room modes for the current party session and records the mode
 * the view model reports back. onCreateView inflates the layout, checks that the required views
 * exist and builds the binding; onViewCreated then needs a current session, preselects its
 * room_mode, fills the adapter and starts observing the view model. When roomMode emits, the value
 * is written into the session's room, loading is hidden, the sheet closes and a confirm event is
 * tracked. Errors from the view model show a toast instead. Each dismissal posts a
 * PartyDialogDismissEvent on the default EventBus.
 */
package com.sylabex.party.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyDialogDismissEvent
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.R
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyAdminModel
import app.ui.binding.ListLayoutBinding
import views.ViewFinder
import org.greenrobot.eventbus.EventBus

class PartyRoomModeBottomDialogV2 : BaseBottomSheetDialog() {

    /**
     * Scoped to this fragment, so the roomMode and error observers below see only results from
     * this sheet.
     */
    val viewModel by viewModels<PartyAdminModel>()
    lateinit var binding: ListLayoutBinding
    /**
     * Built on first access in onViewCreated, so the fragment is already attached when it is
     * passed in.
     */
    val roomModeAdapter by lazy { RoomModeAdapter(this) }
    lateinit var partySession: PartySession


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_party_rooms_room_mode_v2, null, false)
        var i = R.id.listView
        // Each lookup throws with the resource name of the ID held in i, so a layout missing a
        // view fails here rather than later.
        val listView = (ViewFinder.findChildViewById(R.id.listView, view) as RecyclerView?)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources
                        .getResourceName(i)
                )
            )
        i = R.id.titleText
        val titleText = (ViewFinder.findChildViewById(R.id.titleText, view) as TextView?)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources
                        .getResourceName(i)
                )
            )
        // This view is only checked for presence; it is not stored in the binding.
        i = R.id.v_close
        (ViewFinder.findChildViewById(R.id.v_close, view) as TextView?)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources
                        .getResourceName(i)
                )
            )
        binding = ListLayoutBinding(
            view as ConstraintLayout,
            listView,
            titleText,
            3
        )
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // This also fires when onViewCreated dismisses early because there is no session.
        EventBus.getDefault().post(PartyDialogDismissEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Without a current session the sheet closes and returns, so partySession stays unset and
        // nothing below runs.
        partySession = PartyModel.getInstance().currentSession ?: run {
            dismissAllowingStateLoss()
            return
        }

        val impression = n_2.m()
        impression.element("room_mode")
        impression.page("party")
        impression.track()

        // The current mode is set before the list so the matching item shows as selected once
        // setList is called.
        roomModeAdapter.selectedMode = partySession.room.room_mode
        roomModeAdapter.notifyDataSetChanged()

        LiveDataUtils.observe(this, viewModel.roomMode) {
            // The !! throws if a null value is emitted.
            partySession.room.room_mode = it!!
            hideLoading()
            dismissAllowingStateLoss()
            val event = A_2.g("room_mode", "confirm", "party")
            event.putString("party_id", partySession.room.id)
            // This maps the stored number to a tracking label. For example, 5 gives "mode_1",
            // which matches the "Mode 1" entry below, and an unknown value gives an empty string.
            event.putString(
                "room_mode", when (it) {
                    1 -> "mode_2"
                    2 -> "mode_3"
                    3 -> "mode_4"
                    4 -> "royal"
                    5 -> "mode_1"
                    6 -> "mode_6"
                    7 -> "royal_1"
                    8 -> "royal_2"
                    9 -> "royal_3"
                    else -> ""
                }
            )

            event.track()
        }
        // Loading is hidden even when the error has no message to toast.
        LiveDataUtils.observe(this, viewModel.error) { error ->
            error?.message?.apply { ToastUtils.showToast(this, 0, 3) }
            hideLoading()
        }


        binding.titleText.setOnClickListener(RoomModeV2ClickListener(this, 0))
        binding.listView.adapter = roomModeAdapter
        // With two columns, the nine entries fill five rows, and the last row holds one item.
        binding.listView.layoutManager = GridLayoutManager(context, 2)
        val list = mutableListOf<RoomModeInfo>()
        // The display order does not follow the stored numbers: "Mode 1" carries roomMode 5, and
        // "Mode 2" through "Mode 5" carry 1 to 4.
        list.add(RoomModeInfo(R.drawable.party_icon_mode_1, "Mode 1", roomMode = 5))
        list.add(RoomModeInfo(R.drawable.party_icon_mode_2, "Mode 2", roomMode = 1))
        list.add(RoomModeInfo(R.drawable.party_icon_mode_3, "Mode 3", roomMode = 2))
        list.add(RoomModeInfo(R.drawable.party_icon_mode_4, "Mode 4", roomMode = 3))
        list.add(RoomModeInfo(R.drawable.party_icon_mode_5, "Mode 5", roomMode = 4))
        list.add(RoomModeInfo(R.drawable.party_icon_mode_6, "Mode 6", roomMode = 6))
        list.add(RoomModeInfo(R.drawable.party_icon_mode_7, "Mode 7", roomMode = 7))
        list.add(RoomModeInfo(R.drawable.party_icon_mode_8, "Mode 8", roomMode = 8))
        list.add(RoomModeInfo(R.drawable.party_icon_mode_9, "Mode 9", roomMode = 9))

        roomModeAdapter.setList(list)
        roomModeAdapter.onItemClickListener = ListItemClickListener(this, 3)

    }


    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }


    companion object {
        const val DEFAULT_INDEX = 0

    }

}
