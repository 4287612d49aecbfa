/*
 * Builds every row in code, so the adapter passes layout 0 and needs no layout file:
 * onCreateDefViewHolder sizes and orients a row of one ImageView and one TextView by scene, and
 * convert fills them by the item's runtime type. Both views are found through two ids generated
 * once in the companion object and shared by all rows of all scenes. Items are typed Any, so any
 * list can be handed in; a type no branch matches shows its toString() and no icon.
 */
package com.sylabex.ofo.business.chat.family

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.party.activitynotice.PartyClickListener
import com.sylabex.party.charmcount.CharismaRankViewClickListener
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.ReceivedGiftItem
import com.sylabex.party.message.handler.CharismaCounterRankInfo
import image.loadImage

/**
 * One adapter for the small lists of several screens; scene tells which list it serves:
 * 0 family members on mic (FamilyAvatarLayout), 1 batch send, 2 greeting texts, 3 interest tags
 * of a home card, 4 received gifts, 5 party chat, 6 charisma ranking, 7 party members, 8 bomb
 * board users, 9 party titles. A row is an icon and a text, filled by what the item is.
 */
class FamilyMultiTypeAdapter(val scene: Int) : BaseQuickAdapter<Any, BaseViewHolder>(0, null) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        // Scenes 0, 4 and 8 stack the icon above the text and wrap their width; the others put the
        // icon left of the text, at full width except scene 5, which also wraps.
        val horizontal = scene == 0 || scene == 4 || scene == 8
        val row = LinearLayout(context).apply {
            orientation = if (horizontal) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            // Sizes are given in dp and turned into pixels: at density 2 the padding is 12 px and
            // the icon 80 px, or 56 px in scene 5.
            val pad = (6 * density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(
                if (horizontal || scene == 5) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val size = ((if (scene == 5) 28 else 40) * density).toInt()
        row.addView(ImageView(context).apply { id = ICON_ID }, LinearLayout.LayoutParams(size, size))
        // The bomb board's players, and the room's online users in its top bar, are named on a dark ground, in white.
        row.addView(TextView(context).apply { id = TEXT_ID; maxLines = 1; if (scene == 8 || scene == 5) setTextColor(android.graphics.Color.WHITE) })
        return createBaseViewHolder(row)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val icon = holder.getView<ImageView>(ICON_ID)
        val text = holder.getView<TextView>(TEXT_ID)
        var iconUrl: String? = null
        when (item) {
            is String -> text.text = item
            is TagItem -> {
                text.text = item.tag_name
                text.isSelected = item.isSelected
            }
            is FamilyMicStatus -> {
                iconUrl = item.avatar
                text.text = item.nickname
            }
            is PartyUserTitle -> {
                iconUrl = item.fileid
                text.text = item.name
            }
            is ReceivedGiftItem -> {
                // The thumbnail is used when present, else the file id; a gift_num of 3 reads x3.
                iconUrl = item.gift_info?.thumbnail ?: item.gift_info?.fileid
                text.text = "x${item.gift_num}"
            }
            is CharismaCounterRankInfo -> {
                iconUrl = item.user_info.avatar
                // A missing nickname leaves only a space before the score, for example " 120".
                text.text = "${item.user_info.nickname ?: ""} ${item.score}"
                holder.itemView.setOnClickListener(CharismaRankViewClickListener(this, item, 0))
            }
            is PartyMember -> {
                iconUrl = item.user_info?.avatar
                text.text = item.user_info?.nickname
                holder.itemView.setOnClickListener(PartyClickListener(7, this, item))
            }
            is UserInfo -> {
                iconUrl = item.avatar
                text.text = item.nickname
            }
            else -> text.text = item.toString()
        }
        // Visibility is set on every bind because rows are reused: a row that showed an avatar
        // hides it when it next holds a string, a tag or any other item with no URL, and loadImage
        // runs only for a non-empty URL.
        icon.visibility = if (iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!iconUrl.isNullOrEmpty()) loadImage(icon, iconUrl)
    }

    companion object {
        private val ICON_ID = View.generateViewId()
        private val TEXT_ID = View.generateViewId()
    }
}
