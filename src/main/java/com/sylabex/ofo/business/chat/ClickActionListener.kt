/*
 * Routes a view click to one of several behaviours picked by the integer type, each of which first
 * unpacks the four untyped slots by casting them to what it needs. A caller must fill first
 * through fourth in exactly the order its branch casts them. A wrong type or a missing value fails
 * with a ClassCastException or NullPointerException when the view is clicked, not when the
 * listener is built. The two secondary constructors fix that order for the party welcome buttons
 * (types 6 and 5), and any type outside 0 to 9 falls to the last branch, which hands all four
 * slots and the view to UserProfileFragment.x. Several branches track an analytics event around
 * their action, and the party branches reach the live session through the PartyModel singleton.
 */
package com.sylabex.ofo.business.chat

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.n_2
import app.common.CommonHelper
import app.context.AppHelper
import app.util.ToastAndJsonUtils
import image.isVisible
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment
import io.rong.imkit.usermanage.friend.user.profile.UserProfileViewModel
import io.rong.imlib.model.ConversationIdentifier
import com.applovin.exoplayer2.e.i.A_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.config.GrowthManager
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.views.ConversationHideHelper
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.home.adapter.CardStackAdapter
import com.sylabex.ofo.business.home.adapter.PagerSelectionListener
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.StepInterestsHolder
import com.sylabex.ofo.business.user.NewUserInformationDialogFragment
import com.sylabex.ofo.business.user.UserInformationDialogFragment
import com.sylabex.ofo.business.user.UserInformationHostFragment
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.CompatViewMessage
import com.sylabex.party.info.PartyMemberFragment
import com.sylabex.party.message.custom.CustomMessageProvider
import com.sylabex.party.music.LocalMusicFragment
import com.sylabex.party.music.PartyPlayListFragment
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.ranking.RankType
import com.sylabex.party.ranking.RankingAdapter
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.ranking.entity.PersonRankEntry
import card.CardItem
import analytics.Analytics
import dialogs.DialogUtils
import res.ResUtils
import java.io.Serializable

/**
 * The slots are held as Any? and are only cast inside onClick, so this one class can serve every
 * listener kind. Nothing checks that the slots agree with type until a click arrives.
 */
class ClickActionListener(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    /**
     *  0: 聊天会话页的显示表情按钮点击事件
     *  1: 聊天会话页的会话遮罩点击事件
     *  2: 首页卡片的查看详情按钮点击事件
     *  3: 注册兴趣页的标签选择点击事件
     *  4: 派对成员页的移除列表项点击事件
     *  5: 发送欢迎语点击事件
     *  6: 发送欢迎语点击事件
     *  7: 删除歌曲点击事件
     *  8: 添加/移除歌单歌曲点击事件
     *  9: 排行榜页的查看用户详情点击事件
     * 10: 用户资料页的点击事件
     */
    @JvmField val type: Int
): View.OnClickListener {

    /**
     * Builds a type 6 listener: the message goes to first, the provider to second, the tapped
     * welcome image to third (it is hidden on click) and the optional user to fourth. The
     * parameter order differs from the slot order, so the mapping is fixed here.
     */
    constructor(
        welcome: ImageView,
        message: ChatMessage,
        provider: CustomMessageProvider,
        userInfo: UserInfo?
    ) : this(message, provider, welcome, userInfo, 6)

    /**
     * Builds a type 5 listener. The action view lands in third and the view message in fourth, the
     * reverse of the parameter order, which matches the slots branch 5 casts them back from.
     */
    constructor(
        sender: ChatMessage,
        provider: CustomMessageProvider,
        viewMessage: CompatViewMessage,
        action: View
    ) : this(sender, provider, action, viewMessage, 5)

    /**
     * Dispatches on type alone. The clicked view v is used only when branch 0 forwards it to the
     * inner send listener and when the last branch passes it on.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // For type 0, second may be null, in which case no inner listener is called. Third
                // must be non-null, because it is forced with !! further down.
                val act  = first as OfoConversationFragment
                val send = second as View.OnClickListener?
                val top  = third as View?
                val bottom = fourth as View
                // While the accost button shows, the click only toasts. No analytics event is
                // sent and neither panel is revealed.
                if (act.accostButton?.isVisible == true) {
                    ToastUtils.showToast(AppHelper.getContext().getString(R.string.chat_not_available), 0, 3)
                } else {
                    val event = Analytics.newEvent("click", "page_name", "im", "page_element", "emoji")
                    event.putString("campaign", "social")
                    event.track()

                    // The inner listener runs before both views are shown. If third is null, the
                    // forced access throws only after the event has been tracked and the listener
                    // has already run.
                    send?.onClick(v)
                    top!!.setVisibility(View.VISIBLE)
                    bottom.setVisibility(View.VISIBLE)
                }
            }
            1 -> ConversationHideHelper.hideConversation(first as String, second as BaseUiConversation, third as ViewGroup, fourth as MaskView)
            2 -> {
                val viewPager = (first as ViewPager2)
                val holder = (second as BaseViewHolder)
                val adapter = (third as CardStackAdapter)
                val userInfo = (fourth as CardItem)
                // The avatar is looked up in the whole pager's hierarchy, not just in the holder,
                // so the first matching view found is used. If there is none, the click does
                // nothing at all.
                val picView = viewPager.findViewById<ImageView>(R.id.avatarImageView)
                if (picView == null) {
                    return
                }
                val viewRect = Rect()
                // The pager's on-screen bounds become the dialog's starting size and offsets. For
                // example, left 0, top 200, right 1080 and bottom 1800 give width 1080, height
                // 1600, marginStart 0 and marginTop 200.
                viewPager.getGlobalVisibleRect(viewRect)
                // Only cards after the clicked one with itemType 0 are copied for the dialog. With
                // 5 items and the holder at position 2, indices 3 and 4 are filtered. With the
                // holder at position 4, the test 5 < 5 fails and the list is empty.
                val personInfoList = if (holder.getAdapterPosition() + 1 < adapter.data.size) {
                    ToastUtils.copyList(adapter.data
                        .subList(holder.getAdapterPosition() + 1, adapter.data.size)
                        .filter{ cardItem -> (cardItem as CardItem).itemType == 0 }
                    )
                } else {
                    ArrayList<CardItem?>()
                }
                // Two growth flags pick one of three dialogs: profile_optimization (off by
                // default) is checked first, then profile_flip (on by default), and otherwise the
                // older dialog is used. All three receive the same bundle keys. They differ in
                // their field names and in the index given to PagerSelectionListener: 0, 1 or 2.
                if (GrowthManager.getBoolean("profile_optimization", false)) {
                    val dialog = NewUserInformationDialogFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("showActionBar", true)
                    bundle.putSerializable("userInfo", userInfo as Serializable)
                    bundle.putInt("pos", viewPager.getCurrentItem())
                    bundle.putInt("height", viewRect.bottom - viewRect.top)
                    bundle.putInt("width", viewRect.right - viewRect.left)
                    bundle.putInt("marginStart", viewRect.left)
                    bundle.putInt("marginTop", viewRect.top)
                    bundle.putString("source", "home")
                    dialog.setArguments(bundle)
                    // An empty follow-on list is never assigned, so the dialog keeps whatever its
                    // field already holds.
                    if (personInfoList.isNotEmpty()) {
                        dialog.photoList = personInfoList
                    }
                    dialog.photoAdapter = adapter.adLoader
                    dialog.callbacks = PagerSelectionListener(viewPager, 0)
                    dialog.sharedImage = picView
                    DialogUtils.showDialog(adapter.context, dialog)
                } else if (GrowthManager.getBoolean("profile_flip", true)) {
                    val dialog = UserInformationHostFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("showActionBar", true)
                    bundle.putSerializable("userInfo", userInfo as Serializable)
                    bundle.putInt("pos", viewPager.getCurrentItem())
                    bundle.putInt("height", viewRect.bottom - viewRect.top)
                    bundle.putInt("width", viewRect.right - viewRect.left)
                    bundle.putInt("marginStart", viewRect.left)
                    bundle.putInt("marginTop", viewRect.top)
                    bundle.putString("source", "home")
                    dialog.setArguments(bundle)
                    // As in the first dialog, the list is set only when it has at least one card.
                    if (personInfoList.isNotEmpty()) {
                        dialog.items = personInfoList
                    }
                    dialog.adapter = adapter.adLoader
                    dialog.callback = PagerSelectionListener(viewPager, 1)
                    dialog.imageView = picView
                    DialogUtils.showDialog(adapter.context, dialog)
                } else {
                    val dialog = UserInformationDialogFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("showActionBar", true)
                    bundle.putSerializable("userInfo", userInfo as Serializable)
                    bundle.putInt("pos", viewPager.getCurrentItem())
                    bundle.putInt("height", viewRect.bottom - viewRect.top)
                    bundle.putInt("width", viewRect.right - viewRect.left)
                    bundle.putInt("marginStart", viewRect.left)
                    bundle.putInt("marginTop", viewRect.top)
                    bundle.putString("source", "home")
                    dialog.setArguments(bundle)
                    // Only elements that are UserInfo instances survive filterIsInstance here, so
                    // the assigned list can be shorter than personInfoList.
                    if (personInfoList.isNotEmpty()) {
                        dialog.selectedTags = personInfoList.filterIsInstance<UserInfo>().toMutableList()
                    }
                    dialog.photoActionAdapter = adapter.adLoader
                    dialog.helper = PagerSelectionListener(viewPager, 2)
                    dialog.preview = picView
                    DialogUtils.showDialog(adapter.context, dialog)
                }
            }
            3 -> {
                // For type 3, a tag is toggled on the registration interests step, bounded by a
                // configured maximum.
                val adapter = first as MultiItemAdapter
                val tag = second as TagItem
                val holder = third as BaseViewHolder
                val state = fourth as TextView
                val itemHost = adapter.host as StepInterestsHolder
                val rootView = holder.itemView
                val fragment = itemHost.fragment
                // Only the fragment's first tag click is tracked, because the flag stays set
                // afterwards.
                if (!fragment.interestsChanged) {
                    val event = Analytics.newEvent("click", "page_name", "interests", "page_element", "tag")
                    event.putString("campaign", "register")
                    event.track()
                    fragment.interestsChanged = true
                }
                // allTags is created on first use, so the membership test below always has a list
                // to work on.
                if (fragment.allTags == null) {
                    fragment.allTags = ArrayList()
                }
                val allTags = fragment.allTags as MutableList<TagItem>
                val selected = fragment.selectedTags
                // Membership in allTags decides between deselect and select. selectedTags is
                // updated in step with it, and the row, the state text and the tag model all take
                // the same selected value.
                if (allTags.contains(tag)) {
                    allTags.remove(tag)
                    selected.remove(tag)
                    rootView.isSelected = false
                    state.isSelected = false
                    tag.isSelected = false
                } else if (allTags.size < StrategyConfigManager.getStrategySettings().register_data?.interest_max_num ?: 20) {
                    allTags.add(tag)
                    selected.add(tag)
                    rootView.isSelected = true
                    state.isSelected = true
                    tag.isSelected = true
                } else {
                    ToastUtils.showToast("The number of selected tags has reached the maximum", 0, 3)
                    return
                }
                // The title control is enabled only while at least one tag remains selected.
                fragment.binding.titleText.isEnabled = selected.isNotEmpty()
            }
            4 -> {
                // For type 4, the member's ban is lifted through the fragment's view model and
                // their row is dropped from the list.
                val hostFragment = first as PartyMemberFragment
                val viewModel = second as UserInfo
                val adapter = third as PartyMultiTypeAdapter
                val holder = fourth as BaseViewHolder
                val host = hostFragment.viewModel
                val roomId = hostFragment.partySession.room.id.orEmpty()
                host.removeFromBanned(roomId, viewModel.virtual_uid)
                // The row is removed from data and then announced with notifyItemRemoved at the
                // same holder position, so only that row is taken out of the list.
                adapter.data.removeAt(holder.absoluteAdapterPosition)
                adapter.notifyItemRemoved(holder.absoluteAdapterPosition)
            }
            5 -> {
                val sender = first as ChatMessage
                val provider = second as CustomMessageProvider
                val action = fourth as CompatViewMessage
                val view = third as View

                // The param_has_show_welcome key is written into the message params before
                // anything is sent, so the mark is set even when no user can be resolved.
                sender.params["param_has_show_welcome"] = ""
                val event = n_2.f()
                event.pageName("party_room")
                event.pageElement("welcome_group_member")
                event.campaign("party")
                event.track()
                // The mention is sent and the button hidden only when the view message carries
                // user_info and ToastAndJsonUtils.resolveUserInfo returns non-null. Otherwise the
                // button stays visible.
                action.user_info?.let { local ->
                    val info = ToastAndJsonUtils.resolveUserInfo(sender, local)
                    if (info != null) {
                        // The mention prefix has the form @(name:…,id:…) followed by the localized
                        // welcome text. For example, nickname Ann and virtual_uid 42 give
                        // "@(name:Ann,id:42) " plus that string.
                        val message = CommonHelper.newBuilder("@(name:" + info.nickname + ",id:" + info.virtual_uid + ") ")
                            .append(ResUtils.getString(R.string.party_welcome))
                            .toString()
                        // currentSession may be null. In that case no message is sent, but the
                        // view is still hidden.
                        PartyModel.getInstance().currentSession?.sendNormalMessage(message, true)
                        view.visibility = View.GONE
                    }
                }
            }
            6 -> {
                // Unlike type 5, the button is hidden and the mark is set before any check, and
                // the welcome text is a literal rather than a resource string.
                val view = third as View
                val sender = first as ChatMessage
                val provider = second as CustomMessageProvider
                val action = fourth as UserInfo?
                view.visibility = View.GONE
                sender.params["param_has_show_welcome"] = ""
                A_2.C("party_room", "welcome", "party")
                // A null user skips only the send, because the button is already hidden by this
                // point.
                if (action != null) {
                    val message = "@(name:${action.nickname},id:${action.virtual_uid}) Welcome~"
                    PartyModel.getInstance().currentSession?.sendNormalMessage(message, true)
                }
            }
            7 -> {
                // For type 7, a song is deleted from the party play list, and the deletion is
                // tracked before anything is removed.
                val music = first as MusicInfo
                val partySession = second as PartySession?
                val adapter = third as PartyMultiTypeAdapter
                val partyFragment = fourth as PartyPlayListFragment

                val event = GAEvent("click")
                event.putString("page_name", "party_play_music_list")
                event.putString("tab", "play_list")
                event.putString("campaign", "party")
                event.putString("party_id", PartyModel.getInstance().currentSession?.room?.id.orEmpty())
                event.putString("page_element", "delete_music")
                event.putString("name", music.title)
                event.track()

                // The session is forced non-null. A missing music player skips only the
                // player-side removal, and the song is still removed from the adapter's data.
                partySession!!.musicPlayer?.removeMusic(music)
                adapter.data.remove(music)
                // When the last song is gone, the footer list view is given an empty list instead
                // of the adapter being notified. Otherwise the whole list is refreshed, since the
                // song was removed by value and its index was never computed.
                if (adapter.data.isEmpty()) {
                    (partyFragment.binding.footerView as OfoListView).setData(ArrayList<Any?>(), false, false)
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
            8 -> {
                val music = first as MusicInfo
                val adapter = second as PartyMultiTypeAdapter
                val localFragment = third as LocalMusicFragment
                val holder = fourth as BaseViewHolder

                // Nothing happens when there is no current session or it has no music player.
                val player = PartyModel.getInstance().currentSession?.musicPlayer
                if (player != null) {
                    // Whether the song is in the player's playList decides between add and remove.
                    // The toast and row refresh follow only when addMusic or removeMusic returns
                    // true, and only the add path is tracked.
                    if (!player.playList.contains(music)) {
                        if (player.addMusic(music)) {
                            ToastAndJsonUtils.showToast(adapter.context, localFragment.getString(R.string.party_add_success))
                            adapter.notifyItemChanged(holder.absoluteAdapterPosition)
                            val event = Analytics.newEvent("click", "page_name", "party_play_music_list", "tab", "local_music")
                            event.putString("campaign", "party")
                            event.putString("party_id", PartyModel.getInstance().currentSession?.room?.id.orEmpty())
                            event.putString("page_element", "add_to_play_list")
                            event.putString("name", music.title)
                            event.track()
                        }
                    } else if (player.removeMusic(music)) {
                        ToastAndJsonUtils.showToast(adapter.context, localFragment.getString(R.string.party_remove_success))
                        adapter.notifyItemChanged(holder.absoluteAdapterPosition)
                    }
                }
            }
            9 -> {
                val adapter = first as RankingAdapter
                val avatarView = second as ImageView
                val entry = third as PersonRankEntry?
                val type = fourth as RankType
                // A tap is ignored while isNavigating is true. Otherwise entry is forced non-null,
                // and the local type, which shadows the class's type field in this branch, is
                // turned into a key by RankingAdapter.typeToKey and passed on with the user's id
                // and banned flag.
                if (!adapter.isNavigating) {
                    adapter.navigateToUser(
                        avatarView.getContext(), entry!!.userInfo.userId,
                        RankingAdapter.typeToKey(type), entry.userInfo.banned
                    )
                }
            }
            else -> UserProfileFragment.x(
                first as UserProfileFragment?,
                second as UserProfileViewModel?,
                third as ConversationIdentifier?,
                fourth as String?,
                v
            )
        }
    }
}
