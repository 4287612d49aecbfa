/*
 * A bottom sheet offers rings to send to a couple partner, with both avatars, a love letter, a
 * privilege strip and the selected ring's price beside the coin balance. onViewCreated reads
 * CpInfo from the arguments, dismisses itself if it is absent or has no rings, and otherwise binds
 * the views. Tapping a ring stores it in shownRing, and billingListener reads that field to redraw
 * the price on every coin update. The listener is added at the end of onViewCreated and removed in
 * onDestroyView. loadLoveLetter and sendRing run their requests in lifecycleScope.
 */
package com.sylabex.party.couple

import app.ui.binding.DialogCpInvitationBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import com.sylabex.bill.UpdateListener
import com.sylabex.bill.MenuClickListener
import com.sylabex.bill.PaymentDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyApi
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.VariantCardBinding
import ui.grid.SpaceItemDecoration
import events.StarRequest
import app.context.AppHelper
import image.addStrikeThrough
import image.loadImageSimple
import image.removeStrikeThrough
import tracker.ActivityTracker
import org.greenrobot.eventbus.EventBus

class CpInvitationDialog : BaseBottomSheetDialog() {

    /**
     * Read once from the "key" argument. The safe cast yields null when the argument is missing or
     * has another type, and onViewCreated then dismisses.
     */
    val cpInfo by lazy { arguments?.getSerializable("key") as? CpInfo }

    /**
     * Stays null until a ring is tapped. billingListener falls back to ringList[0] in that case.
     */
    private var shownRing: Ring? = null

    /**
     * Redraws the balance and the selected ring's price and strike-through on every coin change,
     * using the first ring until another is tapped. It is only registered after the guards in onViewCreated
     * pass, so the checkNotNull calls and ringList[0] hold.
     */
    private val billingListener = object : UpdateListener {
        override fun onUpdate(coins: Long) {
            binding.timeText.text = AppHelper.formatCountLong(coins)
            val ring = shownRing ?: checkNotNull(cpInfo).ringList[0]
            ring.price.also {
                binding.titleText.text = AppHelper.formatCount(it)
            }
            if (ring.bagNum > 0) {
                addStrikeThrough(binding.titleText)
            } else {
                removeStrikeThrough(binding.titleText)
            }
        }
    }

    /**
     * Holds the key of the love-letter entry whose text is shown. It is set together with
     * subtitleText so that the two always come from the same map entry.
     */
    var loveLetterKey = ""

    /**
     * Assigned in onCreateView. The listener and loadLoveLetter read it, so neither may run before
     * the view exists.
     */
    lateinit var binding: DialogCpInvitationBinding



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogCpInvitationBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, later coin updates would keep writing into the views of a destroyed
        // binding.
        PaymentManager.removeListener(billingListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both guards return before addListener, so the listener is never registered for invalid
        // data.
        if (cpInfo == null) {
            LogUtils.log(3, 2, TAG, "cpInfo is null")
            dismissAllowingStateLoss()
            return
        }
        if (cpInfo!!.ringList.isEmpty()) {
            LogUtils.log(3, 2, TAG, "ringList.size == 0")
            dismissAllowingStateLoss()
            return
        }
        with(binding) {
            avatarImage.setOnClickListener(MenuClickListener(28))

            extraText.text = getString(
                R.string.ring_loving_each_other,
                cpInfo!!.userInfo.shortNickNameForShow(),
                cpInfo!!.targetUserInfo.shortNickNameForShow()
            )

            statusPanel.apply {
                loadImageSimple(cpInfo!!.ringList[0].thumbnail, thirdImage)
                loadImageSimple(cpInfo!!.userInfo.avatar, firstImage)
                loadImageSimple(cpInfo!!.targetUserInfo.avatar, secondImage)
            }
            // Expects loveLetter to hold at least one entry, since elementAt(0) throws on an empty
            // map.
            subtitleText.text = cpInfo!!.loveLetter.values.elementAt(0)
            loveLetterKey = cpInfo!!.loveLetter.keys.elementAt(0)

            badgeImage.setOnClickListener {
                loadLoveLetter()
            }
            listView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            listView.adapter = ImageListAdapter(cpInfo!!.privilege)
            listView.addItemDecoration(SpaceItemDecoration(0, DensityUtils.dpToPx(this@CpInvitationDialog, 8f), 0))
            footerLayout.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            footerLayout.adapter = RingAdapter(cpInfo!!.ringList).apply {
                // Stores the tapped ring so that later coin updates redraw this ring's price
                // rather than the first ring's.
                onItemClick = { ring ->
                    this@CpInvitationDialog.shownRing = ring
                    loadImageSimple(ring.thumbnail, statusPanel.thirdImage)
                    val price = ring.price
                    titleText.text = if (price >= 1000000) {
                        String.format("%.2fM", price / 1E06)
                    } else if (price >= 1000) {
                        String.format("%.2fK", price / 1000.0)
                    } else {
                        price.toString()
                    }
                    if (ring.bagNum > 0) {
                        addStrikeThrough(titleText)
                    } else {
                        removeStrikeThrough(titleText)
                    }
                }
            }
            footerLayout.addItemDecoration(
                SpaceItemDecoration(
                    DensityUtils.dpToPx(
                        this@CpInvitationDialog, 16f
                    ), DensityUtils.dpToPx(this@CpInvitationDialog, 8f), DensityUtils.dpToPx(this@CpInvitationDialog, 16f)
                )
            )

            // Shows the balance once at bind time. Later changes arrive through billingListener.
            timeText.text = AppHelper.formatCountLong(PaymentManager.accountInfo.coins)
            AppHelper.formatCount(cpInfo!!.ringList[0].price).also {
                titleText.text = it
            }

            if (cpInfo!!.ringList[0].bagNum > 0) {
                addStrikeThrough(titleText)
            } else {
                removeStrikeThrough(titleText)
            }



            secondaryPanel.setOnClickListener(CpInvitationClickListener(secondaryPanel, this@CpInvitationDialog, 0))

            timeText.setOnClickListener {

                PaymentDialog.show(requireContext(), "")
            }
        }

        // Fills the object from n_2.m() with the popup's page, element and campaign names and this
        // dialog's id, then calls send().
        n_2.m().apply {
            pageName = "cp_invitation_popup"
            pageElement = "cp_invitation"
            putInt(this@CpInvitationDialog.id, "other_user_id")
            campaign = "couple"
            send()
        }
        // Registered last, so it only runs once every guard has passed and the views are bound.
        PaymentManager.addListener(billingListener)
    }

    /**
     * Disables the badge while the request is in flight so that repeated taps cannot stack
     * requests. Both success and error re-enable it. On success, the text and key are replaced
     * with the response's first entry.
     */
    fun loadLoveLetter() {
        binding.badgeImage.isEnabled = false
        RequestHelper.launch(lifecycleScope, request = {
            RequestHelper.api.create(CpApi::class.java).getLetter()
        }, success = {
            binding.subtitleText.text = it.values.elementAt(0)
            loveLetterKey = it.keys.elementAt(0)
            binding.badgeImage.isEnabled = true
        }, error = {
            it.message?.let { message ->
                ToastUtils.showToast(0, message, false)
            }
            binding.badgeImage.isEnabled = true
        })
    }

    /**
     * isFromFamily chooses between PartyApi.sendFamilyRing with the map as given and
     * CpApi.sendRing with a mutable copy.
     */
    fun sendRing(selectedRing: Ring, isFromFamily: Boolean, requestBody: Map<String, Any>) {
        RequestHelper.launch(lifecycleScope, request = {
            if (isFromFamily) {
                RequestHelper.api.create(PartyApi::class.java).sendFamilyRing(requestBody)
            } else RequestHelper.api.create(CpApi::class.java).sendRing(requestBody.toMutableMap())
        }, success = { result ->
            if (result.send_letter) {
                ToastUtils.showToast(0, getString(R.string.ring_loving_success), false)
                dismissAllowingStateLoss()
                EventBus.getDefault().post(StarRequest())
            }
            if (selectedRing.bagNum == 0) {
                PaymentManager.updateCoins(PaymentManager.accountInfo.coins - selectedRing.price)
            }
        }, error = {
            if (it.code == -156) {
                ActivityTracker.currentActivity()?.let { activity ->
                    AppHelper.showPaymentDialog(activity, "")
                }
            } else {
                it.message?.let { message ->
                    ToastUtils.showToast(0, message, false)
                }
            }
        })
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val TAG = "CpInvitationDialog"

        /** The badge's refetch, as the shop's click listener calls it. */
        @JvmStatic
        fun loadLoveLetter(dialog: CpInvitationDialog) = dialog.loadLoveLetter()
    }

}
