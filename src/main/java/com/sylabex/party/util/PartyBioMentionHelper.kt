/*
 * Converts bio text that carries raw "@ofo(vid:...)" tokens into display text, where each token
 * becomes a styled "@name " range, and keeps those ranges whole while the user edits. Parsing runs
 * through a MentionSpanFactory built by the helpers here. insertAtUser writes a raw token and
 * re-parses the whole field at once, and removeAtBlock trims the leftover part of a partly deleted
 * mention. Both editing methods detach the caller's TextWatcher while they edit. Separately, the
 * medal chain runs bindMedal, then bindGroupMedal, then applyMedalLayout, which picks sizes,
 * colours and drawables from the group's state.
 */
package com.sylabex.party.util

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.core.app.k_2
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

import app.ui.binding.AvatarItemBinding
import app.context.AppHelper

import com.sylabex.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.MemberGroupInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyModel
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import com.sylabex.party.input.v2.SelectionEditText
import com.sylabex.party.ranking.RankingClickListener

import java.util.regex.Pattern

import kotlin.jvm.internal.s_2

object PartyBioMentionHelper {

    /**
     * The factory's mode keeps its default of 0, so createSpan takes the mention id from this
     * UserInfo's virtual_uid.
     */
    fun createMentionFactory(userInfo: UserInfo, color: Int, onClick: (UserInfo) -> Unit): MentionSpanFactory {
        return MentionSpanFactory(userInfo, onClick, color)
    }

    fun createDefaultMentionFactory(info: UserInfo, function: (UserInfo) -> Unit): MentionSpanFactory {
        return createMentionFactory(info, Color.parseColor("#FFDD59F5"), function)
    }

    /**
     * Returns the plain bio when the vid-to-name map or bio_with_extra is null or empty. Otherwise
     * it parses bio_with_extra against that map.
     */
    fun getBioWithMentions(userInfo: UserInfo, listener: MentionSpanFactory): CharSequence {
        val info = userInfo.extra_bio_info
        return if (info == null || info.isEmpty() || userInfo.bio_with_extra.isNullOrEmpty())
            userInfo.bio
        else
            @Suppress("UNCHECKED_CAST")
            parseAtUserLinks(userInfo.bio_with_extra!!, userInfo.extra_bio_info!! as HashMap<String, String>, listener)
    }

    // @ofo(vid:xxxx)  ->  @nickname + space
    fun parseAtUserLinks(
        sequence: CharSequence,
        map: HashMap<String, String>,
        factory: MentionSpanFactory
    ): CharSequence {
        // Empty or null input is returned as is.
        if (TextUtils.isEmpty(sequence)) return sequence
        try {
            val builder = SpannableStringBuilder(sequence)

            val pattern = "@ofo\\(vid:([A-Za-z0-9]+)\\)"
            val matcher = Pattern.compile(pattern).matcher(sequence)
            // The matcher runs over the original sequence while the builder shrinks or grows, so
            // offset holds the total length change made so far. It is used to map each match into
            // builder coordinates.
            var offset = 0

            while (matcher.find()) {
                val vid = matcher.group(1)

                // A token whose vid is empty, missing from the map, or mapped to an empty name is
                // left in the text unchanged.
                if (vid.isNullOrEmpty()) continue

                val userName = map[vid] ?: continue
                if (userName.isNullOrEmpty()) continue

                val currentDisplay = "@$userName"
                val newContent = "$currentDisplay "

                // Worked example: in "hi @ofo(vid:ab12) x" with ab12 mapped to "Tom", the match
                // covers 3..17. It becomes "@Tom ", so the span runs 3..8 and offset grows by 14 -
                // 5 = 9.
                val newStart = matcher.start() - offset

                val spanEnd = newStart + newContent.length

                builder.replace(
                    matcher.start() - offset,
                    matcher.end() - offset,
                    newContent
                )

                // A later match at original index 20 therefore lands at 11 in the builder.
                offset += matcher.end() - matcher.start() - newContent.length

                val originalText = matcher.group()

                // The span receives the raw token text as its content, not the displayed name.
                val partyBioMentionSpan =
                    factory.createSpan(vid, originalText)
                val launchProfileSpan =
                    app.span.ActionSpan(
                        factory,
                        vid
                    )
                // Both spans cover the trailing space. The selection watcher and removeAtBlock
                // treat that space as part of the mention.
                builder.setSpan(partyBioMentionSpan, newStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(launchProfileSpan, newStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return builder
        } catch (e: Exception) {
            k_2.x(e, StringBuilder("parseAtUserLink: "), "PartyBioMentionHelper")
            return sequence
        }
    }

    /**
     * Inserts a mention at the cursor. Nothing happens when the name or vid is empty, and the
     * field's text must not be null.
     */
    fun insertAtUser(
        editText: SelectionEditText,
        watcher: TextWatcher,
        name: String,
        vid: String,
        listener: MentionSpanFactory
    ) {
        if (name.isEmpty() || vid.isEmpty()) {
            return
        }
        try {
            val mention = "@ofo(vid:${vid})"

            // Detaching the watcher keeps both the raw insert and the setText below from being
            // seen as user typing.
            editText.removeTextChangedListener(watcher)

            val prevLength = editText.length()
            val start = editText.selectionStart
            // The raw token is parsed right away. The map holds only this vid, so any other
            // unresolved token stays raw.
            editText.text!!.insert(start, mention)

            editText.setText(
                parseAtUserLinks(
                    editText.text!!,
                    hashMapOf(vid to name),
                    listener
                )
            )
            // The cursor is placed just after the new "@name ". For example, with length 10,
            // cursor 4 and name "Tom", the new length is 15 and the cursor goes to 15 - 10 + 4 =
            // 9.
            editText.setSelection(editText.length() - prevLength + start)
            editText.addTextChangedListener(watcher)
        } catch (e: Exception) {
            k_2.x(e, StringBuilder("appendAtUser: "), "PartyBioMentionHelper")
            // The watcher is re-added on failure too, so the field keeps reporting edits.
            editText.addTextChangedListener(watcher)
        }
    }

    /**
     * Given the text before and after a shrinking edit and the selection bounds, deletes whatever
     * remains of the first mention span that the edit cut into. Indices from beforeStr are applied
     * to s, the already shortened text.
     */
    fun removeAtBlock(
        editText: SelectionEditText,
        watcher: TextWatcher,
        beforeStr: CharSequence,
        afterStr: CharSequence,
        s: Editable,
        selStart: Int,
        selEnd: Int
    ) {
        editText.removeTextChangedListener(watcher)
        // This runs only when both snapshots are non-empty SpannableStringBuilders and the text
        // got shorter. Otherwise the watcher is only detached and reattached.
        if (beforeStr.isNotEmpty() && afterStr.isNotEmpty() && beforeStr is SpannableStringBuilder && afterStr is SpannableStringBuilder && afterStr.length < beforeStr.length) {
            try {
                for (partyBioMentionSpan in beforeStr.getSpans(
                    0,
                    beforeStr.length,
                    PartyBioMentionSpan::class.java
                )) {
                    val start = beforeStr.getSpanStart(partyBioMentionSpan)
                    val end = beforeStr.getSpanEnd(partyBioMentionSpan)
                    // Collapsed cursor at the span's end: for span 3..8 "@Tom " with cursor 8, the
                    // lost character was the last one, so deleting 3..7 in s removes the remaining
                    // "@Tom".
                    if (selStart == selEnd && selEnd == end) {
                        s.delete(start, end - 1)
                        break
                    } else if (selStart <= start && selEnd >= end) {
                        break
                    } else if (selStart <= start && start < selEnd) {
                        s.delete(selStart, selStart + end - selEnd)
                        break
                    } else if (selStart + 1 <= end && end <= selEnd) {
                        s.delete(start, selStart)
                        break
                    }
                }
            } catch (e: Exception) {
                k_2.x(e, StringBuilder("removeAtBlock: "), "PartyBioMentionHelper")
            }
        }
        // Always reattached, whether or not a deletion happened or an error was logged.
        editText.addTextChangedListener(watcher)
    }

    /**
     * Hides the medal when info is null or has no group_medal_info. It also hides it when a
     * session exists and info's user_id equals the logged-in user's. Otherwise it hands off to
     * bindGroupMedal.
     */
    fun bindMedal(
        viewBinding: AvatarItemBinding,
        info: UserInfo?,
        size: Float,
        levelTextSize: Float,
        clickable: Boolean = true,
        showGroupName: Boolean = false,
        source: String = ""
    ) {
        if (info == null) {
            viewBinding.root.visibility = View.GONE
            return
        } else {
            viewBinding.root.run {
                visibility = View.VISIBLE
                if (info.group_medal_info == null) {
                    visibility = View.GONE
                    return
                } else if (if (PartyModel.getInstance().currentSession != null) {
                        LoginModel.currentUser.user_id
                    } else {
                        null
                    } == info.user_id
                ) {
                    visibility = View.GONE
                    return
                } else {
                    bindGroupMedal(
                        viewBinding,
                        info.group_medal_info!!,
                        size,
                        levelTextSize,
                        clickable,
                        showGroupName,
                        source
                    )
                }
            }
        }
    }

    /**
     * Shows the medal only for group members while a session exists. Non-members are hidden.
     */
    fun bindGroupMedal(
        viewBinding: AvatarItemBinding,
        groupInfo: MemberGroupInfo,
        size: Float,
        levelTextSize: Float,
        clickable: Boolean = true,
        showGroupName: Boolean = false,
        source: String = "",
    ) {
        if (groupInfo.in_group) {
            viewBinding.root.run {
                // For a member with no session, the method returns without changing visibility or
                // the click listener, so the view keeps its previous state.
                if (PartyModel.getInstance().currentSession != null) {
                    visibility = View.VISIBLE
                    // The level text is shown instead of the header image, and the group name is
                    // taken from the current room at text size 9.
                    applyMedalLayout(
                        viewBinding,
                        groupInfo,
                        showHeader = false,
                        size = size,
                        levelTextSize = levelTextSize,
                        showGroupName = showGroupName,
                        useCurrentRoom = true,
                        nameTextSize = 9f
                    )
                } else {
                    return
                }
                // When clickable is false, the listener is cleared so that a recycled view loses
                // any earlier click handling.
                if (clickable) setOnClickListener(RankingClickListener(source, 5)) else setOnClickListener(null)
            }
        } else {
            viewBinding.root.visibility = View.GONE
            return
        }
    }

    /**
     * Uses the defaults: clickable, no group name.
     */
    fun bindUserMedal(viewBinding: AvatarItemBinding, info: UserInfo?, size: Float, levelTextSize: Float, source: String = "") {
        bindMedal(viewBinding, info, size, levelTextSize, source = source)
    }

    /**
     * Sizes the avatar and header views, then picks colours and drawables. Every choice follows
     * one priority: inactive, then all-time first, then weekly first, then level band 1-6, 7-14,
     * or 15 and up. A level of 0 or below falls to the 1-6 choice or the lv0 drawable.
     */
    fun applyMedalLayout(
        viewBinding: AvatarItemBinding,
        groupInfo: MemberGroupInfo,
        showHeader: Boolean,
        size: Float,
        levelTextSize: Float,
        showGroupName: Boolean,
        useCurrentRoom: Boolean,
        nameTextSize: Float,
    ) {
        (viewBinding.avatarView.layoutParams as FrameLayout.LayoutParams).run {
            // A size of 0 or less leaves both views at WRAP_CONTENT.
            width = if (size <= 0F) FrameLayout.LayoutParams.WRAP_CONTENT else s_2.h(size)
            height = if (size <= 0F) FrameLayout.LayoutParams.WRAP_CONTENT else s_2.h(size)
            viewBinding.avatarView.layoutParams = this
        }
        (viewBinding.ivMemberHeader.layoutParams as FrameLayout.LayoutParams).run {
            // The header scales to 33/110 of size, so a size of 110 gives 33 and a size of 44
            // gives 13.2 before conversion.
            width = if (size <= 0F) FrameLayout.LayoutParams.WRAP_CONTENT else s_2.h(33 * size / 110)
            height = if (size <= 0F) FrameLayout.LayoutParams.WRAP_CONTENT else s_2.h(33 * size / 110)
            viewBinding.ivMemberHeader.layoutParams = this
        }
        viewBinding.tvMemberLevel.run {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, levelTextSize)
            text = groupInfo.level.toString()
            setTextColor(Color.parseColor(if (groupInfo.inactive) "#e3e3e4" else "#ffffff"))
        }
        // This colour is used only as the glow around the level text.
        val showColor = when {
            groupInfo.inactive -> Color.parseColor("#3f4049")
            groupInfo.group_total_first -> Color.parseColor("#bf8f2c10")
            groupInfo.group_weekly_first -> Color.parseColor("#bf8f4110")
            groupInfo.level in 1..6 -> Color.parseColor("#bf385f30")
            groupInfo.level in 7..14 -> Color.parseColor("#bf31305f")
            groupInfo.level in 15..Int.MAX_VALUE -> Color.parseColor("#bf59305f")
            else -> Color.parseColor("#bf385f30")
        }
        viewBinding.tvMemberLevel.setShadowLayer(3F, 0F, 0F, showColor)
        // Exactly one of the header image and the level text is visible.
        if (showHeader) {
            viewBinding.ivMemberHeader.visibility = View.VISIBLE
            viewBinding.tvMemberLevel.visibility = View.GONE
        } else {
            viewBinding.ivMemberHeader.visibility = View.GONE
            viewBinding.tvMemberLevel.visibility = View.VISIBLE
        }
        viewBinding.ivMemberHeader.setImageResource(
            when {
                groupInfo.inactive -> {
                    R.drawable.logo_30min_group_lv3_lv6
                }

                groupInfo.group_total_first -> {
                    R.drawable.logo_group_contribute_rank1
                }

                groupInfo.group_weekly_first -> {
                    R.drawable.logo_30min_group_Rank1
                }

                groupInfo.level in 1..6 -> {
                    R.drawable.logo_group_lv3_lv6
                }

                groupInfo.level in 7..14 -> {
                    R.drawable.logo_group_lv7_lv14
                }

                groupInfo.level in 15..Int.MAX_VALUE -> {
                    R.drawable.logo_group_lv15
                }

                else -> R.drawable.logo_group_lv3_lv6
            }
        )
        // The border has a separate gray set when the group is inactive. Among active groups,
        // level 1-6 shares the lv0 border.
        val medalBorderRes = when {
            groupInfo.inactive -> {
                when {
                    groupInfo.group_total_first -> {
                        R.drawable.group_message_medal_gray_rank1
                    }

                    groupInfo.group_weekly_first -> {
                        R.drawable.group_message_medal_gray_rank2
                    }

                    groupInfo.level in 1..6 -> {
                        R.drawable.group_message_medal_gray_lv3_lv6
                    }

                    groupInfo.level in 7..14 -> {
                        R.drawable.group_message_medal_gray_lv7_lv14
                    }

                    groupInfo.level in 15..Int.MAX_VALUE -> {
                        R.drawable.group_message_medal_gray_lv15
                    }

                    else -> R.drawable.group_message_medal_lv0
                }
            }

            groupInfo.group_total_first -> {
                R.drawable.group_message_medal_rank1
            }

            groupInfo.group_weekly_first -> {
                R.drawable.group_message_medal_rank2
            }

            groupInfo.level in 1..6 -> {
                R.drawable.group_message_medal_lv0
            }

            groupInfo.level in 7..14 -> {
                R.drawable.group_message_medal_lv7_lv14
            }

            groupInfo.level in 15..Int.MAX_VALUE -> {
                R.drawable.group_message_medal_lv15
            }

            else -> R.drawable.group_message_medal_lv0
        }
        // The name background ignores inactive and follows only rank and level.
        val medalBgRes = when {
            groupInfo.group_total_first -> {
                R.drawable.group_message_tag_rank1_bg
            }

            groupInfo.group_weekly_first -> {
                R.drawable.group_message_tag_rank2_bg
            }

            groupInfo.level in 1..6 -> {
                R.drawable.group_message_tag_lv0_bg
            }

            groupInfo.level in 7..14 -> {
                R.drawable.group_message_tag_lv7_lv14_bg
            }

            groupInfo.level in 15..Int.MAX_VALUE -> {
                R.drawable.group_message_tag_lv15_bg
            }

            else -> R.drawable.group_message_tag_lv0_bg
        }
        // The name stays hidden unless showGroupName is set and a non-empty name is found.
        viewBinding.tvChatGroupName.visibility = View.GONE
        if (showGroupName) {
            // useCurrentRoom reads the name from the session's room rather than from groupInfo.
            // With no session or room, the name stays hidden.
            if (useCurrentRoom) {
                PartyModel.getInstance().currentSession?.room?.run {
                    if (!member_group_name.isNullOrEmpty()) {
                        viewBinding.tvChatGroupName.visibility = View.VISIBLE
                        viewBinding.tvChatGroupName.text = this.member_group_name
                        viewBinding.tvChatGroupName.background =
                            AppHelper.getContext().getDrawable(medalBgRes)
                    }
                }
            } else {
                if (!groupInfo.member_group_name.isNullOrEmpty()) {
                    viewBinding.tvChatGroupName.visibility = View.VISIBLE
                    viewBinding.tvChatGroupName.text = groupInfo.member_group_name
                    viewBinding.tvChatGroupName.background =
                        AppHelper.getContext().getDrawable(medalBgRes)
                }
            }
            // Text size, margin and padding are applied whenever showGroupName is true, even if
            // the name stayed hidden. The name starts at half the avatar's size so that it sits
            // partly behind the avatar.
            viewBinding.tvChatGroupName.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameTextSize)
            viewBinding.tvChatGroupName.updateLayoutParams<FrameLayout.LayoutParams> {
                marginStart = s_2.h(size) / 2
            }
            viewBinding.tvChatGroupName.updatePadding(
                left = s_2.h(size) / 2,
                right = s_2.h(4F),
                top = s_2.h(1F),
                bottom = s_2.h(1F)
            )
        }
        // The avatar view shows the chosen border drawable, not a user photo.
        viewBinding.avatarView.setImageResource(medalBorderRes)
    }

}
