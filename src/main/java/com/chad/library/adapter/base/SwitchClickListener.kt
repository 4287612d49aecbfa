/*
 * Implements one click listener that serves many unrelated click sites. Each instance stores a
 * case id and three untyped arguments, and onClick switches on that id, casts the arguments to the
 * types that case expects, and runs that case's action. Arguments are matched by position and
 * checked only when a click happens. A wrong type or order at construction therefore shows up
 * later as a ClassCastException inside onClick. The listener keeps no state beyond its four final
 * fields, and every change it makes goes into the objects it was given.
 */
package com.chad.library.adapter.base

import databinding.ActivityPartyChatBinding
import app.ui.binding.GuideTipBinding
import app.ui.binding.ItemFindMyOneCardBinding
import app.ui.binding.ItemGiftTabBinding
import app.ui.binding.ItemRedemptionStoreBinding
import app.helper.AppHelper
import app.language.PartyListAdapter

import analytics.EventHelper
import audio.PreviewPlayer
import common.AppContextHolder
import conversation.ConversationSelectAdapter
import helpers.RouterHelper
import helpers.ViewFinder
import pag.PagHelper
import tips.TipsToast

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.work.n_2

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.valdator.app.ad.ui.H5DialogLauncher
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.bill.MenuClickListener as IndexedClickListener
import com.sylabex.bill.TabAdapter
import com.sylabex.compat.DensityUtils
import com.sylabex.family.FamilyMemberDialog
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.analyse.AnalyticsEvent
import com.sylabex.ofo.business.chat.entity.OfficialMessagePicBean
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.business.chat.message.OfficialMessageProvider
import com.sylabex.ofo.business.chat.message.OfoOfficialMessage
import com.sylabex.ofo.business.chat.views.OverlayRemoveClickListener
import com.sylabex.ofo.business.chat.views.MaskLayoutParams
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.home.adapter.ReportImageAdapter
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.tipsdialog.RecommendAdapter
import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.StepSiftFragment
import com.sylabex.ofo.business.match.fragments.MatchProfileDialog
import com.sylabex.ofo.business.profile.EditPerferFragment
import tracker.ActivityTracker as ActivityStack
import com.sylabex.ofo.util.ContextUtils
import com.sylabex.party.ImagePreviewRouter
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.actions.PartyLockDialog
import com.sylabex.party.dailytask.PartyDailyTaskListActivity
import com.sylabex.party.dailytask.RedemptionStoreAdapter
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.RedemptionStoreItemInfo
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import com.sylabex.party.findmyone.NoOpPagAnimationListener
import com.sylabex.party.findmyone.RecommendInfo
import com.sylabex.party.gift.PartyGiftDialog
import com.sylabex.party.gift.fragments.BaseGiftChildFragment
import com.sylabex.party.gift.fragments.GiftSortListener
import com.sylabex.party.gift.fragments.PartnerGiftChildFragment
import com.sylabex.party.gift.fragments.PartyCpGiftChildFragment
import com.sylabex.party.gift.fragments.PartyRingChildFragment
import com.sylabex.party.im.MicUserConversationInfo
import com.sylabex.party.info.PartyMemberFragment
import com.sylabex.party.message.custom.GiftMessageProvider
import com.sylabex.party.music.CloudMusicAdapter
import com.sylabex.party.music.CloudMusicFragment
import com.sylabex.party.music.entity.CloudMusic
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.ranking.RankingAdapter
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.ranking.entity.RoomRankEntry
import com.sylabex.party.util.MusicDownloader
import com.sylabex.third.voice.VoiceManager
import com.youth.banner.holder.BannerImageHolder

import io.rong.imkit.usermanage.group.follows.GroupFollowsFragment
import io.rong.imkit.usermanage.group.follows.GroupFollowsViewModel
import io.rong.imkit.usermanage.group.manage.GroupManagementFragment
import io.rong.imkit.usermanage.group.managerlist.GroupManagerListFragment
import io.rong.imkit.usermanage.group.managerlist.GroupManagerListViewModel
import io.rong.imkit.usermanage.group.memberselect.GroupMemberSelectionFragment
import io.rong.imkit.usermanage.group.memberselect.GroupMemberSelectionViewModel
import io.rong.imkit.usermanage.group.name.GroupNameFragment
import io.rong.imkit.usermanage.group.name.GroupNameViewModel
import io.rong.imkit.usermanage.group.notice.GroupNoticeFragment
import io.rong.imkit.usermanage.group.notice.GroupNoticeViewModel
import io.rong.imkit.usermanage.interfaces.OnActionClickListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.GroupInfo

import java.io.File

import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.jvm.internal.s_2

import org.libpag.PAGImageView

/**
 * One listener class covers every case, so adding a case means adding a branch to onClick and
 * picking a constructor whose argument order matches the casts in that branch.
 */
class SwitchClickListener : android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value that is not matched explicitly, including values
     * above 28, falls through to the final else branch.
     */
    @JvmField
    val caseId: Int

    /**
     * The names firstArg, secondArg and thirdArg only give slots. Each branch casts them to its
     * own types, so the same slot holds an adapter in one case and a view or a fragment in
     * another.
     */
    @JvmField
    val secondArg: Any?

    @JvmField
    val thirdArg: Any?

    @JvmField
    val firstArg: Any?

    constructor(secondArg: PartyMultiTypeAdapter, thirdArg: MicUserConversationInfo, firstArg: BaseViewHolder) {
        // This typed constructor is the only one that fixes the case id. Case 18 expects exactly
        // these three types, so a caller cannot pass them in the wrong slots.
        caseId = 18
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.firstArg = firstArg
    }

    /**
     * Generic form that takes the case id second. The caller must place each object in the slot
     * that the chosen branch casts it from.
     */
    constructor(firstArg: Any?, caseId: Int, secondArg: Any?, thirdArg: Any?) {
        this.caseId = caseId
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Differs from the previous constructor only in parameter order and in forcing the first slot
     * to be a BaseViewHolder. It suits the row cases whose first cast is a view holder.
     */
    constructor(secondArg: Any?, firstArg: BaseViewHolder, thirdArg: Any?, caseId: Int) {
        this.caseId = caseId
        this.secondArg = secondArg
        this.firstArg = firstArg
        this.thirdArg = thirdArg
    }

    /**
     * The clicked view v is used only by some branches: cases 10 and 12 compare against it, cases
     * 14 and 16 take its context, and cases 0 and 24 onward pass it on.
     */
    override fun onClick(v: View) {
        // Each branch reads its arguments afresh on every click. State such as adapter positions
        // is therefore taken at click time, not when the listener was built.
        when (caseId) {
            0 -> {
                val viewHolder = firstArg as BaseViewHolder
                val adapter = secondArg as BaseProviderMultiAdapter<Any?>
                val eventHook = thirdArg as BaseItemProvider<Any?>
                // Position -1 is what RecyclerView reports for a holder that is no longer bound,
                // so such a click is dropped.
                val position = viewHolder.getBindingAdapterPosition()
                if (position == -1) return
                // Skip the header row when mapping to the data index
                val targetPosition: Int = position - (if (adapter.hasHeaderLayout()) 1 else 0)
                // Worked example: with a header, adapter position 3 maps to data index 2, and the
                // provider receives that index together with the matching item.
                eventHook.d(viewHolder, v, adapter.data.get(targetPosition), targetPosition)
            }

            18 -> {
                val adapter = secondArg as PartyMultiTypeAdapter
                val data = thirdArg as MicUserConversationInfo
                val holder = firstArg as BaseViewHolder
                // Uses the absolute adapter position, so the reported index counts any rows that
                // come before this adapter in a concatenated list.
                adapter.onItemClick.invoke(data.targetId, holder.absoluteAdapterPosition)
            }

            19 -> {
                val adapter = secondArg as PartyListAdapter
                val holder = firstArg as BaseViewHolder
                val listener = thirdArg as PartyMemberFragment
                // Toggles membership of this row's position in the adapter's selected set, so a
                // second tap removes a position the first tap added.
                if (adapter.selectedPositions.contains(holder.absoluteAdapterPosition)) {
                    adapter.selectedPositions.remove(holder.absoluteAdapterPosition)
                } else {
                    adapter.selectedPositions.add(holder.absoluteAdapterPosition)
                }
                // The fragment is refreshed after the set changes so it sees the new selection.
                // Only then is this single row redrawn.
                listener.refreshSelectState()
                adapter.notifyItemChanged(holder.absoluteAdapterPosition)
            }


            1 -> {
                val data = firstArg as TabAdapter
                val callback = secondArg as String
                val def = thirdArg as String
                // The callback runs before selectedType is replaced, so while it runs the adapter
                // still reports the previous selection. notifyDataSetChanged then redraws every
                // tab against the new one.
                data.onTabSelected.invoke(callback, def)
                data.selectedType = callback
                data.notifyDataSetChanged()
            }


            2 -> {
                val data = firstArg as FamilyMemberDialog
                val callback = secondArg as LitCornerImageView
                val def = thirdArg as UserInfo
                // Two different ids are in play here: the family path uses user_id plus the family
                // id of the current voice room, while the other path routes by virtual_uid.
                if (data.source == "family_group") {
                    val session = FamilyVoiceHelper.getInstance().session
                    // Without an active family voice session this branch does nothing, and no
                    // fallback route is taken.
                    if (session != null) {
                        val context = callback.context
                        AppHelper.showFamilyMemberProfile(context, def.user_id, session.room.familyId)
                    }
                } else {
                    RouterHelper.build("/party/user").putExtra("id", def.virtual_uid).start(null)
                }
            }


            3 -> {
                val data = firstArg as TextView
                val callback = secondArg as ConversationSelectAdapter
                val def = thirdArg as Conversation

                // Restyles the tapped label before reporting the change. The listener is always
                // told true here, unlike case 5, which reports a toggled state.
                data.setTextColor(Color.parseColor("#D1D6E0"))
                data.background = data.context.getDrawable(2131231108)
                callback.listener.onSelectChanged(true, def)
            }


            4 -> {
                val data = firstArg as ConversationSelectAdapter
                val callback = secondArg as UserInfo
                val def = thirdArg as Conversation

                data.listener.onUserClick(callback, def)
            }


            5 -> {
                val data = firstArg as ImageView
                val callback = secondArg as ConversationSelectAdapter
                val def = thirdArg as Conversation

                // Flips the image's selected state, then reports that new state, so the listener
                // and the view stay in step.
                data.isSelected = !data.isSelected
                callback.listener.onSelectChanged(data.isSelected, def)
            }


            6 -> {
                val data = firstArg as OfficialMessageProvider
                val callback = secondArg as OfoOfficialMessage
                val def = thirdArg as OfficialMessagePicBean?

                val activity = ActivityStack.getTopActivity()
                // With no top activity there is no preview, but the button click is still tracked
                // below.
                if (activity != null) {
                    val fileid = def?.fileid
                    // Full URLs are used as they are, bare file ids go through the image endpoint
                    val url = if (fileid != null && fileid.startsWith("http", false)) {
                        fileid
                    } else {
                        "https://media.example/api/sns/v1/ofo/simage/" + def?.fileid
                    }
                    ImagePreviewRouter.open(activity, url)
                }
                OfficialMessageProvider.trackButtonClick(null, callback)
            }


            7 -> {
                val data = firstArg as ViewGroup
                val callback = secondArg as MaskView
                val def = thirdArg as View

                // The current mask is removed from its parent first. It stays removed even if no
                // activity is found below and no new mask is added.
                data.removeView(callback)
                val activity = ContextUtils.getActivity(def.context)
                if (activity != null) {
                    val group = activity.window.decorView as ViewGroup
                    // Dims the window and cuts out a rounded hole around the target view
                    val maskView = MaskView(activity, PorterDuffXfermode(PorterDuff.Mode.CLEAR))
                    maskView.setFullingColor(-16777216)
                    maskView.setFullingAlpha(153)
                    maskView.setHighTargetCorner(DensityUtils.dp2px(AppContextHolder.get(), 12.0f))
                    maskView.setHighTargetGraphStyle(0)
                    val groupLocation = IntArray(2)
                    group.getLocationInWindow(groupLocation)
                    val targetLocation = IntArray(2)
                    def.getLocationInWindow(targetLocation)
                    val rect = Rect()
                    val padding = DensityUtils.dp2px(AppContextHolder.get(), 5.0f)
                    // The target's window rectangle is grown by the padding on every side. For
                    // example, a target at (100, 200) sized 50×40 with a 10 px padding gives (90,
                    // 190, 160, 250).
                    rect.set(
                        targetLocation[0] - padding,
                        targetLocation[1] - padding,
                        def.measuredWidth + targetLocation[0] + padding,
                        def.measuredHeight + targetLocation[1] + padding
                    )
                    // Converts window coordinates into the decor view's own coordinates, because
                    // the mask is drawn inside that decor view.
                    rect.offset(-groupLocation[0], -groupLocation[1])
                    maskView.setTargetRect(rect)
                    val inflater = LayoutInflater.from(activity)
                    val root = inflater.inflate(2131558546, null, false)
                    // missingId always holds the id of the next child to look up. If any lookup
                    // returns null, the exception below names the first missing view.
                    var missingId = 2131362564
                    val titleView = ViewFinder.findChildViewById(2131362564, root) as TextView?
                    if (titleView != null) {
                        missingId = 2131364424
                        val confirmView = ViewFinder.findChildViewById(2131364424, root) as TextView?
                        if (confirmView != null) {
                            missingId = 2131364496
                            val contentView = ViewFinder.findChildViewById(2131364496, root) as TextView?
                            if (contentView != null) {
                                missingId = 2131365639
                                val arrowView = ViewFinder.findChildViewById(2131365639, root) as ImageView?
                                if (arrowView != null) {
                                    val binding = GuideTipBinding(
                                        root as ConstraintLayout, titleView, confirmView, contentView, arrowView, 1
                                    )
                                    // The confirm button gets a listener built from the decor view
                                    // and this new mask, so it acts on the overlay created here
                                    // rather than on the one removed above.
                                    confirmView.setOnClickListener(OverlayRemoveClickListener(group, maskView, 1))
                                    val tipView = binding.root
                                    val params = MaskLayoutParams(s_2.h(271.0f), s_2.h(175.0f))
                                    params.offsetX = 0
                                    params.offsetY = 0
                                    params.anchor = 4
                                    params.gravity = 48
                                    tipView.layoutParams = params
                                    maskView.addView(tipView)
                                    // The mask itself gets its own click listener, so taps outside
                                    // the tip are handled separately from the confirm button.
                                    maskView.setOnClickListener(IndexedClickListener(11))
                                    group.addView(maskView)
                                    // Returning here is the only successful exit. Reaching the
                                    // throw below means one of the four child views was not found
                                    // in the inflated layout.
                                    return
                                }
                            }
                        }
                    }
                    val resourceName = root.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }


            8 -> {
                val data = firstArg as BaseViewHolder
                val callback = secondArg as ReportImageAdapter
                val def = thirdArg as ReportImageInfo

                // An unbound holder reports -1 and is ignored. Otherwise the order is: remove the
                // image at the position, notify the listener, then bring the add tile back.
                if (data.absoluteAdapterPosition >= 0) {
                    callback.y(data.absoluteAdapterPosition)
                    val listener = callback.onImageClick
                    if (listener != null) {
                        // The listener receives the clicked image's info after the adapter has
                        // already been updated at that position.
                        listener.invoke(def)
                    }
                    callback.addPlaceholderIfNeeded()
                }
            }


            9 -> {
                val data = firstArg as BaseViewHolder
                val callback = secondArg as RecommendBean
                val def = thirdArg as RecommendAdapter

                callback.isSelected = !callback.isSelected
                // The marker view becomes visible (0) when the bean is now selected and gone (8)
                // when it is not, matching the state that was just flipped.
                data.getView<View>(2131362999).visibility = if (callback.isSelected) 0 else 8
                // The dialog is reached through the adapter's click listener, so the adapter must
                // have one set before any row is tapped.
                val listener = def.clickListener!!
                val selected = callback.isSelected
                val dialog = listener.dialog
                // After each tap the bean is in exactly one of selectedItems and unselectedList,
                // never duplicated. The count is refreshed after the lists change.
                if (selected) {
                    if (!dialog.selectedItems.contains(callback)) {
                        dialog.selectedItems.add(callback)
                    }
                    val unselectedList = dialog.unselectedList
                    if (unselectedList.contains(callback)) {
                        unselectedList.remove(callback)
                    }
                } else {
                    if (!dialog.unselectedList.contains(callback)) {
                        dialog.unselectedList.add(callback)
                    }
                    if (dialog.selectedItems.contains(callback)) {
                        dialog.selectedItems.remove(callback)
                    }
                }
                dialog.updateSelectedState()
            }


            10 -> {
                val fragment = firstArg as StepSiftFragment
                val typefaceBold = secondArg as Typeface
                val typeface = thirdArg as Typeface
                val event = AnalyticsEvent("click")
                event.put("page_name", "prefer")
                // The analytics event is sent before the selection changes, on every tap,
                // including taps on an option that is already selected.
                EventHelper.track(event, "page_element", "gender", "campaign", "register")
                for (siftView in fragment.siftViews) {
                    // Single choice: a sift view ends up selected only if it is the clicked view
                    // v. If v is not in siftViews, every option is cleared.
                    siftView.isSelected = siftView == v
                    if (siftView.isSelected) {
                        siftView.typeface = typefaceBold
                        continue
                    }
                    siftView.typeface = typeface
                }
                // The fragment decides whether Next is enabled from the selection that was just
                // applied.
                fragment.updateNextButton()

            }

            11 -> {
                val data = firstArg as UserInfo
                val callback = secondArg as MatchProfileDialog
                val def = thirdArg as UserInfo

                // The clap check uses the first UserInfo (your own profile, or bit 0x10 of the
                // dialog's clap flags: the partner clapped you), but the profile route uses the
                // second one's virtual_uid. The dialog is dismissed only when the profile opens.
                if (!(LoginModel.isCurrentUser(data.virtual_uid) || callback.clapFlags.and(0x10) == 0x10)) {
                    TipsToast.show(callback.context, "You can view profile after partner clapped you.")
                } else {
                    RouterHelper.build("/party/user")
                        .putExtra("id", def.virtual_uid)
                        .putExtra("source", "instant_voice_call")
                        .start(null)
                    callback.dismiss()
                }
            }


            12 -> {
                val fragment = firstArg as EditPerferFragment
                val typefaceBold = secondArg as Typeface
                val typeface = thirdArg as Typeface
                val event = AnalyticsEvent("click")
                event.put("page_name", fragment.pageName)
                event.put("page_element", "prefer")
                // Unlike case 10, the page name comes from the fragment, so the same handler
                // reports for whichever page hosts it.
                EventHelper.track(event, "type", "gender", "campaign", "common")
                for (siftView in fragment.siftViews) {
                    siftView.isSelected = siftView == v
                    if (siftView.isSelected) {
                        siftView.typeface = typefaceBold
                        continue
                    }
                    siftView.typeface = typeface
                }
                // Confirm is enabled once any option is selected
                (fragment.binding.titleView as TextView).isEnabled =
                    fragment.siftViews.firstOrNull { it.isSelected } != null

            }

            13 -> {
                val data = firstArg as PartyActivitiesBanner
                val callback = secondArg as PartyChatActivity
                val def = thirdArg as BannerImageHolder

                // The analytics event is built and sent before any navigation, so it is recorded
                // even when banner_type matches no branch below.
                val event = n_2.f()
                event.setPageName("party_room")
                event.setCampaign("party")
                event.setPageElement(
                    if (!ActivityPartyChatBinding.bind(callback.binding.root).quickEntrySwitch.isSelected) {
                        "large_quick_entry_button"
                    } else {
                        "small_quick_entry_button"
                    }
                )
                event.put("activity_name", data.name)
                event.send()
                // Only the three listed banner types navigate; any other value sends the event and
                // does nothing more.
                when (data.banner_type) {
                    "h5_dialog" -> {
                        val context = def.itemView.context
                        // The dialog height comes from the banner data and is opened from the
                        // holder's item view context.
                        H5DialogLauncher.show(context, data.url, data.h5_height, false)
                    }

                    "h5" -> RouterHelper.build("/browser").putExtra("url", data.url).start(null)

                    "flutter" -> FlutterHelper.jumpTo(
                        ActivityStack.getTopActivity(),
                        data.url,
                        mapOf(Pair("source", "gift_list"))
                    )
                }
            }


            14 -> {
                val data = firstArg as PartyLockDialog
                val callback = secondArg as String
                val def = thirdArg as String

                val builder = StringBuilder()
                // The code is joined from the edit texts in order. For example, boxes holding 1,
                // 2, 3 and 4 give 1234, and an empty box adds nothing.
                for (text in data.editTexts) {
                    builder.append(text.text.toString())
                }
                if (VoiceManager.getInstance().isReady()) {
                    val room = data.partyRoom
                    // When the dialog already holds the room object it joins directly. Otherwise
                    // it routes by the room id and source passed in as arguments.
                    if (room != null) {
                        PartyManager.getInstance().joinParty(v.context, room, null, builder.toString())
                    } else {
                        RouterHelper.build("/party/room")
                            .putExtra("id", callback)
                            .putExtra("fromParam", def)
                            .putExtra("lock", builder.toString())
                            .start(null)
                    }
                } else {
                    TipsToast.show(data.context, AppContextHolder.get().getString(2131886553))
                }
                // The dialog is dismissed in every branch, including when voice is not ready and
                // only a toast is shown.
                data.dismissAllowingStateLoss()
            }


            15 -> {
                val data = firstArg as RedemptionStoreItemInfo
                val callback = secondArg as PartyDailyTaskListActivity
                val def = thirdArg as ItemRedemptionStoreBinding

                // All exchange logic lives in the adapter's static handler. This case only passes
                // along the item, the activity and the row binding.
                RedemptionStoreAdapter.onExchangeClick(data, callback, def)
            }


            16 -> {
                val data = firstArg as FindMyOneHomeActivity
                val callback = secondArg as RecommendInfo
                val def = thirdArg as ItemFindMyOneCardBinding

                val selfCard = data.selfCardInfo
                // Saying hi requires the user's own card to exist and be shown; otherwise the tap
                // only offers to create a card.
                if (selfCard != null && selfCard.is_show) {
                    val event = n_2.f()
                    event.setPageName("find_my_one")
                    event.setPageElement("photo_card_hi")
                    event.setCampaign("party")
                    event.send()
                    // The hi is sent for the recommended user's real_info.user_id. The static hand
                    // is then hidden and replaced by the PAG animation in the same row.
                    data.viewModel().sayHi(callback.real_info.user_id)
                    val ivHiHand = def.ivHiHand
                    ivHiHand.visibility = 8
                    val pagHand = def.pagHand as PAGImageView
                    pagHand.visibility = 0
                    pagHand.addListener(NoOpPagAnimationListener())
                    PagHelper.load(pagHand, "hand_bmp.pag", 1, 4)
                } else {
                    val context = v.context
                    data.showCreateCardDialog(context)
                }
            }


            17 -> {
                val data = firstArg as PartyGiftDialog
                val callback = secondArg as TabLayout.Tab
                val def = thirdArg as ItemGiftTabBinding

                val position = callback.position
                val bagFragment: Fragment? = data.bagFragment
                // Two paths: when the bag fragment is attached, any tab tap leaves the bag.
                // Otherwise the tap switches pages or re-sorts the current one.
                if (bagFragment != null && bagFragment.isAdded) {
                    // Leaving the bag page: drop its fragment and show the pager again
                    callback.select()
                    val transaction = data.childFragmentManager.beginTransaction()
                    transaction.remove(data.bagFragment!!).commitAllowingStateLoss()
                    (data.binding.viewPager as ViewPager2).visibility = 0
                    (data.binding.viewPager as ViewPager2).isSelected = false
                    (data.binding.viewPager as ViewPager2).currentItem = position
                    // The fragment at the new position decides the rest: the all-mic switch is
                    // hidden (8) for ring, CP and partner gift pages and shown (0) for the others.
                    val fragment = data.pagerAdapter!!.getFragment(position)
                    (data.binding.clSwitchAllMic as ConstraintLayout).visibility =
                        if (fragment !is PartyRingChildFragment &&
                            fragment !is PartyCpGiftChildFragment &&
                            fragment !is PartnerGiftChildFragment
                        ) 0 else 8
                    val giftFragment = fragment as? BaseGiftChildFragment
                    val selected = giftFragment?.getSelectedItem()
                    // The dialog receives the page's current gift, or null when the page is not a
                    // BaseGiftChildFragment or has nothing selected.
                    data.onGiftSelected(selected as? Gift)
                } else {
                    // The sort icon is marked selected before the branch runs, so this happens
                    // whichever way the tap is handled.
                    def.ivSort.isSelected = true
                    // The Privilege tab is matched by its displayed title, and it only switches
                    // pages without ever re-sorting.
                    if (def.tvTitle.text.toString() == "Privilege") {
                        (data.binding.viewPager as ViewPager2).currentItem = position
                    } else if (data.currentTab == position) {
                        // Tapping the current tab again toggles its sort order
                        val sort = data.pagerAdapter!!.getSort(position)
                        sort.changeSort()
                        // The icon follows the sort state after the change: one icon for
                        // descending, another for ascending, and a third when neither holds.
                        val iconRes = if (sort.isSortByDesc()) 2131689779 else if (sort.isSortByDAsc()) 2131689778 else 2131231801
                        def.ivSort.setImageResource(iconRes)
                        val fragment = data.pagerAdapter!!.getFragment(position)
                        // The new sort is delivered only to an attached fragment that has a view
                        // and implements GiftSortListener; the sort object itself is changed in
                        // any case.
                        if (fragment is GiftSortListener && fragment.isAdded && fragment.view != null) {
                            (fragment as GiftSortListener).onSortSelected(sort)
                        }
                    } else {
                        (data.binding.viewPager as ViewPager2).currentItem = position
                    }
                }
            }


            20 -> {
                val data = firstArg as GiftMessageProvider
                val callback = secondArg as ArrayList<*>
                val def = thirdArg as Gift

                // The sender's id (send_id) is passed only when the send target mode ("all") is 2;
                // otherwise an empty string is passed.
                // toInt() truncates any fraction of accelerate_value.
                com.google.gson.internal.b_2.l(
                    data.context,
                    callback,
                    if (data.displayMode == 2) data.senderId else "",
                    def.accelerate_value.toInt()
                )
            }


            21 -> {
                val data = firstArg as SendGiftResult
                val callback = secondArg as GiftMessageProvider
                val def = thirdArg as ObjectRef<*>

                // The thanks click is tracked first. The result is then marked as thanked and the
                // return button hidden (8), even if no party session exists to send the text.
                com.applovin.exoplayer2.e.i.A_2.C("party_room", "return_thanks", "party")
                data.hasShowThank = true
                val ivReturn = callback.binding.ivReturn
                ivReturn.visibility = 8
                // Worked example: nickname N and virtual_uid 42 produce the prefix @(name:N,id:42)
                // followed by a space, and the thank-you text is appended to it.
                val mention = "@(name:" + (def.element as UserInfo).nickname + ",id:" +
                    (def.element as UserInfo).virtual_uid + ") "
                val session = PartyManager.getInstance().session
                if (session != null) {
                    session.sendText(mention + "Thank you for your gift\uff5e", true)
                }
            }


            22 -> {
                val data = firstArg as CloudMusicFragment
                val callback = secondArg as CloudMusicAdapter
                val def = thirdArg as CloudMusic

                val session = PartyManager.getInstance().session
                if (session != null) {
                    val player = session.musicPlayer
                    if (player != null) {
                        val current: MusicInfo? = player.currentMusic
                        // While the room's music player has a current track with status 1,
                        // previews are refused with a toast and nothing else changes.
                        if (current != null && current.status == 1) {
                            val string = data.getString(2131887590)
                            ToastUtils.show(string, 0, 3)
                            return
                        }
                    }
                }
                // Tapping the row that is already previewing stops playback and clears playingId.
                // Any other row starts a new preview or a download.
                if (callback.playingId == def.r_id) {
                    PreviewPlayer.instance.stop()
                    callback.playingId = ""
                    callback.notifyDataSetChanged()
                } else {
                    // Any earlier download mark is cleared first, so at most one row shows as
                    // downloading after this tap.
                    callback.downloadingId = ""
                    val downloader = MusicDownloader.instance
                    val file: File? = downloader.getCachedFile(def.fileid)
                    if (file != null) {
                        callback.playingId = def.r_id
                        // The list is redrawn before playback starts, so the new playing row shows
                        // at once. The adapter itself is passed to the player as its callback.
                        callback.notifyDataSetChanged()
                        PreviewPlayer.instance.play(callback.context, Uri.fromFile(file), callback)
                    } else {
                        // Without a cached file, the row is marked as downloading and the download
                        // is started with the file's md5. Playback does not start on this tap.
                        callback.downloadingId = def.r_id
                        downloader.download(def.fileid, def.md5)
                        callback.notifyDataSetChanged()
                    }
                }
            }


            23 -> {
                val data = firstArg as RankingAdapter
                val callback = secondArg as ImageView
                val def = thirdArg as RoomRankEntry

                // Clicks are ignored while the adapter has clicks disabled. Otherwise the room is
                // entered with its id and banned flag.
                if (!data.clickDisabled) {
                    val context = callback.context
                    data.enterRoom(context, def.partyInfo.id, def.partyInfo.banned)
                }
            }


            24 -> {
                val data = firstArg as GroupFollowsFragment
                val callback = secondArg as GroupFollowsViewModel
                val def = thirdArg as ConversationIdentifier

                // Cases 24 to 28 and the else branch only hand their three arguments and the
                // clicked view to a static handler of the matching group fragment.
                GroupFollowsFragment.o(data, callback, def, v)
            }

            25 -> {
                val data = firstArg as OnActionClickListener<*>
                val callback = secondArg as Enum<*>
                val def = thirdArg as Dialog

                // The second argument is cast only to Enum, so any enum value the action listener
                // accepts can be carried here.
                GroupManagementFragment.E(data, callback, def, v)
            }

            26 -> {
                val data = firstArg as GroupManagerListFragment
                val callback = secondArg as GroupManagerListViewModel
                val def = thirdArg as ConversationIdentifier

                GroupManagerListFragment.q(data, callback, def, v)
            }

            27 -> {
                val data = firstArg as GroupMemberSelectionFragment
                val callback = secondArg as GroupMemberSelectionViewModel
                val def = thirdArg as ConversationIdentifier

                GroupMemberSelectionFragment.r(data, callback, def, v)
            }

            28 -> {
                val data = firstArg as GroupNameFragment
                val callback = secondArg as GroupInfo
                val def = thirdArg as GroupNameViewModel

                GroupNameFragment.o(data, callback, def, v)
            }

            else -> {
                // Every case id not matched above ends here, so such a listener must carry a
                // GroupNoticeFragment, a GroupInfo and a GroupNoticeViewModel in that order.
                val data = firstArg as GroupNoticeFragment
                val callback = secondArg as GroupInfo
                val def = thirdArg as GroupNoticeViewModel

                GroupNoticeFragment.q(data, callback, def, v)
            }
        }
    }
}
