package com.sylabex.party.charmcount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.n_2
import app.ui.binding.PartyCardBinding
import app.context.AppHelper
import viewutils.ViewUtils
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.chat.ChatActionCallback
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.message.handler.CharismaCounterInfo
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyChatModel

class CharismaCounterListDialog : Hilt_CharismaCounterListDialog() {

    private lateinit var binding: PartyCardBinding

    // The counter list that onCreateView hands the binding as its countView.
    private val countList: OfoListView get() = binding.countView as OfoListView
    private val charismaCounterViewModel by viewModels<CharismaCounterViewModel>()
    private lateinit var adapter: FamilyMultiTypeAdapter
    lateinit var partySession: PartySession
    val partyChatModel by viewModels<PartyChatModel>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is cast to ConstraintLayout when the binding is built, so this layout's
        // top-level view must be one.
        val view = inflater.inflate(R.layout.alert_charisma_count, null, false)
        // Look up every child view; the first one missing from the layout is reported by name
        var missingId = 2131363762
        val firstImage = ViewUtils.findChildViewById(2131363762, view) as ImageView?
        if (firstImage != null) {
            missingId = 2131363889
            val countView = ViewUtils.findChildViewById(2131363889, view) as OfoListView?
            if (countView != null) {
                missingId = 2131363954
                val badgeView = ViewUtils.findChildViewById(2131363954, view) as LinearLayoutCompat?
                if (badgeView != null) {
                    missingId = 2131365719
                    val firstText = ViewUtils.findChildViewById(2131365719, view) as TextView?
                    if (firstText != null) {
                        missingId = 2131366007
                        val secondImage = ViewUtils.findChildViewById(2131366007, view) as ImageView?
                        if (secondImage != null) {
                            missingId = 2131366008
                            val secondText = ViewUtils.findChildViewById(2131366008, view) as TextView?
                            if (secondText != null) {
                                missingId = 2131366138
                                val thirdText = ViewUtils.findChildViewById(2131366138, view) as TextView?
                                if (thirdText != null) {
                                    binding = PartyCardBinding(view as ConstraintLayout, firstImage, countView, badgeView,
                                            firstText, secondImage, secondText, thirdText)
                                    return binding.asConstraintLayout()
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; the ID is turned into its resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current session nothing is wired up and no request is sent, so the dialog stays
        // empty.
        partySession = PartyModel.getInstance().currentSession ?: return
        n_2.m().apply {
            setPageName("party_room")
            setCampaign("party")
            setPageElement("charisma_list")
            // The flag mirrors whether the user is a manager.
            putBoolean("is_close_page", partySession.isManager)
            send()
        }
        // Only managers see this view.
        (binding.badgeView as View).visibility = if (partySession.isManager) View.VISIBLE else View.GONE

        adapter = FamilyMultiTypeAdapter(6)
        countList.recyclerView.adapter = adapter
        countList.recyclerView.layoutManager = LinearLayoutManager(context)
        // Pull-to-refresh is off; the list is filled only from reOpenInfoLive.
        countList.setEnableRefresh(false)
        countList.setLoadDataListener(MultiCallbackAdapter(this, 20))
        // Any emission closes the dialog; the value itself is ignored.
        LiveDataUtils.observe(this, charismaCounterViewModel.switchResult) { dismissAllowingStateLoss() }
        LiveDataUtils.observe(this, charismaCounterViewModel.errorEvent) { error: LitNetError ->
            val message = error.message
            // Errors without a message are dropped silently.
            if (message != null) {
                ToastUtils.showToast(message, 0, 3)
            }
        }

        LiveDataUtils.observe(this, partyChatModel.reOpenInfoLive) { value ->
            val info = value as CharismaCounterInfo
            countList.setData(info.rank_info ?: arrayListOf(), false, false)
            // The listener is set again on every update, replacing the previous one.
            binding.subtitleView.setOnClickListener { v ->
                showHelpDialog(v)
            }
        }
        LiveDataUtils.observe(this, partyChatModel.errorEvent) { error: LitNetError ->
            val message = error.message ?: return@observe
            ToastUtils.showToast(message, 0, 3)
        }
        binding.iconView.setOnClickListener(CharismaCounterListClickListener(this, 1))
        binding.titleView.setOnClickListener(CharismaCounterListClickListener(this, 2))
        val sessionId = partySession.room.id
        // The request is sent only after the observers above are registered.
        partyChatModel.getCalculatorInfo(sessionId)

    }

    fun showHelpDialog(view: View) {
        AppHelper.showDialog(view.context, getString(R.string.charisma_calculator), getString(R.string.dismiss),
                getString(R.string.close_room_count_title),
                getString(R.string.party_charisma_calculator_close_tips), ChatActionCallback(this, 6))
    }


}
