/*
 * One click listener serves many screens: clickType picks the branch, and target and extra are
 * cast to the types that branch expects, so a mismatched pair fails with ClassCastException on
 * click. Branch 0 removes a vote option from a PartyMultiTypeAdapter and keeps an add entry
 * (status 2) at the end. Branch 1 toggles the call speaker, updates its label, logs an analytics
 * event and applies the change to the voice engine. Branch 2 forwards a banner item click to the
 * adapter's listener. The remaining branches hand target, extra and the clicked view to static
 * helpers of the named classes, and every value above 10 goes to RemoveGroupMembersFragment.
 */
package com.sylabex.party.vote

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.R
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.third.voice.VoiceCallManager
import com.sylabex.third.voice.view.CallOtherView
import com.youth.banner.adapter.BannerAdapter
import io.rong.imkit.usermanage.adapter.vh.ContactSelectableViewHolder
import io.rong.imkit.usermanage.friend.my.nikename.UpdateNickNameFragment
import io.rong.imkit.usermanage.friend.my.nikename.UpdateNickNameViewModel
import io.rong.imkit.usermanage.friend.select.FriendSelectFragment
import io.rong.imkit.usermanage.friend.select.FriendSelectViewModel
import io.rong.imkit.usermanage.group.add.AddGroupMembersFragment
import io.rong.imkit.usermanage.group.add.AddGroupMembersViewModel
import io.rong.imkit.usermanage.group.create.GroupCreateFragment
import io.rong.imkit.usermanage.group.create.GroupCreateViewModel
import io.rong.imkit.usermanage.group.nickname.GroupNicknameFragment
import io.rong.imkit.usermanage.group.nickname.GroupNicknameViewModel
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment
import io.rong.imkit.usermanage.group.profile.GroupProfileViewModel
import io.rong.imkit.usermanage.group.remark.GroupRemarkFragment
import io.rong.imkit.usermanage.group.remark.GroupRemarkViewModel
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersFragment
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersViewModel
import io.rong.imkit.usermanage.interfaces.OnActionClickListener
import shared.Analytics

internal class ViewClickDispatcher(
    private val clickType: Int,
    private val target: Any,
    private val extra: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickType) {
            0 -> {
                val target = target as PartyMultiTypeAdapter
                val viewHolder = extra as BaseViewHolder

                val position = viewHolder.absoluteAdapterPosition
                target.removeAt(position)

                val nextItem = Analytics.getFromEnd(target.data, 1)

                // The entry returned by Analytics.getFromEnd is cast to VoteEditOptionInfo; when
                // its status is not 2, a new empty status-2 entry is appended.
                if ((nextItem as VoteEditOptionInfo).status != 2) {
                    val newItem = VoteEditOptionInfo(status = 2)
                    target.addData(newItem)
                }

                // With three entries, every entry but the last is reset
                if (target.data.size == 3) {
                    // Example: with entries [A, B, add], subList(0, 2) covers A and B and both get
                    // status 0, while the last keeps its status; subList is a view, so the changes
                    // land in the adapter's own items.
                    val exclude = target.data.subList(0, target.data.size - 1)
                    exclude.forEach {
                        (it as VoteEditOptionInfo).status = 0
                    }
                }

                // A full refresh, since the removal, a possible append and the status resets can
                // touch several rows.
                target.notifyDataSetChanged()
            }

            1 -> {
                val target = target as CallOtherView
                val extra = extra as TextView
                // A null view ends the click with nothing changed.
                val speakerView = v ?: return
                // The state before the toggle picks both the label string and the event name: a
                // selected view logs "off_loudspeaker", an unselected one "on_loudspeaker".
                val isSelected = speakerView.isSelected
                extra.text = AppHelper.application.getString(
                    if (isSelected) R.string.str_on_speaker_1 else R.string.str_on_speaker_2
                )

                val action = if (isSelected) "off_loudspeaker" else "on_loudspeaker"
                val event = Analytics.event("click", "page_name", "wait_answer", "page_element", action)
                event.putString("campaign", "im")
                event.track()

                // Flipped after the label and event are set, so enable below holds the new state.
                speakerView.isSelected = !isSelected

                val manager = VoiceCallManager.getInstance()
                val enable = speakerView.isSelected
                // When rtcEngine is null, neither muteOnJoin nor speakerOn is touched, though the
                // view's selection has already flipped.
                val mapper = manager.rtcEngine
                if (mapper != null) {
                    val engine = mapper.engine
                    // muteOnJoin changes only when an engine exists and setEnableSpeakerphone
                    // returns 0. manager.speakerOn is set whenever rtcEngine is non-null, whatever
                    // the call returned.
                    if (engine != null && engine.setEnableSpeakerphone(enable) == 0) {
                        mapper.muteOnJoin = enable
                    }
                    manager.speakerOn = enable
                }
            }

            2 -> {
                // The banner's own item click: the item at the holder's real position and that
                // position go to the adapter's OnBannerListener (a private field of the library's
                // adapter), when one is set.
                @Suppress("UNCHECKED_CAST")
                val adapter = target as BannerAdapter<Any?, *>
                val holder = extra as RecyclerView.ViewHolder
                // Looked up by name on every click; if the class has no field of this name,
                // getDeclaredField throws NoSuchFieldException.
                val field = BannerAdapter::class.java.getDeclaredField("mOnBannerListener")
                field.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                val listener = field.get(adapter) as com.youth.banner.listener.OnBannerListener<Any?>?
                if (listener != null) {
                    // The holder's adapter position is converted once, and that converted index is
                    // used both to fetch the data and as the reported position.
                    val real = adapter.getRealPosition(holder.absoluteAdapterPosition)
                    listener.OnBannerClick(adapter.getRealData(real), real)
                }
            }

            // Branches 3 to 10 and the final else share one shape: a static helper gets the cast
            // target, the cast extra and the clicked view as received, which may be null.
            3 -> ContactSelectableViewHolder.e(
                target as ContactSelectableViewHolder, extra as OnActionClickListener<*>, v
            )

            4 -> UpdateNickNameFragment.q(target as UpdateNickNameFragment, extra as UpdateNickNameViewModel, v)

            5 -> FriendSelectFragment.t(target as FriendSelectFragment, extra as FriendSelectViewModel, v)

            6 -> AddGroupMembersFragment.r(target as AddGroupMembersFragment, extra as AddGroupMembersViewModel, v)

            7 -> GroupCreateFragment.q(target as GroupCreateFragment, extra as GroupCreateViewModel, v)

            8 -> GroupNicknameFragment.q(target as GroupNicknameFragment, extra as GroupNicknameViewModel, v)

            9 -> GroupProfileFragment.D(target as GroupProfileFragment, extra as GroupProfileViewModel, v)

            10 -> GroupRemarkFragment.o(target as GroupRemarkFragment, extra as GroupRemarkViewModel, v)

            else -> RemoveGroupMembersFragment.t(
                target as RemoveGroupMembersFragment, extra as RemoveGroupMembersViewModel, v
            )
        }
    }
}
