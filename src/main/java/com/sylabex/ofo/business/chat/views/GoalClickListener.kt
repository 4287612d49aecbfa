/*
 * Handles one click by choosing a behavior from groups and casting the five untyped constructor
 * values to the types that branch expects. The branches pin or unpin a chat conversation, pick a
 * single relationship goal in several screens, toggle multi-select need tags and sexual
 * orientations, invite a party member to a mic, add or remove cloud music from the party playlist,
 * and hand share invites to the share adapters. The caller must pass the values in the same order
 * the chosen branch casts them, because the casts run only at click time and a mismatch throws
 * ClassCastException then. Most goal branches change the items' isSelected flags in place, hand
 * the list back to an adapter, and then save through TagsViewModel or enable a button.
 */
package com.sylabex.ofo.business.chat.views

import analytics.Analytics
import adapters.RelationshipGoalAdapter
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.CategoryBinding
import app.util.ToastAndJsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.home.PictureReportListener
import com.sylabex.ofo.business.home.adapter.RequestAdapter
import com.sylabex.ofo.business.home.category.EditSameGoalBottomSheetDialogFragment
import com.sylabex.ofo.business.home.category.SameGoalActivity
import com.sylabex.ofo.business.home.fragment.FragmentIndexHolder
import com.sylabex.ofo.business.home.fragment.HomeLookForBottomSheetDialogFragment
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.SliderPositionListener
import com.sylabex.ofo.business.login.steps.StepNeedFragment
import com.sylabex.ofo.business.login.steps.StepNeedNewFragment
import com.sylabex.ofo.business.login.steps.StepSexualOrientationFragment
import com.sylabex.ofo.business.profile.EditLookForBottomSheetDialogFragment
import com.sylabex.ofo.business.profile.SexualOrientationDialogFragment
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.dialog.member.ImageCompleteListener
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.music.CloudMusicAdapter
import com.sylabex.party.music.CloudMusicFragment
import com.sylabex.party.music.entity.CloudMusic
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.share.PartyShareChatTabFragment
import com.sylabex.party.share.PartyShareInAppListAdapter
import com.sylabex.party.share.PartyShareInAppTabSubFragment
import com.sylabex.party.share.ShareChatConversationAdapter
import com.sylabex.party.util.DataPreLoader
import io.rong.imkit.IMCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Click listener shared by several screens; [groups] selects the handler and
 * how the captured values are interpreted.
 */
class GoalClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val groups: Int,
) : View.OnClickListener {
    /**
     * Every branch reads its inputs by position: first to fifth are cast afresh on each click, so
     * nothing is checked when the listener is built.
     */
    override fun onClick(v: View) {
        when (groups) {
            0 -> {
                val conversation = first as BaseUiConversation
                val rootContentView = second as ViewGroup
                val maskView = third as MaskView
                val itemView = fourth as View
                val activity = fifth as Activity
                // Sends the negation of the conversation's current isTop, so one click pins an
                // unpinned conversation and unpins a pinned one; the outcome is passed to
                // PinConversationCallback along with the item view and activity.
                IMCenter.getInstance().setConversationToTop(
                    conversation.mCore.conversationType,
                    conversation.mCore.targetId,
                    !conversation.mCore.isTop,
                    false,
                    PinConversationCallback(conversation, itemView, activity)
                )
                // The mask overlay is removed as soon as the request is sent, without waiting for
                // the callback.
                rootContentView.removeView(maskView)
            }

            1 -> {
                val adapter = first as MultiItemAdapter
                val goal = second as RelationshipGoal
                val container = third as ConstraintLayout
                val nameText = fourth as TextView
                val iconView = fifth as ImageView
                // The host's mode picks the screen: 0 means target is the edit bottom sheet, which
                // saves at once; any other mode means target is SameGoalActivity, which only
                // updates the list and the title style.
                val goods = adapter.host as MultiCallbackAdapter
                when(goods.mode){
                    0->{
                        val bottom = (goods.target as EditSameGoalBottomSheetDialogFragment)
                        // Single choice: the old selection is cleared before the new one is set,
                        // and the match is by tag, so the clicked goal need not be the same
                        // instance as the list entry. For example, with A selected and B clicked,
                        // A loses its flag and B gains it.
                        bottom.goalList?.firstOrNull { it.isSelected }?.isSelected = false
                        bottom.goalList?.firstOrNull { TextUtils.equals(goal.tag, it.tag) }?.isSelected =
                            true
                        bottom.goalList?.let {
                            // The whole list is handed to the adapter's B after the flags change,
                            // so the rows can show the new selection.
                            bottom.adapter!!.B(it)
                        }
                        // The loading indicator is shown before the clicked goal is sent to
                        // updateUserSetting.
                        bottom.showLoading()
                        (bottom.tagsViewModel as TagsViewModel).updateUserSetting(goal)
                    }
                    else->{
                        val activity = (goods.target as SameGoalActivity)
                        activity.goals?.firstOrNull { it.isSelected }?.isSelected = false
                        activity.goals?.firstOrNull { TextUtils.equals(goal.tag, it.tag) }?.isSelected =
                            true
                        activity.goals?.let {
                            activity.adapter!!.B(it)
                        }

                        // Unlike the bottom sheet, the activity does not save here; it marks the
                        // name text as selected and sets it to 17sp.
                        val binding = (activity.binding as CategoryBinding)
                        binding.nameText.isSelected = true
                        binding.nameText.textSize = 17f
                    }
                }
            }

            2 -> {
                val it = first as RelationshipGoalAdapter
                val item = second as RelationshipGoal
                val holder = third as BaseViewHolder
                val nameText = fourth as TextView
                val iconView = fifth as ImageView
                var container = holder.itemView
                // An index of 0 means the home look-for sheet, which only records the choice; any
                // other index means the profile edit sheet, which saves it right away.
                val it2 = it.listener as FragmentIndexHolder
                when (it2.index) {
                    0 -> {
                        val fragment = (it2.fragment as HomeLookForBottomSheetDialogFragment)
                        fragment.relationshipGoals?.firstOrNull { it.isSelected }?.isSelected = false
                        fragment.relationshipGoals?.firstOrNull { TextUtils.equals(item.tag, it.tag) }?.isSelected =
                            true
                        fragment.relationshipGoals?.let {
                            fragment.relationshipAdapter!!.B(it)
                        }
                        // The choice is stored on the fragment, and the button is enabled so the
                        // user can confirm it.
                        fragment.selectedGoal = item
                        fragment.binding.button.isEnabled = item != null
                    }
                    else -> {
                        val fragment = (it2.fragment as EditLookForBottomSheetDialogFragment)
                        with(fragment) {
                            relationshipGoals?.firstOrNull { it.isSelected }?.isSelected = false
                            relationshipGoals?.firstOrNull { TextUtils.equals(item.tag, it.tag) }?.isSelected =
                                true
                            relationshipGoals?.let {
                                fragment.adapter!!.B(it)
                            }
                            // The loading indicator is shown, the goal is saved through the view
                            // model, and a click event for the personal page is logged.
                            showLoading()
                            (fragment.tagsViewModel as TagsViewModel).updateUserSetting(item)
                            val event = GAEvent("click")
                            event.putString("page_name", "personal")
                            Analytics.putParams(event, "page_element", "select_goals", "campaign", "common")
                        }
                    }
                }
            }

            3 -> {
                val item = first as RequestAdapter
                val goal = second as RelationshipGoal
                val holder = third as BaseViewHolder
                val nameText = fourth as TextView
                val iconView = fifth as ImageView

                var container = holder.itemView
                // A type of 0 means the older need step, which allows several tags; any other type
                // means the newer step, which allows one goal.
                val type = item.clickListener as PictureReportListener
                when (type.type) {
                    0 -> {
                        val it = type.owner as StepNeedFragment
                        // hasLoaded makes the register click event fire once per fragment
                        // instance, not on every tap.
                        if (!it.hasLoaded) {
                            val event = Analytics.createEvent("click", "page_name", "need", "page_element", "tag")
                            event.putString("campaign", "register")
                            event.track()
                            it.hasLoaded = true
                        }
                        // needTags is created on the first click if it is still null, so the add
                        // and remove below always have a list.
                        if (it.needTags == null) {
                            it.needTags = ArrayList()
                        }
                        with(it.needTags!!) {
                            val goals = it.selectedGoals
                            // The tag is toggled: needTags and selectedGoals are changed together,
                            // and the row's views and icon are updated directly rather than by
                            // rebinding the list.
                            if (contains(goal)) {
                                remove(goal)
                                goals.remove(goal)
                                container.isSelected = false
                                nameText.isSelected = false
                                goal.isSelected = false
                                iconView.setImageResource(R.mipmap.chat_select_off)
                            } else {
                                add(goal)
                                goals.add(goal)
                                container.isSelected = true
                                nameText.isSelected = true
                                goal.isSelected = true
                                iconView.setImageResource(R.mipmap.chat_select_on)
                            }
                            // Every toggle, whether add or remove, shows the loading dialog and
                            // sends the clicked goal to updateUserSetting.
                            it.showLoadingDialog()
                            (it.viewModel as TagsViewModel).updateUserSetting(goal)
                        }
                    }

                    else -> {
                        val it = type.owner as StepNeedNewFragment
                        // goalSelected guards the register click event so it is tracked only once
                        // per fragment instance.
                        if (!it.goalSelected) {
                            val event = Analytics.createEvent("click", "page_name", "need", "page_element", "tag")
                            event.putString("campaign", "register")
                            event.track()
                            it.goalSelected = true
                        }
                        val adapter2 = it.adapter
                        // Finds the currently selected goal among the RelationshipGoal items in
                        // the adapter's j, or null if none is selected.
                        val item2 = adapter2.j.filterIsInstance<RelationshipGoal>().firstOrNull { it.isSelected }
                        // Clicking the selected tag clears it; any other tag replaces it. For
                        // example, with X selected, a tap on X leaves nothing selected and
                        // disables submit, while a tap on Y selects Y and enables submit.
                        if (goal.tag == item2?.tag) {
                            goal.isSelected = false
                            it.selectedGoal = null
                        } else {
                            item2?.isSelected = false
                            goal.isSelected = true
                            it.selectedGoal = goal
                        }
                        // goalList is handed to the adapter's B after the flags change, and the
                        // submit button is enabled only while a goal is chosen.
                        adapter2.B(it.goalList)
                        it.binding.submitButton.isEnabled = it.selectedGoal != null
                    }
                }
            }

            4 -> {
                val adapter = first as MultiItemAdapter
                val goal = second as RelationshipGoal
                val holder = third as BaseViewHolder
                val nameText = fourth as TextView
                val iconView = fifth as ImageView

                var container = holder.itemView
                // A kind of 0 means the registration orientation step; any other kind means the
                // profile orientation dialog.
                val slider = adapter.host as SliderPositionListener
                when (slider.kind) {
                    0 -> {
                        val event = GAEvent("click")
                        event.putString("page_name", "sexual")
                        Analytics.putParams(event, "page_element", "choose_sexual", "campaign", "register")
                        val it = slider.fragment as StepSexualOrientationFragment
                        // The !! throws if the step fragment's selectedAptitudes is null.
                        val orientations = it.selectedAptitudes!!
                        if (orientations.contains(goal)) {
                            orientations.remove(goal)
                            container.isSelected = false
                            nameText.isSelected = false
                            goal.isSelected = false
                            iconView.setImageResource(R.mipmap.chat_select_off)
                        } else {
                            // Adding is refused once the count equals max_aptitude, and the return
                            // skips the title update. With a limit of 3 and 3 chosen, tapping a
                            // fourth shows the toast, but tapping a chosen one still removes it.
                            if (it.selectedAptitudes?.size == AppConfigManager.getAppConfig().max_aptitude) {
                                val msg = it.getString(R.string.wth_max_limit_info)
                                ToastUtils.showToast(msg, 0, 3)
                                return
                            }
                            orientations.add(goal)
                            container.isSelected = true
                            nameText.isSelected = true
                            goal.isSelected = true
                            iconView.setImageResource(R.mipmap.chat_select_on)
                        }
                        // The title view is enabled only while at least one orientation is chosen.
                        it.binding.titleView.isEnabled =
                            it.selectedAptitudes != null && it.selectedAptitudes!!.isNotEmpty()
                    }

                    else -> {
                        val event = GAEvent("click")
                        event.putString("page_name", "personal")
                        Analytics.putParams(event, "page_element", "choose_sexual", "campaign", "common")
                        val it = slider.fragment as SexualOrientationDialogFragment
                        with(it) {
                            val orientations = selectedGoals

                            // The dialog variant changes its list and the row views but not
                            // goal.isSelected, and updateConfirmButton then refreshes the confirm
                            // state.
                            if (orientations.contains(goal)) {
                                orientations.remove(goal)
                                container.isSelected = false
                                nameText.isSelected = false
                                iconView.setImageResource(R.mipmap.chat_select_off)
                            } else {
                                // The limit check matches the step variant, so a full list refuses
                                // the add and returns before updateConfirmButton.
                                if (orientations.size == AppConfigManager.getAppConfig().max_aptitude) {
                                    val msg = it.getString(R.string.wth_max_limit_info)
                                    ToastUtils.showToast(msg, 0, 3)
                                    return
                                }
                                orientations.add(goal)
                                container.isSelected = true
                                nameText.isSelected = true
                                iconView.setImageResource(R.mipmap.chat_select_on)
                            }
                            updateConfirmButton()
                        }
                    }
                }
            }

            6-> {
                val fragment = first as PartyMember
                val partySession = second as PartySession
                val adapter = third as FamilyMultiTypeAdapter
                val view = fourth as ImageView
                val holder = fifth as BaseViewHolder
                // The invite event is tracked before any check, so it is logged even when no
                // invite is sent.
                val event = GAEvent("party_chat")
                event.putString("action","invite_mic")
                event.putString("source","online_user")
                event.putString("other_user_id",fragment.user_info.user_id)
                event.putString("other_virtual_uid",fragment.user_info.virtual_uid)
                event.track()
                // An invite is sent only when a mic is free, the member is not already on a mic,
                // and containsId with -1 returns false for their virtual uid.
                if (!partySession.areAllMicsFilled()) {
                    if (!partySession.isOnMic(fragment.user_info.virtual_uid)) {
                        if (!partySession.containsId(-1, fragment.user_info.virtual_uid)) {
                            // ImageCompleteListener receives the clicked image view and holder, so
                            // the row can react when the invite call completes.
                            partySession.inviteOnMic(
                                adapter.m(), fragment.user_info.virtual_uid,null,
                                ImageCompleteListener(view, holder)
                            )
                        }
                    }
                }
            }
            7->{
                val musicInfo = first as MusicInfo
                val cloudMusic = second as CloudMusic
                val adapter = third as CloudMusicAdapter
                val fragment =fourth as CloudMusicFragment
                val holder =fifth as BaseViewHolder
                // Nothing happens unless there is a current party session with a music player.
                val session = PartyModel.getInstance().currentSession
                if (session != null) {
                    val player = session.musicPlayer
                    if (player != null) {
                        // The click toggles whether the track is in the playlist: adding preloads,
                        // toasts, refreshes the row and tracks an event, while removing only
                        // toasts and refreshes the row.
                        if (!player.playList.contains(musicInfo)) {
                            // If addMusic returns false, there is no preload, toast or refresh.
                            if (player.addMusic(musicInfo)) {
                                val dataPreLoader = DataPreLoader.instance
                                // The file is preloaded by file id and md5 only when no local copy
                                // is found.
                                if (dataPreLoader.getLocalFile(cloudMusic.fileid) == null) {
                                    dataPreLoader.preload(cloudMusic.fileid, cloudMusic.md5)
                                }
                                ToastAndJsonUtils.showToast(adapter.m(),fragment.getString(com.sylabex.party.R.string.party_add_to_playlist))
                                // Only this row is rebound, at the holder's absolute position, so
                                // it can show its new playlist state.
                                adapter.notifyItemChanged(holder.absoluteAdapterPosition)
                                val event = Analytics.createEvent(
                                    "click",
                                    "page_name",
                                    "party_play_music_list",
                                    "tab",
                                    "cloud_music"
                                )
                                event.putString("campaign", "party")
                                // The party id falls back to an empty string when the session or
                                // room id is missing.
                                event.putString("party_id", PartyModel.getInstance().currentSession?.room?.id?:"")
                                event.putString("page_element", "add_to_play_list")
                                event.putString("name", cloudMusic.music_name)
                                event.track()
                            }
                        } else if (player.removeMusic(musicInfo)) {
                            ToastAndJsonUtils.showToast(adapter.m(),fragment.getString(com.sylabex.party.R.string.party_remove_from_play_list))
                            adapter.notifyItemChanged(holder.absoluteAdapterPosition)
                        }
                    }
                }
            }
            8->{
                // BooleanRef is a mutable boolean holder, so inviteUser can read and change a flag
                // that the caller shares with other clicks.
                val inviting=first as BooleanRef
                val fragment=second as PartyShareChatTabFragment
                val info=third as UserInfo
                val adapter=fourth as ShareChatConversationAdapter
                val img=fifth as ImageView
                ShareChatConversationAdapter.inviteUser(inviting,fragment,info,adapter,img)
            }
            else->{
                // Any groups value not matched above is handled as an in-app share invite, with
                // the same shared flag passed to handleInviteClick.
                val inviting=first as BooleanRef
                val fragment=second as PartyShareInAppTabSubFragment
                val adapter=third as PartyShareInAppListAdapter
                val info=fourth as PartyMember
                val img=fifth as ImageView
                PartyShareInAppListAdapter.handleInviteClick(inviting,fragment,adapter,info,img)
            }
        }
    }
}
