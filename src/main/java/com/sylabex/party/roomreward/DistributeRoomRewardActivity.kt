/*
 * Shows a screen where the room host picks admins to share a room reward with, then sends that
 * choice to the server. onCreate reads a DistributeInfo and an admin limit from the intent. It
 * fills a horizontal list of chosen admins and a vertical list of all admins, and wires the submit
 * and back buttons. removeSelectedAdmin keeps the two adapters in step when a chosen admin is
 * dropped. distributeReward posts the party id with the chosen user ids, then shows a tip dialog,
 * or a toast and closes if the server returns disabled admins.
 */
package com.sylabex.party.roomreward

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.showToast
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DistributeRoomRewardBinding
import ui.grid.SpaceItemDecoration
import image.loadImageSimple
import kotlinx.coroutines.GlobalScope
import util.ViewFinder

@AndroidEntryPoint
class DistributeRoomRewardActivity : Hilt_DistributeRoomRewardActivity<DistributeRoomRewardBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): DistributeRoomRewardBinding {
        return DistributeRoomRewardBinding.inflate(inflater, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        // Without the info object there is nothing to show, so the screen closes at once.
        val info = intent.getSerializableExtra("DistributeInfo") as? DistributeInfo
        if (info == null) {
            finish()
            return
        }
        // When the caller passes no limit, DEFAULT_LIMIT of 0 is used, so the title starts as
        // "0/0".
        val adminLimit = intent.getIntExtra("AdminLimit", DEFAULT_LIMIT)
        binding.apply {
            loadImageSimple(info.host.avatar, ownerAvatar)
            nickname.text = info.host.nickname

            // 已选管理员标题
            selectedAdminTitle.text = getString(R.string.party_reward_select_admin_title1, "0/$adminLimit")

            // 已选管理员列表
            selectedAdminList.adapter = SelectedAdminAdapter(this@DistributeRoomRewardActivity, adminLimit)
            selectedAdminList.layoutManager = LinearLayoutManager(this@DistributeRoomRewardActivity, LinearLayoutManager.HORIZONTAL, false)
            selectedAdminList.addItemDecoration(SpaceItemDecoration(0, DensityUtils.dp2px(this@DistributeRoomRewardActivity, 15f), 0))

            // 管理员列表
            var dataList = arrayListOf<PartyRewardReceiver>()
            // Enabled admins go first and are marked selected, and disabled ones follow
            // unselected, so the list keeps the server's grouping; copy leaves the incoming
            // objects untouched.
            info.enableAdminList?.forEach {
                dataList.add(it.copy(selected = true))
            }
            info.disableAdminList?.forEach {
                dataList.add(it.copy(selected = false))
            }
            // Both adapters get adminLimit; removeSelectedAdmin later looks admins up in this list
            // by userId.
            adminList.adapter = AdminReceiverAdapter(this@DistributeRoomRewardActivity, adminLimit, dataList)
            adminList.layoutManager = LinearLayoutManager(this@DistributeRoomRewardActivity)

            tvSubmit.isEnabled = true
            // Taps within 500 ms of the last handled one are ignored, as the app's other buttons do.
            tvSubmit.setOnClickListener(object : View.OnClickListener {
                // lastClick lives in this listener object, so the debounce applies only to this
                // button; taps at 1000 ms and 1300 ms send one request, and a tap at 1600 ms sends
                // a second.
                private var lastClick = 0L
                override fun onClick(v: View) {
                    val now = SystemClock.elapsedRealtime()
                    if (now - lastClick < 500L) return
                    lastClick = now
                    distributeReward()
                }
            })
            back.setOnClickListener { finish() }
        }

        // Logs a page view for analytics each time the screen is created.
        GAEvent.create().apply {
            setPageName("select_admin")
            setCampaign("host_support")
            track()
        }
    }

    /**
     * Called with a chosen admin to drop; it updates the chosen list, its count title and empty
     * icon, then clears the same user's flag in the full list.
     */
    fun removeSelectedAdmin(receiver: PartyRewardReceiver) {
        // remove selected
        val adapter = binding.selectedAdminList.adapter as SelectedAdminAdapter
        val dataList = adapter.selectedReceivers
        // remove finds the entry by equals, so the passed object must match one held in
        // selectedReceivers.
        dataList.remove(receiver)
        adapter.notifyDataSetChanged()
        binding.apply {
            // With two chosen and a limit of 3, the title shows "2/3".
            selectedAdminTitle.text = getString(R.string.party_reward_select_admin_title1, "${dataList.size}/${adapter.maxSelectCount}")
            selectedAdminEmptyIv.visibility = if (dataList.size == 0) View.VISIBLE else View.GONE
        }

        // update left
        val adminAdapter = binding.adminList.adapter as AdminReceiverAdapter
        // Matched by userId rather than by the object itself, since entries here are copies with
        // their own selected flag.
        adminAdapter.receivers.first { it.userId == receiver.userId }?.selected = false
        adminAdapter.notifyDataSetChanged()
    }

    fun distributeReward() {
        // The first lambda runs the call, the second handles the returned DistributeResult and the
        // third handles a failure.
        RequestHelper.request(GlobalScope, {
            val service = RequestHelper.api.create(RoomRewardApi::class.java)
            // A missing party id is sent as an empty string.
            val partyId = intent.getStringExtra("PartyId") ?: ""
            val adapter = binding.selectedAdminList.adapter as SelectedAdminAdapter
            val adminIds = adapter.selectedReceivers.map { it.userId }
            // The body holds party_id and the list of chosen user ids.
            service.receiveReward(mutableMapOf("party_id" to partyId, "party_admin_list" to adminIds))
        }, {
            // No disabled admins in the reply leads to the tip dialog; otherwise a toast is shown
            // and the screen closes.
            if (it.disableAdminList.isNullOrEmpty()) {
                ViewFinder.showDialog(this@DistributeRoomRewardActivity, RewardTipDialog())
            } else {
                getString(R.string.party_reward_second_no_admin_dialog).showToast()
                finish()
            }
        }, {
            // A failure without a message shows nothing.
            it.message?.showToast()
        })
    }

    companion object {
        private const val DEFAULT_LIMIT = 0
    }
}
