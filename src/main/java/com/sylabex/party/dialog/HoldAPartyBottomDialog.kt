/*
 * Shows a bottom dialog for the current party room. It inflates its layout, checks that five child
 * views exist and wraps them in a binding, then asks the view model for the room's data by room
 * id. Three LiveData observers take the answers: list data fills a weekly-total label and the
 * adapter, a group id opens that group's conversation and closes the dialog, and an error shows a
 * toast. Every observer hides the loading state that is shown before the request. onCreateView
 * must set binding before onViewCreated reads it, and partySession must be set before the request
 * uses its room id.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyUserModel
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import viewbinding.DialogHoldAPartyBinding
import viewutils.ViewLookup

class HoldAPartyBottomDialog : HiltHoldAPartyDialogBase() {

    /**
     * Set only in onViewCreated, and only once a current session is found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var partySession: PartySession

    /**
     * Assigned in onCreateView only after all five required children are found; otherwise that
     * method throws instead of setting it.
     */
    lateinit var binding: DialogHoldAPartyBinding
    val viewModel: PartyUserModel by viewModels()
    private lateinit var holdAdapter: PartyMultiTypeAdapter

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558663, null, false)
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        var missingId = 2131365066
        val iconView = ViewLookup.findChildViewById(2131365066, view) as RecyclerView?
        if (iconView != null) {
            missingId = 2131365668
            val textView1 = ViewLookup.findChildViewById(2131365668, view) as TextView?
            if (textView1 != null) {
                missingId = 2131365669
                val textView2 = ViewLookup.findChildViewById(2131365669, view) as TextView?
                if (textView2 != null) {
                    missingId = 2131366002
                    val textView3 = ViewLookup.findChildViewById(2131366002, view) as TextView?
                    if (textView3 != null) {
                        missingId = 2131366138
                        val textView4 = ViewLookup.findChildViewById(2131366138, view) as TextView?
                        if (textView4 != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // one.
                            // The children pass as plain Views: the general (ViewGroup, five Views, kind) constructor.
                            binding = DialogHoldAPartyBinding(view as ConstraintLayout, iconView as View, textView1 as View, textView2 as View, textView3 as View, textView4 as View, 7)
                            return binding.asConstraintLayout()
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, if the first two children exist
        // but the third does not, missingId still holds the third child's id here.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = PartyModel.getInstance().currentSession
        // Without a session there is no room id to request, so the dialog closes and returns
        // before partySession is assigned.
        if (session == null) {
            dismissAllowingStateLoss()
            return
        }
        partySession = session
        n_2.m()
            .pageName("hold_a_party")
            .campaign("party")
            .put("party_id", partySession.room.id)
            .track()
        holdAdapter = PartyMultiTypeAdapter(this)
        (binding.iconView as RecyclerView).adapter = holdAdapter
        (binding.iconView as RecyclerView).layoutManager = LinearLayoutManager(context)
        // Loading stays visible until one of the three observers below fires, since each of them
        // calls hideLoading.
        showLoading()
        viewModel.getHoldAParty(partySession.room.id)
        LiveDataUtils.observe(this, viewModel.groupIds) {
            hideLoading()
            (binding.chartView as TextView).text = getString(R.string.party_live_stream_week_coin_contributors, it.last_week_consume.toString())
            // The officials list is copied into a MutableList<Any> to match the adapter's item
            // type.
            holdAdapter.setNewInstance(it.officials.toMutableList<Any>())
        }
        LiveDataUtils.observe(this, viewModel.groupId) {
            hideLoading()
            // Opens the group chat with the answered id as the target ID, then closes this dialog.
            RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.GROUP, it, Bundle.EMPTY)
            dismissAllowingStateLoss()
        }
        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            hideLoading()
            // When the error has a null message, loading is hidden and no toast is shown.
            it.message?.let { message -> ToastUtils.showToast(message, 0, 3) }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
