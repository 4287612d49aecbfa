/*
 * Routes item clicks from many lists through one listener: the kind number passed at construction
 * picks a branch of a single when, and that branch casts target to the type it expects and acts on
 * it. Most branches change selection state held by the target, such as a position, a flag on each
 * data item or a set of ids, and then refresh an adapter so the list redraws. Other branches log a
 * tracking event and then open a screen, a dialog or a purchase flow. The dispatcher keeps no
 * state beyond its two constructor values, so kind and target must be paired when it is built. A
 * target of the wrong type throws ClassCastException on the first click, and any kind outside 0 to
 * 25 goes to the candidate-picking branch at the end.
 */
package com.sylabex.bill

import analytics.TrackHelper
import bus.EventHub
import choices.ChoiceListDialog
import events.AdEvent
import helper.DialogHelper
import listener.ItemClickListener
import com.sylabex.party.manager.PartyMessageSender
import nav.DialogLauncher
import nav.Router
import ofo.diamond.NavigationSource
import app.util.ToastAndJsonUtils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.core.os.bundleOf

import com.android.billingclient.api.BillingClient
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.family.FamilyMember
import com.sylabex.family.FamilyMemberAdapter
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.TrackEvent
import com.sylabex.ofo.business.change.ChangeLanguageActivity
import com.sylabex.ofo.business.change.LocEntity
import com.sylabex.ofo.business.chat.dialog.ProfileCardCoverPreviewDialogFragment
import com.sylabex.ofo.business.chat.family.FamilyMemberProfileDialog
import com.sylabex.ofo.business.chat.views.ProfileCardView
import com.sylabex.ofo.business.home.boost.BuyBoostTimesDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.StepAvatarFragment
import com.sylabex.party.PartyModel
import com.sylabex.party.activity.PartyActivityFragment
import com.sylabex.party.bgshop.PartyBgShopActivity
import com.sylabex.party.dailytask.PartyDailyTaskListActivity
import com.sylabex.party.dailytask.PartyDailyTasksDialog
import com.sylabex.party.dialog.animation.AvatarAnimAdapter
import com.sylabex.party.dialog.home.ChangeAvatarAdapter
import com.sylabex.party.dialog.mine.BioMentionDialog
import com.sylabex.party.dialog.mine.PartyEditBadgeDialog
import com.sylabex.party.dialog.mine.PartyEditTitleDialog
import com.sylabex.party.entity.DailyTaskItemInfo
import com.sylabex.party.entity.MemberBadgeInfo
import com.sylabex.party.gift.suit.PartySendSuitDialog
import com.sylabex.party.lucky.LuckyBagGiftAdapter
import com.sylabex.party.lucky.LuckyBagItemAdapter
import com.sylabex.party.lucky.LuckyBagOptionAdapter
import com.sylabex.party.ranking.ToastUtil
import com.sylabex.party.vote.PartyVoteByOptionDialog
import com.sylabex.party.vote.PartyVoteByPersonDialog
import com.sylabex.party.vote.PartyVoteChooseCandidates
import com.sylabex.party.vote.VoteInputDialog
import com.sylabex.party.vote.VoteOptionCallback

/**
 * Item click handler shared by several lists: [kind] picks the handler and [target] is the object it acts on.
 */
class ClickDispatcher(val target: Any, val kind: Int) : ItemClickListener {
    /**
     * The adapter argument is read only in the language branch; every other branch reads its rows
     * through target. Many branches index with position without a bounds check, so a position
     * outside the data throws there.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Branches 0, 7, 8, 9 and 20 do nothing but pass the position to a selection method on
            // the target.
            0 -> {
                (target as BuyAccostTimesDialog).selectPosition(position)
            }
            // The product is selected before the StepClickListener instance is posted to the
            // default EventHub, so the event goes out after the selection has changed.
            1 -> {
                (target as PaymentWalletFragment).let { fragment ->
                    fragment.selectProduct(position)
                    EventHub.getDefault().post(StepClickListener())
                }
            }
            // Logs a click that names the tapped method, every method in display order and the
            // tapped index. Position 0 then starts a Play Billing purchase, and any other position
            // inside the list asks the view model for a Coda id for that method.
            2 -> {
                (target as StartPayDialog).let { dlg ->
                    val param = TrackEvent("click")
                    param.putString("page_name", "recharge_more_methods")
                    param.putString("campaign", "recharge")
                    param.putString(
                        "page_element",
                        dlg.adapter!!.data[position].name
                    )
                    // The order value is the list's toString form, so three methods give a string
                    // like "[A, B, C]".
                    param.putString(
                        "recharge_method_order",
                        dlg.adapter!!.data.map { it.name }
                            .toString()) //弹窗内展示的的支付方式，按照展示顺序排序
                    // The index is logged as text, so the third row is sent as "2".
                    param.putString("order", position.toString())
                    param.track()

                    // Row 0 is handled as the Google Play entry and goes through PaymentManager
                    // with the product's skuDetails.
                    if (position == 0) {
                        val result = PaymentManager.launchPurchase(dlg.context, dlg.product!!.skuDetails)
                        // On a non-OK response, a product with more than zero diamonds shows the
                        // billing debug message and leaves the dialog open. With zero or fewer
                        // diamonds the dialog closes and an AdEvent is posted instead.
                        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                            if (dlg.product!!.diamonds > 0) {
                                ToastAndJsonUtils.showToast(dlg.context, result.debugMessage)
                            } else {
                                dlg.dismiss()
                                EventHub.getDefault().post(AdEvent())
                            }
                        } else {
                            // The dialog closes only when the launch response is OK.
                            dlg.dismiss()
                        }

                        // This event is tracked after both outcomes above, so the response code is
                        // recorded whether or not the launch succeeded.
                        val param = androidx.core.app.k_2.f("start_google_pay", "page_name", "payment")
                        param.putString("dollars", dlg.product!!.skuDetails?.a())
                        param.putString("coins", dlg.product!!.skuDetails.toString())
                        param.putInt(result.responseCode, "google_pay_responseCode")
                        param.putString("campaign", "recharge")
                        param.track()
                    } else if (position > 0 && position < (dlg.adapter!!.data.size)) {
                        com.bumptech.glide.e_2.P(view, 0.9f)
                        val info = dlg.adapter!!.data[position]

                        // While the loading dialog is visible the click returns from onItemClick
                        // at once, so a repeated tap sends no second getCodaId call and logs no
                        // second event.
                        dlg.loadingDialog?.let {
                            if (it.isVisible) {
                                return
                            }
                        }

                        // The loading dialog is shown only when both the context and the dialog
                        // are non-null.
                        dlg.context?.let {
                            dlg.loadingDialog?.let { it1 -> DialogHelper.show(it, it1) }
                        }

                        val param = androidx.core.app.k_2.f("get_coda_pay_setting", "page_name", "payment")
                        param.putString("dollars", dlg.product!!.skuDetails?.a())
                        param.putString("coins", dlg.product!!.skuDetails.toString())
                        param.putString("pay_method_name", info.name)
                        param.putString("campaign", "recharge")
                        param.track()

                        // A missing product or skuDetails sends an empty string as the first
                        // argument.
                        dlg.viewModel.getCodaId(
                            dlg.product?.skuDetails?.d() ?: "",
                            info.name
                        )
                    }
                }
            }
            // Opens the user page for the tapped member's user_id. userInfo is asserted non-null,
            // so a member without it throws.
            3 -> {
                (target as FamilyMemberAdapter).let { memberAdapter ->
                    val userInfo = (memberAdapter.data[position] as FamilyMember).userInfo!!
                    (Router.build("/party/user").putExtra("id", userInfo.user_id)
                            as com.didi.drouter.router.h_2).A(null)
                }
            }

            // Reads the row from the adapter passed in rather than from the activity's own
            // adapter, and ignores a row that is not a LocEntity. The chosen locale is stored on
            // the activity's adapter, and the whole list redraws to move the mark.
            4 -> {
                (target as ChangeLanguageActivity).let { activity ->
                    val entity = adapter.data[position] as? LocEntity

                    entity?.let {
                        activity.adapter.item = it.locale
                        activity.adapter.notifyDataSetChanged()
                    }
                }
            }

            5 -> {
                (target as FamilyMemberProfileDialog).run {
                    // The bounds check makes a stale position a no-op instead of an exception.
                    if (position >= 0 && position < wearedAdapter.value.data.size) {
                        val item = wearedAdapter.value.data[position] as Medal
                        com.google.gson.internal.b_2.m(requireActivity(), item)
                    }
                }
            }
            // Runs only when the shown user has photos. The preview opens at position + 1, so the
            // first row opens index 1. A missing user id is logged and passed as an empty string.
            6 -> {
                (target as ProfileCardView).let { cardView ->
                    cardView.userInfo?.photos?.let {
                        val param = com.applovin.exoplayer2.e.i.A_2.g(
                            "profile_card",
                            "non_front",
                            "social"
                        )
                        param.putString("other_user_id", cardView.userInfo?.user_id ?: "")
                        param.track()

                        val fragment = ProfileCardCoverPreviewDialogFragment()
                        fragment.arguments = bundleOf(
                            "photos" to it,
                            "index" to (position + 1),
                            "user_id" to (cardView.userInfo?.user_id ?: "")
                        )
                        DialogHelper.show(cardView.context, fragment)
                    }
                }
            }
            7 -> {
                (target as BuyBoostTimesDialog).setSelectedTimes(position)
            }
            8 -> {
                (target as NavigationSource).selectItem(position)
            }
            9 -> {
                (target as ChoiceListDialog).selectItem(position)
            }
            // Keeps a single selection by clearing the first selected avatar found and then
            // marking the tapped one. The break relies on at most one avatar being selected.
            // Tapping the current avatar clears it and then sets it again.
            10 -> {
                (target as StepAvatarFragment).run {
                    for (data in avatarList) {
                        if (data.selected) {
                            data.selected = false
                            break
                        }
                    }
                    avatarList[position].selected = true
                    virtualAvatarAdapter.B(avatarList)
                    // The chosen avatar's field becomes fileId, and the title text is enabled once
                    // any avatar has been picked.
                    fileId = avatarList[position].field
                    binding.titleText.isEnabled = true
                    // The select prompt and the change view are hidden only on the first pick,
                    // because isFirstSelect stays false after that.
                    if (isFirstSelect) {
                        isFirstSelect = false
                        binding.ivAvatarSelect.visibility =
                            View.GONE
                        binding.tvChange.visibility =
                            View.GONE
                    }
                }
            }
            11 -> {
                (target as PartyActivityFragment).run {
                    // getOrNull means that a list not yet loaded, or a position past its end, does
                    // nothing.
                    val entity = viewModel.activityListLiveData.value?.first?.getOrNull(position)
                    entity?.let {
                        com.google.gson.internal.b_2.e(requireContext(), it.id)
                    }
                }
            }
            // Tapping the sort that is already selected returns early, which skips the redraw and
            // a second selectGift call.
            12 -> {
                (target as PartyBgShopActivity).run dlg@{
                    if (sortAdapter.selectedPosition == position) {
                        return@dlg
                    }
                    sortAdapter.selectedPosition = position
                    sortAdapter.notifyDataSetChanged()
                    selectGift(sortAdapter.data[position])
                }
            }
            // A claim_status of 0 opens the task and finishes this activity, and 1 claims it
            // through the view model. Any other status is ignored.
            13 -> {
                (target as PartyDailyTaskListActivity).run {
                    val info = adapter.data[position] as DailyTaskItemInfo
                    when (info.claim_status) {
                        0 -> {
                            PartyDailyTasksDialog.goToTask(
                                this,
                                info.task_enum_value
                            )
                            finish()
                        }
                        1 -> {
                            viewModel.claimTask(info.task_enum_value)
                        }
                    }
                }
            }
            // Same status rules as the task list activity, except that this dialog closes with
            // dismissAllowingStateLoss and claims through its view model delegate.
            14 -> {
                (target as PartyDailyTasksDialog).run {
                    val info = adapter.data[position] as DailyTaskItemInfo
                    when (info.claim_status) {
                        0 -> {
                            PartyDailyTasksDialog.goToTask(
                                requireActivity(),
                                info.task_enum_value
                            )
                            dismissAllowingStateLoss()
                        }
                        1 -> {
                            viewModelDelegate.value.claimTask(info.task_enum_value)
                        }
                    }
                }
            }
            // A dimmed adapter ignores every click.
            15 -> {
                (target as AvatarAnimAdapter).run {
                    if (isDimmed) {
                        return@run
                    }
                    // Without a current session, neither the click event nor the
                    // animation message goes out.
                    PartyModel.getInstance().currentSession?.let { session ->
                        session.chatManager.let { proxy ->
                            val anim = data[position]
                            val param = TrackHelper.create(
                                "click",
                                "page_name", "on_mic_emoji_list",
                                "page_element", "on_mic_emoji"
                            )
                            param.putString("campaign", "party")
                            param.putString("name", anim.getName())
                            param.track()
                            // The animation goes out with the mic index that the chat manager
                            // finds for the current user.
                            PartyMessageSender.sendAvatarAnim(proxy.findSelfMicIndex(), anim)
                        }
                    }
                }
            }
            // Only the stored index changes, and the whole list redraws so the old and new rows
            // both update.
            16 -> {
                (target as ChangeAvatarAdapter).run {
                    selectedPosition = position
                    notifyDataSetChanged()
                }
            }
            // The tapped row is always repainted white. Mode 1 is a single pick: the user is
            // appended, the whole list goes to the listener and the dialog closes. Mode 2 toggles
            // the user with a limit of maxCount. Any other mode only repaints the row.
            17 -> {
                (target as BioMentionDialog).run {
                    val userInfo = getFriendAdapter().data[position] as UserInfo
                    view.background = ColorDrawable(Color.WHITE)
                    val selectModeVal = selectMode
                    val selectedUsersVal = selectedUsers
                    when (selectModeVal) {
                        1 -> {
                            selectedUsersVal.add(userInfo)
                            listener?.onSelectUsers(selectedUsersVal)
                            dismissAllowingStateLoss()
                        }
                        2 -> {
                            // Users are matched by virtual_uid rather than by object identity, so
                            // a different UserInfo instance for the same user still removes the
                            // selection.
                            if (selectedUsersVal.any { it.virtual_uid == userInfo.virtual_uid }) {
                                val index = selectedUsersVal.indexOfFirst {
                                    it.virtual_uid == userInfo.virtual_uid
                                }
                                selectedUsersVal.removeAt(index)
                            } else {
                                // 已选中用户数 到达上限
                                if (selectedUsersVal.size == maxCount) {
                                    ToastUtil.show(
                                        getString(R.string.party_max_targets_of_atten)
                                    )
                                } else {
                                    selectedUsersVal.add(userInfo)
                                }
                            }
                            // The icon shows whenever one or more users are selected. Both
                            // adapters redraw so the selected strip and the friend list agree.
                            binding.iconView.visibility =
                                if (selectedUsersVal.size > 0) View.VISIBLE else View.GONE
                            updateConfirmButton()
                            selectedAdapterLazy.value.notifyDataSetChanged()
                            getFriendAdapter().notifyDataSetChanged()
                        }
                    }
                }
            }
            // Toggles the badge's party_id in selectedPartyIds with a limit of 3. For example,
            // with 3 chosen, tapping an unchosen badge shows the toast and returns before the
            // redraw, while tapping a chosen one removes it and leaves 2.
            18 -> {
                (target as PartyEditBadgeDialog).run dlg@{
                    val item = this.adapter.data[position] as MemberBadgeInfo
                    selectedPartyIds.let {
                        if (it.contains(item.party_id)) {
                            it.remove(item.party_id)
                        } else {
                            if (it.size >= 3) {
                                ToastUtil.show("Can only select 3 badges at most")
                                return@dlg
                            }
                            it.add(item.party_id)
                        }
                    }
                    this.adapter.notifyDataSetChanged()
                }
            }
            // Same toggle for titles keyed by r_id, with a limit of 10. At the limit, an add shows
            // the reward-full toast and skips the redraw.
            19 -> {
                (target as PartyEditTitleDialog).run dlg@{
                    val item = this.adapter.data[position] as PartyUserTitle
                    if (titles.contains(item.r_id)) {
                        titles.remove(item.r_id)
                    } else {
                        if (titles.size >= 10) {
                            ToastUtil.show(getString(R.string.game_reward_full_toast))
                            return@dlg
                        }
                        titles.add(item.r_id)
                    }
                    this.adapter.notifyDataSetChanged()
                }
            }
            20 -> {
                (target as PartySendSuitDialog).run {
                    giftSendTargetAdapter.select(position)
                }
            }
            // A single pass over the data leaves only the tapped option selected and clears every
            // other one.
            21 -> {
                (target as LuckyBagOptionAdapter).run {
                    for (i in data.indices) {
                        data[i].selected = position == i
                    }
                    notifyDataSetChanged()
                }
            }
            // Same single-selection pass as the option adapter, applied to lucky bag items.
            22 -> {
                (target as LuckyBagItemAdapter).run {
                    for (i in data.indices) {
                        data[i].selected = i == position
                    }
                    notifyDataSetChanged()
                }
            }
            // Each group's selected flag is copied onto all of its giftItemList entries, so a
            // whole group is selected or cleared together.
            23 -> {
                (target as LuckyBagGiftAdapter).run {
                    for (i in data.indices) {
                        val info = data[i]
                        info.selected = i == position
                        info.giftItemList.forEach {
                            it.selected = info.selected
                        }
                    }
                    notifyDataSetChanged()
                }
            }
            24 -> {
                (target as PartyVoteByOptionDialog).run {
                    // The last row opens a VoteInputDialog whose callback gets this dialog, the
                    // position and 0. Every other row is selected in the vote adapter.
                    if (position == voteAdapter!!.data.size - 1) {
                        context?.let {
                            DialogLauncher.show(
                                it,
                                VoteInputDialog().apply {
                                    onConfirm = VoteOptionCallback(this@run, position, 0)
                                })
                        }
                    } else {
                        voteAdapter?.select(position)
                    }
                }
            }
            25 -> {
                (target as PartyVoteByPersonDialog).run {
                    // Same as the option vote, but the callback is given 1 instead of 0.
                    if (position == voteAdapter!!.data.size - 1) {
                        context?.let {
                            DialogLauncher.show(
                                it,
                                VoteInputDialog().apply {
                                    onConfirm = VoteOptionCallback(this@run, position, 1)
                                })
                        }
                    } else {
                        voteAdapter?.select(position)
                    }
                }
            }
            else -> {
                (target as PartyVoteChooseCandidates).let { fragment ->
                    fragment.candidateAdapter?.run {
                        // Reached by every kind outside 0 to 25. The tapped candidate's
                        // virtual_uid is toggled in selectedUserIds with a limit of 50, and a
                        // position outside the data is ignored.
                        if (position in (0 until data.size)) {
                            val userSet = selectedUserIds
                            if (userSet.contains(data[position].virtual_uid)) {
                                userSet.remove(data[position].virtual_uid)
                                notifyDataSetChanged()
                            } else {
                                // At 50 ids an add is refused with a toast and the list does not
                                // redraw. A removal always redraws.
                                if (userSet.size >= 50) {
                                    ToastUtil.show(m().getString(R.string.party_to_the_upper_limit))
                                } else {
                                    userSet.add(data[position].virtual_uid)
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    }

                    // The confirm button is updated after every click in this branch, even when
                    // the adapter is null or nothing changed.
                    fragment.updateConfirmButton()
                }
            }
        }
    }
}
