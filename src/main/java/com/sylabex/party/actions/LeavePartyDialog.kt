/*
 * Confirms and carries out leaving the current party. onViewCreated takes the session from
 * PartyModel and observes the view model's quit result and error event. A host without the force
 * flag then sees a confirm prompt, while anyone else has the dialog's view hidden and leaving
 * starts at once. showLeaveDialog records a tracking event, shows a LoadingDialog, and either
 * calls quitParty directly or first asks the session to leave the mic, with
 * LeavePartyResultCallback returning through onLeaveSuccess. The quit result finishes the chat
 * activity, the dialog, the session and the floating window.
 */
package com.sylabex.party.actions

import app.ui.binding.DialogLeavePartyBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.k_2
import androidx.fragment.app.viewModels
import com.sylabex.ofo.business.analyse.TrackEvent
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.ContextUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.input.PartyMessageSender
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyActionModel
import com.sylabex.third.floatingview.FloatingView
import databinding.ConfirmDialogBinding
import app.party.callbacks.MicController
import tracker.ActivityTracker
import views.ViewFinder

class LeavePartyDialog : HiltLeavePartyDialogBase() {
    /**
     * Captured once in onViewCreated; later methods dereference it with !!, relying on the dialog
     * closing itself when no session exists.
     */
    private var partySession: PartySession? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments!!
        args.getString("roomId")
        partySession = PartyModel.getInstance().currentSession
        // With no current session there is nothing to leave, so the dialog closes before any
        // observer or click handler is set.
        if (partySession == null) {
            dismiss()
            return
        }
        val viewModel = this.viewModel
        LiveDataUtils.observe(
            this,
            viewModel.quitResult
        ) { it: Boolean? ->
            hideLoading()
            // Only the party chat screen is finished; when leaving from the floating window the
            // current activity stays open.
            if (ActivityTracker.currentActivity() != null && ActivityTracker.currentActivity() is PartyChatActivity) ActivityTracker.currentActivity()!!
                .finish()
            dismiss()
            val partySession: PartySession? = PartyModel.getInstance().currentSession
            if (partySession != null) partySession.room.blockAnimation = false
            // Ends the session captured at start, not the one just re-read; the second argument is
            // 1 when isSwitch is true, otherwise DEFAULT_VALUE (0).
            PartyModel.getInstance().endSession(
                this@LeavePartyDialog.partySession,
                if (isSwitch) 1 else DEFAULT_VALUE
            )
            FloatingView.getInstance().remove("float_party")
        }
        LiveDataUtils.observe(this, viewModel.errorEventAlias
        ) { it: LitNetError ->
            hideLoading()
            val message = it.message
            if (message != null) ToastUtils.showToast(message, 0, 3)
        }
        val isHost = partySession!!.isSelfHost()
        // Set before any quit request can be sent, so the quitResult observer reads the final
        // value when it fires.
        isSwitch = arguments!!.getBoolean("isSwitch", false)
        // Hosts confirm first; everyone else (or a forced leave) goes straight to leaving
        if (isHost && !arguments!!.getBoolean("force", false)) {
            binding.content.setText(2131887466)
            binding.cancel.setOnClickListener(View.OnClickListener {
                dismiss()
            })
            binding.confirm.setOnClickListener(View.OnClickListener { view1: View? ->
                showLeaveDialog()
            })
        } else {
            // Only the view is hidden; the dialog stays attached so its observers still receive
            // the quit result or error.
            view.setVisibility(View.GONE)
            showLeaveDialog()
        }
    }

    private var isSwitch = false

    /** The mic was left (LeavePartyResultCallback): the quit request follows. */
    fun onLeaveSuccess(progressDialog: LoadingDialog) = quitParty(progressDialog)

    fun quitParty(loadingDialog: LoadingDialog) {
        // Marks where the leave came from: top_menu when the chat activity is current, otherwise
        // float_window.
        val souce = if (ActivityTracker.currentActivity() is PartyChatActivity) "top_menu" else "float_window"
        // The mic-leave loading dialog gives way to this dialog's own loading state, which the
        // quitResult or error observer hides.
        loadingDialog.dismissAllowingStateLoss()
        showLoading()
        // An empty room id is sent when the session has no room.
        viewModel.quitParty(partySession?.room?.id ?: "", souce)
    }

    fun showLeaveDialog() {
        val event: TrackEvent = k_2.f("party_chat", "action", "send_msg")
        // msg_num is the cached message count for this room, or 0 when nothing is cached.
        event.putInt(
            PartyMessageSender.messageCache[partySession?.room?.id] as Int? ?: 0,
            "msg_num"
        )
        event.putString("party_id", partySession?.room?.id)
        event.track()
        val context = context!!
        val dialog = LoadingDialog()
        val activity = ContextUtils.findActivity(context)
        // Loading is shown only in a non-finishing AppCompatActivity; an exception from show is
        // printed and leaving still goes on.
        if (activity is AppCompatActivity && !activity.isFinishing) {
            try {
                val supportFragmentManager = activity.supportFragmentManager
                dialog.show(supportFragmentManager, dialog.tag)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
        // A MicController sends the quit straight away; any other controller leaves the mic first,
        // and the callback continues through onLeaveSuccess.
        if (partySession!!.micController is MicController) {
            quitParty(dialog)
        } else {
            partySession!!.leaveMic(LeavePartyResultCallback(this, dialog))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogLeavePartyBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    private lateinit var binding: DialogLeavePartyBinding

    private val viewModel: PartyActionModel by viewModels()

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
