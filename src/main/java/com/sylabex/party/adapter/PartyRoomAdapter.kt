/*
 * Binds party rooms into a list whose rows all use one of two layouts, chosen by heatMode: the
 * hot-room card (1001) or the info card (1002). convert casts each item to PartyRoom and fills the
 * cover, heat count, host avatar, a name prefixed with the host's country emoji, a rebuilt row of
 * coloured label chips and a click listener. It then calls bindCpFrame and bindAffiliations. The
 * hot-room card also shows the host name, theme icon and like-box indicator. addData skips items
 * already present, and onViewRecycled stops the animated heat icon.
 */
package com.sylabex.party.adapter

import com.sylabex.party.couple.CpFrameProvider
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.P0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import image.loadAnimatedDrawable
import image.loadImageSimple
import color.DialogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.login.steps.ThrottledClickListener
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.couple.CpFrame
import com.sylabex.party.entity.PartyListItem
import com.sylabex.party.entity.PartyRoom

class PartyRoomAdapter(
    val tabSource: String,
    val tab: String,
    mRecyclerView: RecyclerView
) :
    BaseMultiItemQuickAdapter<PartyListItem, BaseViewHolder>() {
    /**
     * getDefItemViewType reads this for every position, so all rows share one layout, and a change
     * affects only view types requested afterwards.
     */
    var heatMode = true

    companion object {
        const val defaultValue = 0
    }

    init {
        val helper = P0_2(1)
        // Registers the layout for each of the two view types that getDefItemViewType can return.
        addItemType(1001, R.layout.item_hot_room)
        addItemType(1002, R.layout.item_party_info)
        helper.c(mRecyclerView, MultiCallbackAdapter(this, 28))
    }


    /**
     * Fills six fixed rank slots, in order, from the first six affiliation URLs. A slot without a
     * URL is set to GONE so it takes no space, and a null list hides all six. Each shown slot
     * except the last gets a marginEnd of -4dp so the icons overlap. With three URLs on a
     * density-3 screen, slots 0 and 1 get -12px, slot 2 gets 0, and slots 3 to 5 are hidden.
     */
    private fun bindAffiliations(holder: BaseViewHolder, room: PartyRoom) {
        // View IDs for icons and layouts
        val iconIds = listOf(
            R.id.icon_party_rank1,
            R.id.icon_party_rank2,
            R.id.icon_party_rank3,
            R.id.icon_party_rank4,
            R.id.icon_party_rank5,
            R.id.icon_party_rank6
        )
        // Must stay parallel to iconIds, which drives the loop: the same index picks a slot's
        // container and its icon.
        val layoutIds = listOf(
            R.id.ll_party_rank1,
            R.id.ll_party_rank2,
            R.id.ll_party_rank3,
            R.id.ll_party_rank4,
            R.id.ll_party_rank5,
            R.id.ll_party_rank6
        )

        val affiliations = room.affiliations?.take(6) ?: emptyList() // Limit to the top 6 entries

        iconIds.forEachIndexed { index, iconId ->
            val layoutId = layoutIds[index]

            val layout = holder.getViewOrNull<FrameLayout>(layoutId)
            val icon = holder.getViewOrNull<LitCornerImageView>(iconId)
            // getOrNull returns null past the end of the list, which sends the extra slots to the
            // hidden branch.
            val url = affiliations.getOrNull(index)

            if (url != null) {
                // Show the layout and icon
                layout?.visibility = View.VISIBLE
                icon?.let { loadImageSimple(url, it) }

                // Dynamically adjust margins
                val margin = holder.itemView.context.resources.displayMetrics.density
                // The margin is written on every shown slot, including 0 for the last, so a
                // recycled slot does not keep an overlap from an earlier room where it was not
                // last.
                layout?.layoutParams = (layout?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    // Set negative margin for all but the last item
                    marginEnd = if (index == affiliations.size - 1) 0 else (-4 * margin).toInt()
                }
            } else {
                // Hide the layout if no data is available
                layout?.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the couple frame only when the room has cpInfo and hides the wrapper otherwise. The
     * frame art comes from CpFrameProvider by cpInfo level. If either avatar is missing, the
     * single frame shows whichever avatar exists. If both exist, the couple frame shows sender and
     * receiver. Each branch hides the other variant so a recycled row never shows both.
     */
    private fun bindCpFrame(holder: BaseViewHolder, room: PartyRoom) {
        if (room.cpInfo != null) {
            holder.getViewOrNull<ConstraintLayout>(R.id.wrapper_cp_frame)?.let {
                it.visibility = View.VISIBLE
                val frame = CpFrameProvider.getFrame(room.cpInfo!!.level)
                if (frame != null) {
                    // An avatar that is null or empty on either side selects the single-avatar
                    // layout.
                    if (room.cpInfo!!.senderAvatar.isNullOrEmpty() || room.cpInfo!!.receiverAvatar.isNullOrEmpty()) {
                        val singleFrame = it.findViewById<ConstraintLayout>(R.id.wrapper_single_cp)
                        singleFrame.visibility = View.VISIBLE
                        singleFrame.findViewById<ImageView>(R.id.iv_frame).setImageResource(frame.singleFrame)
                        singleFrame.findViewById<ImageView>(R.id.civ_avatar).let { avatar ->
                            loadImageSimple(
                                if (!room.cpInfo!!.senderAvatar.isNullOrEmpty()) {
                                    room.cpInfo!!.senderAvatar
                                } else {
                                    room.cpInfo!!.receiverAvatar
                                },
                                avatar
                            )
                        }
                        it.findViewById<View>(R.id.wrapper_couple_cp).visibility = View.GONE
                    } else {
                        val coupleFrame = it.findViewById<ConstraintLayout>(R.id.wrapper_couple_cp)
                        coupleFrame.visibility = View.VISIBLE
                        coupleFrame.findViewById<ImageView>(R.id.iv_frame_couple).setImageResource(frame.coupleFrame)
                        coupleFrame.findViewById<ImageView>(R.id.civ_sender_avatar)
                            .let { avatar ->
                                loadImageSimple(room.cpInfo!!.senderAvatar, avatar)
                            }
                        coupleFrame.findViewById<ImageView>(R.id.civ_receiver_avatar)
                            .let { avatar ->
                                loadImageSimple(room.cpInfo!!.receiverAvatar, avatar)
                            }
                        it.findViewById<View>(R.id.wrapper_single_cp).visibility = View.GONE
                    }

                }

            }

        } else {
            holder.getViewOrNull<ConstraintLayout>(R.id.wrapper_cp_frame)?.visibility = View.GONE
        }
    }

    /**
     * Appends only items that data does not already contain, compared by equals. Items in newData
     * are not checked against each other, so a duplicate inside one batch is added twice. Each
     * check scans the whole current list. A batch made only of known items passes an empty list to
     * super.addData.
     */
    override fun addData(newData: Collection<PartyListItem>) {
        val list = arrayListOf<PartyListItem>()
        newData.forEach {
            if (!data.contains(it)) {
                list.add(it)
            }
        }
        super.addData(list)
    }

    /**
     * Chooses the binding by the holder's view type, not by the item itself. Both branches cast to
     * PartyRoom, so any other PartyListItem here throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: PartyListItem) {
        when (holder.itemViewType) {
            1002 -> {
                val room = item as PartyRoom
                holder.getViewOrNull<ImageView>(R.id.iv_cover)?.let {
                    loadImageSimple(room.coverUrl, it)
                }
                holder.getViewOrNull<TextView>(R.id.tv_heat)?.let {
                    // Shown as the raw number, with no formatting.
                    it.text = room.heat_score.toString()
                }
                holder.getViewOrNull<ImageView>(R.id.iv_heat)?.let {
                    loadAnimatedDrawable(
                        it, R.drawable.anim_heat_room, -1
                    )
                }

                holder.getViewOrNull<ImageView>(R.id.iv_avatar)?.let {
                    LiveDataUtils.loadUserAvatar(it, room.host)
                }
                // A null host also makes isNullOrBlank true, so only the room name is shown. With
                // emoji "E" and name "Lounge", the text is "E Lounge".
                val displayName = if (room.host?.v_country_emoji.isNullOrBlank()) {
                    room.name
                } else {
                    "${room.host?.v_country_emoji} ${room.name}"
                }
                holder.getViewOrNull<TextView>(R.id.tv_name)?.let {
                    it.text = displayName
                }

                // The chips are rebuilt on every bind. An iv_avatar child is detached first and
                // re-added at index 0 after removeAllViews, so it survives while chips from an
                // earlier room are cleared.
                holder.getViewOrNull<LinearLayout>(R.id.tags_container)?.let { container ->
                    val avatarView = container.findViewById<ImageView>(R.id.iv_avatar)
                    if (avatarView != null) {
                        container.removeView(avatarView)
                    }

                    container.removeAllViews()

                    if (avatarView != null) {
                        container.addView(avatarView, 0)
                    }

                    // A null or empty label list hides the whole container, including the re-added
                    // avatar.
                    container.visibility = if (room.label_list.isNullOrEmpty()) View.GONE else View.VISIBLE
                    room.label_list?.forEach { label ->
                        val density = container.context.resources.displayMetrics.density

                        val tv = TextView(container.context).apply {
                            text = label.label_name
                            textSize = 10f
                            typeface = Typeface.DEFAULT_BOLD
                            gravity = Gravity.CENTER

                            // Sizes are dp times density. At density 2.0, a chip gets 12px side
                            // padding, a 16px corner radius, a 36px height and an 8px gap after
                            // it.
                            val pHorizontal = (6 * density).toInt()
                            setPadding(pHorizontal, 0, pHorizontal, 0)

                            val gd = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = 8 * density
                            }
                            // If DialogUtils.parseColor throws on a label colour, a fixed colour
                            // is used instead and binding continues.
                            try {
                                gd.setColor(DialogUtils.parseColor(label.label_color))
                            } catch (e: Exception) {
                                gd.setColor(Color.parseColor("#33B3BAC5"))
                            }

                            this.background = gd

                            try {
                                // The font colour follows the same rule, with its own fallback.
                                setTextColor(DialogUtils.parseColor(label.font_color))
                            } catch (e: Exception) {
                                setTextColor(Color.parseColor("#FFB3BAC5"))
                            }
                        }

                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            (18 * density).toInt()
                        ).apply {
                            marginEnd = (4 * density).toInt()
                        }

                        container.addView(tv, params)
                    }
                }

                // Replaced on every bind so the listener holds this row's room and not the one a
                // recycled row showed before.
                holder.itemView.setOnClickListener(ThrottledClickListener(holder.itemView, this, room, 1))
                bindCpFrame(holder = holder, room = room)
                bindAffiliations(holder, room)
            }

            // Fills the same shared fields as 1002 with a different heat animation, and adds the
            // host nickname, theme icon and like-box indicator.
            1001 -> {
                val room = item as PartyRoom
                holder.getViewOrNull<ImageView>(R.id.iv_cover)?.let {
                    loadImageSimple(room.coverUrl, it)
                }
                holder.getViewOrNull<TextView>(R.id.tv_userName)?.let {
                    it.text = room.host.nickname
                }
                holder.getViewOrNull<TextView>(R.id.tv_heat)?.let {
                    it.text = room.heat_score.toString()
                }
                holder.getViewOrNull<ImageView>(R.id.iv_heat)?.let {
                    loadAnimatedDrawable(
                        it, R.drawable.anim_party_room_item_heat, -1
                    )
                }
                holder.getViewOrNull<ImageView>(R.id.iv_avatar)?.let {
                    LiveDataUtils.loadUserAvatar(it, room.host)
                }
                val displayName = if (room.host?.v_country_emoji.isNullOrBlank()) {
                    room.name
                } else {
                    "${room.host?.v_country_emoji} ${room.name}"
                }
                holder.getViewOrNull<TextView>(R.id.tv_name)?.let {
                    it.text = displayName
                }

                // Same chip rebuild as in the 1002 branch; any change to chip styling must be made
                // in both places.
                holder.getViewOrNull<LinearLayout>(R.id.tags_container)?.let { container ->
                    val avatarView = container.findViewById<ImageView>(R.id.iv_avatar)
                    if (avatarView != null) {
                        container.removeView(avatarView)
                    }

                    container.removeAllViews()

                    if (avatarView != null) {
                        container.addView(avatarView, 0)
                    }

                    container.visibility = if (room.label_list.isNullOrEmpty()) View.GONE else View.VISIBLE
                    room.label_list?.forEach { label ->
                        val density = container.context.resources.displayMetrics.density

                        val tv = TextView(container.context).apply {
                            text = label.label_name
                            textSize = 10f
                            typeface = Typeface.DEFAULT_BOLD
                            gravity = Gravity.CENTER

                            val pHorizontal = (6 * density).toInt()
                            setPadding(pHorizontal, 0, pHorizontal, 0)

                            val gd = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = 8 * density
                            }
                            try {
                                gd.setColor(DialogUtils.parseColor(label.label_color))
                            } catch (e: Exception) {
                                gd.setColor(Color.parseColor("#33B3BAC5"))
                            }

                            this.background = gd

                            try {
                                setTextColor(DialogUtils.parseColor(label.font_color))
                            } catch (e: Exception) {
                                setTextColor(Color.parseColor("#FFB3BAC5"))
                            }
                        }

                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            (18 * density).toInt()
                        ).apply {
                            marginEnd = (4 * density).toInt()
                        }

                        container.addView(tv, params)
                    }
                }

                // Replaced on every bind, as in the 1002 branch.
                holder.itemView.setOnClickListener(ThrottledClickListener(holder.itemView, this, room, 1))

                holder.getViewOrNull<ImageView>(R.id.iv_party_theme)?.let {
                    // themeInfo is optional; its partyListIconFileId is read only when themeInfo
                    // is non-null.
                    loadImageSimple(room.themeInfo?.partyListIconFileId, it)
                }
                holder.getViewOrNull<ImageView>(R.id.iv_like_box_indicator)?.let {
                    // Set in both states so a recycled row does not keep the indicator from a room
                    // that had a like box.
                    it.visibility = if (room.hasLikeBox) View.VISIBLE else View.GONE
                }
                bindCpFrame(holder = holder, room = room)
                bindAffiliations(holder, room)
            }
        }
    }

    /**
     * The position is ignored, so every row gets the same type: true gives 1001 (item_hot_room),
     * false gives 1002 (item_party_info).
     */
    override fun getDefItemViewType(position: Int): Int {
        return if (heatMode) {
            1001
        } else {
            1002
        }
    }

    /**
     * Stops the animated heat icon when its row is recycled. AnimatedImageDrawable exists only
     * from API 28 (P), hence the version check. On older versions, or when the drawable is another
     * type, nothing is stopped.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val imageView = holder.getViewOrNull<ImageView>(R.id.iv_heat)
            if (imageView != null) {
                val drawable = imageView.drawable
                if (drawable != null && drawable is AnimatedImageDrawable) {
                    drawable.stop()
                }
            }
        }
    }

    /** Drops the end-of-list footer: a refreshed list that still has pages shows none. */
    fun showNoMore() = x()
}
