/*
 * Runs the gift panel dialog for a party room or a chat, where the user picks a gift from pager
 * tabs or the bag, picks receivers and a count, and sends. Selection events from the list
 * fragments arrive through EventBus and flow into updateGiftPanel, then switchPanel and
 * setupNormalPanel, which choose the banners. sendGift first stores the panel choices in the
 * session's giftChoice, then checks locks, receivers and coins, builds the request map, and ends
 * in a combo repeat, a ring confirmation or viewModel.sendGift. The LiveData observers set up in
 * onViewCreated then hide loading or dismiss. The adapters and binding are assigned in
 * onCreateView and onViewCreated, so every other method expects those to have run.
 */
package com.sylabex.party.gift

import app.gift.adapter.GiftPanelAdapter
import app.gift.adapter.NumberSelectAdapter
import app.gift.adapter.UserSelectAdapter
import analytics.EventFactory
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.bill.GiftDialogConfig
import com.sylabex.bill.GiftTabItem
import com.sylabex.bill.PaymentDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.DebouncedClickListener
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.ThrottledClickListener
import com.sylabex.ofo.business.profile.MultiSwitchListener
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.GiftPayload
import com.sylabex.party.GiftSortPair
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyNoopMarker
import com.sylabex.party.PartySession
import com.sylabex.party.SuitGiftFinishEvent
import com.sylabex.party.couple.DispatchingCallback
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftSort
import com.sylabex.party.entity.GiftTabInfo
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.gift.combo.PartyGiftComboController
import com.sylabex.party.gift.combo.PartyGiftComboView
import com.sylabex.party.gift.fragments.BaseGiftListFragment
import com.sylabex.party.gift.fragments.PartyBagChildFragment
import com.sylabex.party.gift.fragments.PartyGiftChildFragment
import com.sylabex.party.gift.fragments.PartyGiftSubTypeChildFragment
import com.sylabex.party.ranking.showTip
import com.sylabex.party.ranking.toast
import app.ui.binding.ImageTextPairBinding
import app.ui.binding.ItemGiftTabBinding
import app.ui.binding.DialogPartyGiftBinding
import dialogs.DialogUtils
import app.eventbus.EventBus
import app.eventbus.Subscribe
import events.GiftMedalEvent
import events.GiftProgressEvent
import events.MedalObtainEvent
import format.NumberFormatter
import image.ImageLoader
import app.dispatch.ActionRunnable
import app.thread.TimeUtils
import com.sylabex.party.ranking.ToastHelper

class PartyGiftDialog : PartyGiftDialogBase() {

    /**
     * Cleared in onDestroyView; getCurrentFragment and the tab code dereference it with !!, so
     * they throw if called after the view is destroyed.
     */
    var pagerAdapter: PartyGiftPagerAdapter? = null
    /**
     * The lateinit adapters are assigned in onViewCreated, and updateRingGuide, sendGift and
     * updateGiftPanel read them, so none of these may run earlier.
     */
    lateinit var giftSendTargetAdapter: UserSelectAdapter
    lateinit var giftSendNumAdapter: NumberSelectAdapter
    lateinit var colorfulAdapter: GiftPanelAdapter

    lateinit var binding: DialogPartyGiftBinding

    /**
     * Scoped to this dialog fragment, so its LiveData outputs (sendResult, coins, memberList and
     * others) are observed with this fragment as owner.
     */
    val viewModel: PartyGiftModel by viewModels()

    /**
     * Without the renamed JVM getter, the property's getter would clash at JVM level with the
     * getSelectedGift() function declared below.
     */
    @get:JvmName("getSelectedGiftField")
    var selectedGift: Gift? = null
    /** The last gift chosen on the gift tab (0); PartyGiftTabListener re-selects it there. */
    var lastSelectedGift: Gift? = null
    /**
     * Index of the shown pager tab. sendGift copies it into the session's giftChoice, and
     * onViewCreated moves the pager back to it on the next opening.
     */
    var tabPosition = 0
    /**
     * The live party session; it stays null in chat mode, so nothing is saved or restored and
     * party_id is sent empty.
     */
    var partyState: PartySession? = null
    /**
     * While this fragment is added, getCurrentFragment returns it instead of the pager page, so
     * sending, tab naming and medal lookups all act on the bag.
     */
    var bagFragment: PartyBagChildFragment? = null

    /**
     * Receiver passed in the arguments; when present the receiver picker row is hidden and this
     * user is preselected.
     */
    var target: UserInfo? = null
    /**
     * Passed on to the bag fragment as "targetGiftId" when the bag tab opens.
     */
    var targetGiftId: String = ""
    /**
     * Candidate receivers, from mic seats or the member list. refreshSendTargets removes the
     * current user before showing them.
     */
    val selectedUsers = arrayListOf<UserInfo>()
    /**
     * A non-empty value replaces the default "party" source in the send request.
     */
    var source: String? = ""
    /**
     * 1 is the normal panel and 2 the expensive-gift introduction. While it is 2, onDismiss
     * switches back to 1 instead of closing.
     */
    var panelState: Int = 1

    /**
     * Read from arguments, with "party" as default. "chat" drops the session and switches the
     * request to the chat keys.
     */
    var showPage: String = ""
    var pendingTabIndex: Int = -1

    /**
     * Falls back to a one-tab config without a first-charge reward when the argument is missing or
     * has no tabs. Being lazy, it is built on first read, which happens in onViewCreated.
     */
    val giftConfig by lazy {
        (arguments?.getSerializable("config") as? GiftDialogConfig)
            ?.takeIf { !it.tabs.isNullOrEmpty() }
            ?: GiftDialogConfig(
                false,
                listOf(GiftTabItem("Gift", "69256802915b3005639fcdff"))
            )
    }

    override fun isNotFamilyMemberDialog(): Boolean = false

    /**
     * Both the expensive introduction and the banner container are hidden first, so each switch
     * starts from a hidden state. State 1 with a null gift leaves them hidden. Any state other
     * than 1 or 2 only records the value.
     */
    fun switchPanel(panelState: Int, gift: Gift?) {
        this.panelState = panelState
        binding.clExpensiveGiftIntroduce.visibility = View.GONE
        binding.clBanner.visibility = View.GONE

        if (panelState == 1) {
            if (gift != null) {
                setupNormalPanel(gift)
            }
        } else if (panelState == 2) {
            setupExpensivePanel(gift)
        }
    }

    /**
     * Chooses one type banner by giftResourceType, then the optional image banner and ring guide.
     * It ends with updateBannerVisibility, which shows the container only if one of these ended up
     * visible.
     */
    private fun setupNormalPanel(gift: Gift) {
        selectedGift = gift
        binding.tvPanelTitle.setTextColor(Color.parseColor("#FF999AA2"))
        binding.clExpensiveBanner.isVisible = gift.is_extravagant
        if (binding.clExpensiveBanner.isVisible) {
            ImageLoader.loadImageSimple(gift.thumbnail, binding.ivExpensiveBannerGift)
            binding.tvExpensiveBannerName.text = gift.name
        }

        // Types 2, 4, 5 and 6 share the lucky banner and differ in background, text and the
        // listener mode (1 to 4). Type 7 uses the blind banner (mode 5) and type 8 the medal
        // banner. Any other type hides all three.
        when (gift.giftResourceType) {
            2 -> {
                binding.clBlindBanner.visibility = View.GONE
                binding.clLuckyBanner.visibility = View.VISIBLE
                binding.clMedalBanner.visibility = View.GONE

                ImageLoader.loadImageSimple(gift.thumbnail, binding.ivLuckyBannerGift)

                binding.clLuckyBanner.setOnClickListener(GiftBannerClickListener(this, gift, 1))
                val event = androidx.work.n_2.m()
                event.setPageElement("gift_banner_guide")
                event.setBtype("return_coin_gift")
                event.log()
            }

            4 -> {
                binding.clBlindBanner.visibility = View.GONE
                binding.clLuckyBanner.visibility = View.VISIBLE
                binding.clMedalBanner.visibility = View.GONE

                binding.luckyBannerBg.setBackgroundResource(R.drawable.bg_panel_sister_gift)
                ImageLoader.loadImageSimple(gift.thumbnail, binding.ivLuckyBannerGift)
                binding.tvLuckyBannerDesc.text = "Send Sister Request"

                binding.clLuckyBanner.setOnClickListener(GiftBannerClickListener(this, gift, 2))
            }

            5 -> {
                binding.clBlindBanner.visibility = View.GONE
                binding.clLuckyBanner.visibility = View.VISIBLE
                binding.clMedalBanner.visibility = View.GONE

                binding.luckyBannerBg.setBackgroundResource(R.drawable.bg_panel_brother_gift)
                ImageLoader.loadImageSimple(gift.thumbnail, binding.ivLuckyBannerGift)
                binding.tvLuckyBannerDesc.text = "Send Brother Request"

                binding.clLuckyBanner.setOnClickListener(GiftBannerClickListener(this, gift, 3))
            }

            6 -> {
                binding.clBlindBanner.visibility = View.GONE
                binding.clLuckyBanner.visibility = View.VISIBLE
                binding.clMedalBanner.visibility = View.GONE

                binding.luckyBannerBg.setBackgroundResource(R.drawable.bg_panel_bestie_gift)
                ImageLoader.loadImageSimple(gift.thumbnail, binding.ivLuckyBannerGift)
                binding.tvLuckyBannerDesc.text = "Send Bestie Request"

                binding.clLuckyBanner.setOnClickListener(GiftBannerClickListener(this, gift, 4))
            }

            7 -> {
                binding.clBlindBanner.visibility = View.VISIBLE
                binding.clLuckyBanner.visibility = View.GONE
                binding.clMedalBanner.visibility = View.GONE

                ImageLoader.loadImageSimple(gift.thumbnail, binding.ivBlindBannerGift)

                binding.tvBlindBannerDesc.apply {
                    // The whole text is first coloured white, then two parts are recoloured: "all
                    // gifts", and the run from the first "with" to the end of the first "gold
                    // coins". For example "... with 500 gold coins" highlights "with 500 gold
                    // coins". A phrase that is missing is simply not highlighted.
                    val rewardCoins = gift.blindGiftRewardCoins.toString()
                    val fullText = context.getString(R.string.party_blind_gift_banner, rewardCoins)
                    val spannableString = SpannableString(fullText)
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        0,
                        fullText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val allGiftsStart = fullText.indexOf("all gifts")
                    if (allGiftsStart >= 0) {
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFFFFF6A")),
                            allGiftsStart,
                            allGiftsStart + "all gifts".length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    val withIndex = fullText.indexOf("with")
                    val goldCoinsIndex = fullText.indexOf("gold coins")
                    if (withIndex >= 0 && goldCoinsIndex >= 0) {
                        val colorWithToGoldCoins =
                            ForegroundColorSpan(Color.parseColor("#FFFFFF6A"))
                        spannableString.setSpan(
                            colorWithToGoldCoins,
                            withIndex,
                            goldCoinsIndex + "gold coins".length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    text = spannableString
                }

                binding.clBlindBanner.setOnClickListener(GiftBannerClickListener(this, gift, 5))
            }

            8 -> {
                binding.clBlindBanner.visibility = View.GONE
                binding.clLuckyBanner.visibility = View.GONE

                // The medal banner is shown only when the gift carries medal_info.
                binding.clMedalBanner.visibility = if (gift.medal_info != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                gift.medal_info?.let {
                    ImageLoader.loadImageSimple(it.thumbnail, binding.ivMedalBannerMedal)
                }
                updateMedalInfo(gift)

                val medalInfo = gift.medal_info
                // The claim listener is attached only while the medal has not been received
                // (receiveTs of zero or less).
                if (medalInfo != null && medalInfo.receiveTs <= 0) {
                    binding.medalBannerBtnCl.setOnClickListener(
                        ThrottledClickListener(binding.medalBannerBtnCl, this, gift, 3)
                    )
                }
            }

            else -> {
                binding.clLuckyBanner.visibility = View.GONE
                binding.clBlindBanner.visibility = View.GONE
                binding.clMedalBanner.visibility = View.GONE
            }
        }

        // The image banner appears only when the gift has banner_info. Its view event and image
        // load run only in that case.
        binding.ivBanner.visibility = if (gift.banner_info == null) View.GONE else View.VISIBLE
        if (binding.ivBanner.isVisible) {
            val event = EventFactory.create("party_room", "gift_list_banner", "party")
            event.addParam("gift_id", gift.id)
            event.addParam("name", gift.banner_info.name)
            event.log()
            ImageLoader.loadImageSimple(gift.banner_info.fileid, binding.ivBanner)
            binding.ivBanner.setOnClickListener(GiftBannerClickListener(gift, this))
        }

        // This must come before updateBannerVisibility, because it may show clRingGuide, which the
        // container check includes.
        updateRingGuide(gift)

        updateBannerVisibility()
    }

    /**
     * Shows the introduction layout even for a null gift. Its contents and click handler are
     * filled only when a gift is given.
     */
    private fun setupExpensivePanel(gift: Gift?) {
        binding.tvPanelTitle.setTextColor(Color.WHITE)
        binding.clExpensiveGiftIntroduce.visibility = View.VISIBLE
        gift?.let {
            ImageLoader.loadImageSimple(it.thumbnail, binding.ivExpensiveGiftIcon)
            binding.tvExpensiveGiftName.text = it.name
            binding.tvExpensiveGiftName.setTextColor(Color.WHITE)

            // The gradient runs from 0 to the measured width of the name, so its two colours span
            // exactly the drawn text.
            val textPaint = binding.tvExpensiveGiftName.paint
            val width = textPaint.measureText(binding.tvExpensiveGiftName.text.toString())
            val shader = LinearGradient(
                0f,
                0f,
                width,
                0f,
                Color.parseColor("#F4B7FF"),
                Color.parseColor("#ACDEFF"),
                Shader.TileMode.CLAMP
            )
            binding.tvExpensiveGiftName.paint.shader = shader
            binding.tvExpensiveGiftName.postInvalidate()
            // Normal gifts show price; every other kind shows real_price.
            binding.tvExpensiveGiftPrice.text =
                (if (it.isNormal()) it.price else it.real_price).toString()

            binding.ivExpensiveGiftIcon.setOnClickListener(GiftBannerClickListener(this, it, 0))
        }
    }

    /**
     * The container is visible when at least one of its six child banners is visible.
     */
    fun updateBannerVisibility() {
        binding.clBanner.isVisible =
            binding.clExpensiveBanner.isVisible || binding.ivBanner.isVisible || binding.clRingGuide.isVisible ||
                    binding.clLuckyBanner.isVisible || binding.clBlindBanner.isVisible || binding.clMedalBanner.isVisible
    }

    /**
     * Returns before touching clRingGuide when no receiver is selected. Otherwise it uses only the
     * first selected receiver. A ring sent to someone other than the current user shows the guide,
     * with couple wording and the couple level when that receiver is the user's married partner,
     * and generic wording with level 0 otherwise.
     */
    fun updateRingGuide(gift: Gift) {
        if (giftSendTargetAdapter.getSelectedUsers().isEmpty()) return
        val target = giftSendTargetAdapter.getSelectedUsers()[0]
        val showRingGuide = gift.isRing && !LoginModel.isCurrentUser(target.user_id)
        binding.clRingGuide.isVisible = showRingGuide
        if (binding.clRingGuide.isVisible) {
            val event = EventFactory.create("party_room", "ring_reminder", "party")
            event.setRId(partyState?.room?.id ?: "")
            event.log()
            ImageLoader.loadImageSimple(target.avatar, binding.ivRingGuideTarget)
            if (target.user_id == LoginModel.currentUser.lover_info?.married_user_info?.user_id) {
                binding.tvRingGuideTitle.text = getString(R.string.gift_ring_guide_title)
                binding.tvRingGuideLevel.text =
                    getString(R.string.room_level, LoginModel.currentUser.lover_info?.level)
                binding.tvRingGuideDesc.text = getString(R.string.gift_ring_guide_desc)
            } else {
                binding.tvRingGuideTitle.text = getString(R.string.tip)
                binding.tvRingGuideLevel.text = getString(R.string.room_level, 0)
                binding.tvRingGuideDesc.text =
                    getString(R.string.gift_ring_guide_desc_not_couple)
            }
            // The level line is filled and then hidden in both cases.
            binding.tvRingGuideLevel.visibility = View.GONE
        }
        updateBannerVisibility()
    }

    /**
     * Looks the gift up again by id in the current subtype or bag fragment, so the medal progress
     * comes from that list's copy. It returns with no change when the current fragment is another
     * kind, when the gift is not found, or when it has no medal.
     */
    fun updateMedalInfo(gift: Gift) {
        val gift = (when (val currentFragment = getCurrentFragment()) {
            is PartyGiftSubTypeChildFragment -> currentFragment.findGiftById(gift.id)
            is PartyBagChildFragment -> currentFragment.findGiftById(gift.id)
            else -> null
        }) ?: return

        val medalInfo = gift.medal_info ?: return
        if (medalInfo.receiveTs > 0) {
            binding.medalDescTvObtained.visibility = View.VISIBLE
            binding.medalDescTvObtained.text = run {
                val obtainNo = medalInfo.obtainNo
                // The suffix depends on the last digit, except that 11 to 13 take "th", e.g. 23
                // becomes "23rd", 12 becomes "12th" and 45 becomes "45th".
                val obtainNoStr = if (obtainNo % 100 in 11..13) "$obtainNo" + "th" else when (obtainNo % 10) {
                    1 -> "$obtainNo" + "st"
                    2 -> "$obtainNo" + "nd"
                    3 -> "$obtainNo" + "rd"
                    else -> "$obtainNo" + "th"
                }
                val text = getString(R.string.party_medal_get, obtainNoStr)
                val obtainNoText = getString(R.string.party_medal_get_number, obtainNoStr)
                val style = SpannableString(text)
                style.setSpan(ForegroundColorSpan(Color.WHITE), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Only the first occurrence of the ordinal phrase in the full text is recoloured.
                text.indexOf(obtainNoText).takeIf { it >= 0 }?.let {
                    style.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFDE4F")),
                        it, it + obtainNoText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                style
            }
            binding.medalDescClNotObtained.visibility = View.GONE
            binding.medalBannerBg.setBackgroundResource(R.drawable.bg_party_gift_sub_medal_obtained)
        } else {
            binding.medalDescTvObtained.visibility = View.GONE
            binding.medalDescClNotObtained.visibility = View.VISIBLE
            // Clamped at zero, e.g. required 10 with progress 3 gives 7, and progress 12 gives 0.
            val remainder = (medalInfo.requiredProcess - medalInfo.userProcess).toInt().let {
                if (it < 0) 0 else it
            }
            // The descriptive text changes only for the gift currently selected in the panel. The
            // count line below is updated for any gift.
            if (gift.id == selectedGift?.id) {
                binding.medalDescTvNotObtained.text = run {
                    val text = getString(R.string.party_medal_not_get, remainder)
                    val t = remainder.toString()
                    val style = SpannableString(text)
                    style.setSpan(ForegroundColorSpan(Color.WHITE), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    text.indexOf(t).takeIf { it >= 0 }?.let {
                        style.setSpan(ForegroundColorSpan(Color.parseColor("#FFFEDA40")),
                            it, it + t.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    style
                }
            }
            binding.medalDescTvCount.text = "(x$remainder)"
            binding.medalBannerBg.setBackgroundResource(R.drawable.bg_party_gift_sub_medal_not_obtained)
        }
    }

    /**
     * First saves the panel choices into the session so the next opening restores them. Then it
     * validates and builds the request. It then repeats a running combo, asks to confirm a ring,
     * or sends through the view model; each failed check shows a toast and returns.
     */
    fun sendGift(count: Int) {

        val partyState = partyState
        if (partyState != null) {
            partyState.giftChoice.apply {
                sendGiftNumPosition = giftSendNumAdapter.selectedPosition
                // The saved count is parsed from the shown text, not from the count argument; text
                // that is not a number is saved as 1.
                sendGiftNum = try {
                    binding.tvSendNum.text.toString().toInt()
                } catch (ignore: Exception) {
                    1
                }
                try {
                    tabPosition = this@PartyGiftDialog.tabPosition
                    // Despite its name, tabName holds the selected gift's id, or "" when there is
                    // no selected gift. The colourful variant id is saved at the same time.
                    val tabName =
                        (pagerAdapter?.getFragment(this@PartyGiftDialog.tabPosition) as? BaseGiftListFragment)?.getSelectedGift()
                            ?.let {
                                val gift = it as? Gift
                                if (gift == null) {
                                    ""
                                } else {
                                    if (gift.is_colorful_gift) {
                                        colorful_select_r_id =
                                            (colorfulAdapter.data[colorfulAdapter.selectedPosition] as Gift).id
                                    } else {
                                        colorful_select_r_id = ""
                                    }
                                    gift.id
                                }
                            } ?: ""
                    this.giftTabInfo =
                        GiftTabInfo(
                            tabName,
                            pagerAdapter?.getSort(this@PartyGiftDialog.tabPosition) ?: GiftSort("gift", 0, "Gift")
                        )
                } catch (e: Exception) {
                    // Any failure while storing these choices is caught, so the send itself goes
                    // on.
                    androidx.core.app.k_2.x(e, StringBuilder("error: "), "storePanelInfo")
                }
            }
        }


        val gift = getSelectedGift()
        // Bag gifts are marked with "1"; they skip the lock checks below and cost nothing.
        val is_from_bag: String = if (getCurrentFragment() is PartyBagChildFragment) "1" else "0"
        if (gift == null) {
            getString(R.string.gift_no_selected).toast()
            return
        }
        // The locks are checked in a fixed order, and only the first one that matches is reported.
        // The member-level lock additionally makes a call when the room is not in a group.
        if ("0" == is_from_bag) {
            if (gift.lockByMember()) {
                val inGroup =
                    PartyModel.getInstance().session?.let { it.room.in_group } ?: false
                getString(R.string.party_no_enough_level, gift.group_member_level).toast()
                if (!inGroup) {
                    com.google.gson.internal.b_2.j(requireContext(), "")
                }
                return
            } else if (gift.lockBySuit()) {
                getString(R.string.party_no_enough_suit).toast()
                return
            } else if (gift.lockByCharm()) {
                getString(R.string.party_no_enough_charm).toast()
                return
            } else if (gift.lockByWealth()) {
                getString(R.string.party_no_enough_wealth).toast()
                return
            } else if (gift.lockByCP()) {
                getString(R.string.party_no_enough_cp).toast()
                return
            } else if (gift.lockByR()) {
                getString(R.string.party_no_enough_r).toast()
                return
            }
        }

        // An empty selection stops the send before any coin check.
        val receivers = giftSendTargetAdapter.getSelectedUsers()
        if (receivers.isEmpty()) {
            getString(R.string.gift_no_mic).toast()
            return
        }
        // Total cost across all receivers, e.g. count 3 of a 100-coin gift to 2 receivers is 600.
        // Bag sends are 0.
        val charge = if ("1" == is_from_bag) 0 else count * gift.price * receivers.size

        val receiverIds = receivers.map { it.user_id }

        // When the balance is below the cost, a payment dialog opens with source "send_gift" and
        // the send is abandoned.
        if (charge > PaymentManager.accountInfo.coins) {
            ToastHelper.show(context, R.string.payment_not_enough)
            val paymentContext = requireContext()
            val paymentDialog = PaymentDialog()
            paymentDialog.source = "send_gift"
            DialogUtils.showDialog(paymentContext, paymentDialog)
            return
        }

        // The values have mixed types (list, int, string), and later steps overwrite or add keys
        // depending on the mode and gift.
        val map = linkedMapOf(
            "receivers" to receiverIds,
            "gift_num" to count,
            "is_from_bag" to is_from_bag,
            "source" to "party",
            "gift_type" to gift.gift_type
        )

        // Only frame and diamond ring gifts carry valid_days.
        if ("frame" == gift.gift_type || ("diamond_ring" == gift.gift_type)) {
            map["valid_days"] = gift.valid_days
        }
        if (!source.isNullOrEmpty()) {
            map["source"] = source!!
        }

        map["tab"] = getCurrentTabName()
        // The send analytics event is logged only for a positive count.
        if (count > 0) {
            val event = com.applovin.exoplayer2.e.i.A_2.g("gift_panel", "send", "party")
            event.addParam("gift_id", gift.id)
            event.addParam("gift_type", gift.gift_type)
            event.addData(count, "gift_num")
            event.addData(giftSendTargetAdapter.getSelectedUsers().size, "send_num")
            event.addParam("tab", getCurrentTabName())
            event.log()
        }
        // Uses the selected colourful variant while the position is in range. Otherwise it uses
        // element 1, or element 0 when the list has a single entry. For example, with 3 variants
        // and position 5 it uses index 1.
        if (gift.is_colorful_gift && colorfulAdapter.data.isNotEmpty()) {
            map["color_gift_id"] = if (colorfulAdapter.selectedPosition < colorfulAdapter.data.size) {
                (colorfulAdapter.data[colorfulAdapter.selectedPosition] as Gift).id
            } else {
                (colorfulAdapter.data.getOrElse(1) { colorfulAdapter.data[0] } as Gift).id
            }
        }
        // The chat request uses different keys (r_id, r_type, num, receiver) and takes flags as
        // booleans. The "0"/"1" is_from_bag string set above is converted in place, so it becomes
        // true only when the value was "1".
        if (showPage == "chat") {
            map["is_all_mic"] = receiverIds.size == giftSendTargetAdapter.data.size
            map["is_from_bag"] = map["is_from_bag"] == "1"
            // rc_group_id is added only when the "targetId" argument is present and non-empty.
            val groupId = requireArguments().getString("targetId")?.takeIf { it.isNotEmpty() }
            groupId?.let {
                map["rc_group_id"] = it
            }
            map["r_id"] = gift.id
            map["r_type"] = gift.gift_type
            map["num"] = count
            map["receiver"] = receiverIds

        } else {
            map["gift_id"] = gift.id
            // Without a session the party id is sent as an empty string.
            map["party_id"] = partyState?.room?.id ?: ""
            // The value is "1" only when the selected receivers count equals the number of
            // listed send targets.
            map["is_all_mic"] = if (receiverIds.size != giftSendTargetAdapter.data.size) "0" else "1"
        }
        // Rings go to one receiver only: "receivers" becomes the first id as a plain string. The
        // married partner gets the ring sent at once. Anyone else gets a confirmation dialog whose
        // callback carries the map and charge. Either way the method returns here, so rings never
        // reach the combo check or sendGift, and nothing happens when the context is null.
        if (gift.isRing) {
            val c = context
            if (c != null && receiverIds.isNotEmpty()) {
                map["receivers"] = receiverIds[0]
                if (LoginModel.currentUser.lover_info?.married_user_info?.user_id == receiverIds[0]) {
                    viewModel.sendRing(map, showPage, charge)
                } else {
                    val name = receivers[0].nickname ?: ""
                    val thumbnail = gift.thumbnail
                    val callBack = PartyGiftRingSendCallback(this, map, charge, gift)
                    val confirmDialog = GiftSendFragment()
                    confirmDialog.arguments = bundleOf("toName" to name, "fileid" to thumbnail)
                    confirmDialog.sendGiftComponent = callBack
                    DialogUtils.showDialog(c, confirmDialog)

                    val event = androidx.work.n_2.f()
                    event.setPageElement("gift_banner")
                    event.setBtype("couple")
                    event.log()
                }
            }
            return
        }

        val clickEvent = GAEvent("send_gift")
        clickEvent.addParam("action", "click_send")
        clickEvent.addParam("type", "common_gift")
        clickEvent.log()

        // Repeat the running combo instead of sending again when gift, receivers and count are unchanged
        val dialog = PartyGiftComboController.giftDialog?.view as? ViewGroup
        if (dialog != null) {
            val comboView = dialog.children.firstOrNull { it is PartyGiftComboView } as? PartyGiftComboView
            if (comboView != null && gift.is_combo_gift) {
                if (PartyGiftComboController.currentGift?.id == gift.id) {
                    val comboParams = PartyGiftComboController.comboParams
                    // map["receivers"] is a list, so this compares the ids element by element with
                    // the combo's stored parameters, together with the gift count.
                    if (map["receivers"] == comboParams["receivers"] &&
                        map["gift_num"] == comboParams["gift_num"]
                    ) {
                        comboView.performCombo()
                        return
                    }
                }
            }
        }
        // Marks a fresh send. Loading is hidden again by the sendResult or errorEventAlias
        // observer.
        map["combo"] = "0"
        showLoading()
        viewModel.sendGift(
            charge,
            gift,
            this@PartyGiftDialog,
            getCurrentFragment() as? BaseGiftListFragment,
            showPage,
            map,
        )
    }

    /**
     * Empty when the current fragment is not a BaseGiftListFragment.
     */
    fun getCurrentTabName(): String {
        return (getCurrentFragment() as? BaseGiftListFragment)?.getTabName() ?: ""
    }

    /**
     * The window gets a transparent background and no dimming, so the room stays fully visible
     * behind the panel.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogPartyGiftBinding.inflate(inflater)
        binding.giftDialogLayout.setView(binding.rvSendNum)
        return binding.root
    }

    /**
     * The gift and the pager's fragment references are dropped before the view goes, and the combo
     * controller is reset after super.
     */
    override fun onDestroyView() {
        selectedGift = null
        pagerAdapter?.fragments?.clear()
        pagerAdapter = null
        super.onDestroyView()
        PartyGiftComboController.reset()
    }

    /**
     * While the expensive introduction is open, a dismiss returns to the normal panel with the
     * current selection and skips super.onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (panelState == 2) {
            switchPanel(1, getSelectedGift())
            return
        }
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // When the check on the send-gift guide key returns false, action 20 is posted on the
        // receiver list after one second.
        if (!com.facebook.appevents.cloudbridge.d_2.j("sp_key_party_show_send_gift_guide", false)) {
            binding.rvSendTarget.postDelayed(ActionRunnable(this, 20), 1000L)
        }
    }

    var isFirstLoad = true


    /**
     * Order matters here: arguments and session first, then observers, then the adapters, then the
     * pager and tabs. After that come the restored session choices, the colourful adapter and
     * finally the tab requested by arguments, which overrides the restored tab.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPage = requireArguments().getString("showPage", "party")
        PartyModel.getInstance().session?.let {
            partyState = it
        }
        // Chat mode discards any party session even when one is active.
        if (showPage == "chat") {
            partyState = null
        }

        target = requireArguments().getSerializable("target") as? UserInfo
        source = requireArguments().getString("source", "")
        targetGiftId = requireArguments().getString("giftId", "")
        if (target != null) {
            binding.clSendTarget.visibility = View.GONE
        }

        viewModel.run {
            // A shop frames result hides loading and posts a marker only while the bag fragment is
            // shown.
            LiveDataUtils.observe(this@PartyGiftDialog, framesFromShop) {

                hideLoading()

                val fragment = bagFragment
                if (fragment != null && fragment.isAdded) {
                    EventBus.getDefault().post(PartyNoopMarker())
                }


            }
            LiveDataUtils.observe(
                this@PartyGiftDialog,
                sendResult
            ) { it: SendGiftResult ->
                if (it.send_letter) {
                    showTip(0, getString(R.string.ring_send_intimacy_tip), false)
                }
                hideLoading()
                dismissAllowingStateLoss()
            }
            LiveDataUtils.observe(
                this@PartyGiftDialog,
                coins
            ) {
                binding.tvCoins.text = NumberFormatter.formatCountLong(PaymentManager.accountInfo.coins)
            }
            LiveDataUtils.observe(this@PartyGiftDialog, errorEventAlias) { error: LitNetError ->
                error.message?.toast()
                // Every error shows its message and hides loading; the marker is posted for every
                // code except -9999.
                if (error.code != -9999) {
                    EventBus.getDefault().post(PartyNoopMarker())
                }
                hideLoading()

            }
            LiveDataUtils.observe(
                this@PartyGiftDialog,
                memberList
            ) { list: List<UserInfo> ->
                val userIds =
                    selectedUsers.map { it.user_id }

                // Merges by user_id without duplicates, e.g. selectedUsers [A] and list [A, B]
                // give [A, B].
                val checkMemberIds = userIds.toMutableList()
                for (userInfo in list) {
                    if (!checkMemberIds.contains(userInfo.user_id)) {
                        selectedUsers.add(userInfo)
                        checkMemberIds.add(userInfo.user_id)
                    }
                }
                refreshSendTargets()

            }
        }

        binding.bagTab.setOnClickListener(PartyGiftActionListener(this, 4))

        binding.tvCoins.text = NumberFormatter.formatCountLong(PaymentManager.accountInfo.coins)

        binding.switchAllMic.setOnClickListener(PartyGiftActionListener(this, 3))
        binding.switchAllMic.setOnCheckedChangeListener(MultiSwitchListener(this, 3))

        // Created here, before any call to refreshSendTargets or updateRingGuide, which both read
        // it.
        giftSendTargetAdapter = UserSelectAdapter(0)
        binding.rvSendTarget.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvSendTarget.adapter = giftSendTargetAdapter
        // The passed target is both a candidate and the initial selection.
        target?.let {
            selectedUsers.add(it)
            giftSendTargetAdapter.setSelectedUsers(mutableListOf(it.user_id))
        }

        // Chat receivers come from the view model's memberList. Party receivers come from the
        // occupied mic seats, skipping the target already added.
        if (showPage == "chat") {
            viewModel.getSendTargetList()
            // Its target is a receiver at once (a 1:1 chat has no family room whose members come to list).
            if (target != null) refreshSendTargets()
        } else {
            partyState?.let { session ->
                session.getMicStatuses().forEach { state ->
                    if (state.userInfo != null && state.userInfo.user_id != target?.user_id) {
                        selectedUsers.add(state.userInfo)
                    }
                }
                refreshSendTargets()
            }
        }

        giftSendNumAdapter = NumberSelectAdapter(R.layout.item_gift_send_num, null)
        binding.rvSendNum.adapter = giftSendNumAdapter
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvSendNum.layoutManager = layoutManager
        // Position 0 holds -1, and updateGiftPanel leaves the shown count unchanged while that
        // position is selected. The default is the last index (5), which shows "1".
        giftSendNumAdapter.setNewInstance(mutableListOf(-1, 100, 8, 7, 3, 1))
        giftSendNumAdapter.selectedPosition = giftSendNumAdapter.data.size - 1
        giftSendNumAdapter.notifyDataSetChanged()
        binding.tvSendNum.text =
            giftSendNumAdapter.data[giftSendNumAdapter.selectedPosition].toString()
        binding.clSendNum.setOnClickListener(PartyGiftActionListener(this, 5))
        giftSendNumAdapter.setOnItemClickListener(PartyGiftItemClickListener(this, 2))

        binding.tvCoins.setOnClickListener(PartyGiftActionListener(this, 0))
        binding.btnSend.setOnClickListener(PartyGiftActionListener(this, 1))
        binding.clExpensiveBanner.setOnClickListener(PartyGiftActionListener(this, 2))

        pagerAdapter = PartyGiftPagerAdapter(this, this)
        binding.viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current tab alive.
        binding.viewPager.offscreenPageLimit = 1
        TabLayoutMediator(binding.tabLayout, binding.viewPager, DispatchingCallback(this, 3))
            .attach()

        // Each tab gets a custom view whose name comes from the pager's sort. The name is empty
        // when the sort or its gift_type is missing, and the sort icon is hidden only for
        // "Privilege". The first tab starts in bold.
        val count = binding.tabLayout.tabCount
        for (i in 0 until count) {
            val tab = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(R.layout.item_gift_tab)

                val binding = ItemGiftTabBinding.bind(tab.customView!!)
                val sort = pagerAdapter!!.getSort(i)
                val name = if (sort == null || TextUtils.isEmpty(sort.gift_type)) {
                    ""
                } else sort.tabName

                binding.tvTabName.text = name
                binding.sortIcon.isVisible = binding.tvTabName.text.toString() != "Privilege"
                binding.tabContainer.setOnClickListener(
                    com.chad.library.adapter.base.SwitchClickListener(this, 17, tab, binding)
                )
                binding.tabContainer.tag = null
                if (i == 0) {
                    binding.tvTabName.setTypeface(null, Typeface.BOLD)
                }
            }
        }

        binding.tabLayout.addOnTabSelectedListener(PartyGiftTabListener(this))

        // The outside view materialTargetView gets the same action listener, with mode 6.
        dialog?.window?.run {
            val target = findViewById<View>(R.id.materialTargetView)
            target?.setOnClickListener(PartyGiftActionListener(this@PartyGiftDialog, 6))
        }
        dialog?.setOnKeyListener(PartyGiftKeyListener(this))

        // Restores the count position, the count text and the tab from the last send in this
        // session. Arguments checked below can still change the tab.
        partyState?.let { session ->
            session.giftChoice.apply {
                giftSendNumAdapter.selectedPosition = sendGiftNumPosition
                giftSendNumAdapter.notifyDataSetChanged()
                binding.tvSendNum.text = sendGiftNum.toString()
                binding.viewPager.setCurrentItem(tabPosition, false)
            }
        }
        colorfulAdapter = GiftPanelAdapter(0)
        binding.rvColorful.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvColorful.adapter = colorfulAdapter


        colorfulAdapter.setOnItemClickListener(PartyGiftItemClickListener(this, 1))
        // The bag argument wins over tabIndex; -1 means no tab was requested.
        val tabIndex = requireArguments().getInt("tabIndex", -1)
        val fromBag = requireArguments().getBoolean("bagTab", false)
        if (fromBag) {
            showBagTab()
        } else if (tabIndex != -1) {
            binding.viewPager.setCurrentItem(tabIndex, false)
        }

        val bannerEvent = androidx.work.n_2.m()
        bannerEvent.setPageElement("gift_banner")
        bannerEvent.setBtype("party")
        bannerEvent.setEvent("party_room")
        bannerEvent.log()

        // First-charge entry: hidden for accounts younger than 3 days and at most once a day
        val canShow = if (giftConfig.hasFirstChargeReward) {
            val createTime = LoginModel.currentUser.create_time
            if (createTime <= 0L || (TimeUtils.nowSeconds() - createTime) >= 72 * 3600L) {
                val dialogShowTime =
                    com.facebook.appevents.cloudbridge.d_2.o("first_charge_dialog_last_show_ts")
                val diff = TimeUtils.nowSeconds() - dialogShowTime
                diff >= 24 * 3600L
            } else {
                false
            }
        } else {
            false
        }
        binding.ivFirstCharge.isVisible = canShow
        binding.ivFirstCharge.setOnClickListener(DebouncedClickListener(binding.ivFirstCharge, this, 6))
    }

    /**
     * Without a fixed target, the selection is reset to the first candidate each time. The shown
     * list leaves out the current user, and the all-mic switch reflects whether every listed user
     * is selected.
     */
    fun refreshSendTargets() {
        if (target == null && selectedUsers.isNotEmpty()) {
            giftSendTargetAdapter.setSelectedUsers(mutableListOf(selectedUsers[0].user_id))
        }

        giftSendTargetAdapter.setOnItemClickListener(PartyGiftItemClickListener(this, 0))
        giftSendTargetAdapter.setNewInstance(selectedUsers.filter { !LoginModel.isCurrentUser(it.user_id) }.toMutableList())

        binding.switchAllMic.isChecked =
            giftSendTargetAdapter.getSelectedUsers().size == giftSendTargetAdapter.data.size
    }

    /**
     * Mutates the returned gift: an empty gift_type is filled from resource_type, and a colourful
     * gift takes on the chosen variant's fields. Repeated calls therefore reapply these changes to
     * the same object.
     */
    fun getSelectedGift(): Gift? {
        val fragment = getCurrentFragment()
        if (fragment is BaseGiftListFragment) {
            val gift = fragment.getSelectedGift()
            if (gift != null && gift is Gift) {
                if (TextUtils.isEmpty(gift.gift_type)) {
                    gift.gift_type = gift.resource_type
                }
                if (gift.is_colorful_gift) {
                    replaceColorfulGiftInfo(gift)
                }
                return gift
            }
        }
        return null
    }

    /**
     * The gift's original fields are stored first, then overwritten from the selected variant, or
     * from index 1 when the position is out of range. A failure such as a too-short list is
     * caught, leaving the fields unchanged.
     */
    fun replaceColorfulGiftInfo(gift: Gift) {
        gift.storeColorfulOriginInfo()
        try {
            val mainInfo = if (colorfulAdapter.selectedPosition < colorfulAdapter.data.size) {
                colorfulAdapter.data[colorfulAdapter.selectedPosition] as Gift
            } else {
                colorfulAdapter.data[1] as Gift
            }
            gift.price = mainInfo.price
            gift.group_member_level = mainInfo.group_member_level
            gift.is_v_club_resource = mainInfo.is_v_club_resource
            gift.charisma_level = mainInfo.charisma_level
            gift.wealth_level = mainInfo.wealth_level
            gift.exclusive_suit_id = mainInfo.exclusive_suit_id
            gift.thumbnail = mainInfo.thumbnail
            gift.corner_mark = mainInfo.corner_mark
            gift.fileid = mainInfo.fileid
        } catch (e: Exception) {
            androidx.core.app.k_2.x(e, StringBuilder("error: "), "replaceColorfulGiftInfo")
        }
    }

    /**
     * The bag fragment is returned while it is added; otherwise the current pager page is
     * returned. This throws once pagerAdapter has been cleared.
     */
    fun getCurrentFragment(): Fragment? {
        val fragment = bagFragment
        return if (fragment == null || !fragment.isAdded) pagerAdapter!!.getFragment(binding.viewPager.currentItem) else bagFragment!!
    }

    @Subscribe
    fun onSendGift(event: GiftProgressEvent) {
        // Forwarded only for positive counts of type 8 gifts, the same type that uses the medal
        // banner.
        if (event.count > 0 && event.gift.giftResourceType == 8 && getCurrentFragment() is BaseGiftListFragment) {
            (getCurrentFragment() as BaseGiftListFragment).onWalletUpdated(event)
        }
    }

    @Subscribe
    fun onObtainMedalEvent(event: MedalObtainEvent) {
        if (getCurrentFragment() is BaseGiftListFragment) {
            (getCurrentFragment() as BaseGiftListFragment).onObtainMedalEvent(event)
        }
    }

    @Subscribe
    fun onSendSuitGiftFinish(event: SuitGiftFinishEvent) {
        dismissAllowingStateLoss()
    }

    @Subscribe
    fun onRefreshPartyGiftTabIconEvent(events: GiftSortPair) {
        // sortId is used as the tab index. Unknown indexes are ignored, and the icon shows
        // descending, ascending or the default sort.
        val tab = binding.tabLayout.getTabAt(events.sortId) ?: return
        val sort = pagerAdapter!!.getSort(events.sortId)
        sort.localSort = events.giftSort.localSort
        val binding = ItemGiftTabBinding.bind(tab.customView!!)
        val res =
            if (sort.isSortByDesc()) {
                R.mipmap.ic_js_sort_desc
            } else if (sort.isSortByDAsc()) {
                R.mipmap.ic_js_sort_asc
            } else R.drawable.js_icon_sort

        binding.sortIcon.setImageResource(res)
    }

    @Subscribe
    fun onUpdateMedalGiftBanner(event: GiftMedalEvent) {
        // Refreshed only while the medal banner is shown for the same gift.
        if (binding.clMedalBanner.isVisible && selectedGift?.id == event.giftId) {
            updateMedalInfo(selectedGift!!)
        }
    }

    @Subscribe
    fun onPartyGiftSelectedEvent(event: GiftPayload?) {
        if (event == null || event.gift == null) {
            return
        }
        val currentFragment = getCurrentFragment()
        // Only selections tagged with the current tab's name update the panel, so events from
        // other pages are ignored.
        if (currentFragment is BaseGiftListFragment && event.tag == currentFragment.getTabName()) {
            // The gift tab's (0) choice is kept, so coming back to that tab restores it.
            if (tabPosition == 0) lastSelectedGift = event.gift
            updateGiftPanel(event.gift)
        }
    }

    /** The tab shown (tabPosition, set by PartyGiftTabListener); SwitchClickListener case 17 reads it. */
    val currentTab: Int
        get() = tabPosition

    /** The shown page's selected gift (null when it has none) becomes the panel's gift. */
    fun onGiftSelected(gift: Gift?) {
        selectedGift = gift
        updateGiftPanel(gift)
    }

    /**
     * A null gift leaves the panel unchanged. Rings hide the all-mic switch, clear it and cut a
     * multi-user selection back through toggleSelection(0, true). Rings and lotto gifts force the
     * last count option (1) and disable the count picker.
     */
    fun updateGiftPanel(gift: Gift?) {
        if (gift == null) {
            return
        }
        binding.clSwitchAllMic.isVisible = !gift.isRing
        if (gift.isRing) {
            if (binding.switchAllMic.isChecked) {
                binding.switchAllMic.isChecked = false
            }
            if (giftSendTargetAdapter.getSelectedUsers().size > 1) {
                giftSendTargetAdapter.toggleSelection(0, true)
            }
        }
        if (gift.isRing || gift.is_lotto) {
            giftSendNumAdapter.selectedPosition = giftSendNumAdapter.data.size - 1
            giftSendNumAdapter.notifyDataSetChanged()
        }

        if (giftSendNumAdapter.selectedPosition != 0) {
            binding.tvSendNum.text = giftSendNumAdapter.data[giftSendNumAdapter.selectedPosition].toString()
        }
        binding.clSendNum.isEnabled = !(gift.isRing || gift.is_lotto)
        binding.ivShowNumChoice.visibility = if (gift.isRing || gift.is_lotto) View.INVISIBLE else View.VISIBLE
        binding.rvColorful.isVisible =
            gift.is_colorful_gift && !gift.colorful_list.isNullOrEmpty()
        if (binding.rvColorful.isVisible) {
            val event = EventFactory.create("party_room", "gift_list_banner_color", "party")
            event.addParam("gift_id", gift.id)
            event.log()
            // Each variant takes the parent gift's name. The adapter is replaced only when the
            // list differs, which keeps the current selection.
            gift.colorful_list.forEach {
                it.name = gift.name
            }
            if (gift.colorful_list != colorfulAdapter.data) {
                colorfulAdapter.setNewInstance(gift.colorful_list.toMutableList<Any>())
            }
            val selectRId =
                partyState?.giftChoice?.colorful_select_r_id

            // A variant saved in the session is restored once; an unknown id falls back to 0, and
            // the saved id is cleared so later selections are not overridden.
            if (!selectRId.isNullOrEmpty()) {
                colorfulAdapter.selectedPosition = (colorfulAdapter.data.indexOfFirst { (it as Gift).id == selectRId }).takeIf { it >= 0 } ?: 0
                colorfulAdapter.notifyDataSetChanged()
                partyState?.giftChoice?.colorful_select_r_id = ""
                binding.rvColorful.scrollToPosition(colorfulAdapter.selectedPosition)
            }
            // Only the normal gift page gets the variant's data copied into the gift and a refresh
            // of its list.
            val tabFragment = pagerAdapter?.getFragment(tabPosition)
            if (tabFragment is PartyGiftChildFragment) {
                replaceColorfulGiftInfo(gift)
                tabFragment.giftAdapter?.notifyItemChanged(
                    colorfulAdapter.selectedPosition
                )
            }
        }

        // The banners are rebuilt last, after the receiver and count changes above.
        switchPanel(1, gift)
    }

    /**
     * Does nothing while the bag is already added. Otherwise it clears the tab selection visuals
     * and places a new bag fragment in children_fragment. The pager is made invisible, not gone,
     * so its layout space stays.
     */
    fun showBagTab() {
        if (bagFragment != null && bagFragment!!.isAdded) {
            return
        }
        val tabLayoutChild = binding.tabLayout.getChildAt(0)
        if (tabLayoutChild is ViewGroup) {
            tabLayoutChild.children.forEach {
                it.isSelected = false
            }
            binding.tabLayout.setSelectedTabIndicator(null)
            binding.tabLayout.selectTab(null, true)
            tabLayoutChild.invalidate()
        }
        val fragment = PartyBagChildFragment()
        val args = Bundle()
        args.putString("targetGiftId", targetGiftId)
        fragment.arguments = args
        bagFragment = fragment
        childFragmentManager.beginTransaction()
            .replace(R.id.children_fragment, bagFragment!!)
            .commitAllowingStateLoss()
        binding.switchAllMic.isChecked =
            giftSendTargetAdapter.getSelectedUsers().size == giftSendTargetAdapter.data.size
        binding.viewPager.visibility = View.INVISIBLE
        binding.bagTab.isSelected = true
        binding.clSwitchAllMic.visibility = View.VISIBLE
    }
}
