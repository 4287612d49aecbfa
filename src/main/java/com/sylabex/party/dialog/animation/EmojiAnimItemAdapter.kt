/*
 * Grid adapter for one emoji tab. Each cell shows a thumbnail and a name, plus a price on the
 * "pay" tab, and is dimmed to 0.3 alpha when taps are blocked. On a free tab, a tap sends the
 * emoji straight to the joined party session and posts EmojiSentEvent. On the "pay" tab it first
 * buys the emoji through AvatarAnimService. busy is set from outside by EmojiAnimNotifyTask, which
 * also redraws the cells.
 */
package com.sylabex.party.dialog.animation

import analytics.AnalyseHelper
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.EmojiSentEvent
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.R
import app.party.event.AvatarEvent
import image.loadImage
import kotlinx.coroutines.GlobalScope

class EmojiAnimItemAdapter(private val fragment: EmojiAnimFragment) :
    BaseQuickAdapter<AvatarAnim, BaseViewHolder>(R.layout.emoji_layout) {

    /**
     * Copied from AvatarAnimHelper.playing once, at construction; later changes arrive only by
     * assignment followed by notifyDataSetChanged.
     */
    var busy = AvatarAnimHelper.playing

    /**
     * Also fixed at construction. It is false only on the "v_club" tab for a user outside the v
     * club, which greys out and disables every cell on that tab.
     */
    val canBuy = LoginModel.userInfo.is_in_v_club || fragment.emojiType != "v_club"

    init {
        setOnItemClickListener { _, _, position ->
            if (!busy && canBuy) {
                if (fragment.emojiType == "pay") {
                    buyEmojiAt(position)
                } else {
                    onEmojiClicked(data[position])
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: AvatarAnim) {
        with(helper.itemView) {
            loadImage(item.thumbnail, findViewById<ImageView>(R.id.anim_icon))
            findViewById<TextView>(R.id.anim_name).text = item.name
            (this as ConstraintLayout).alpha = if (!busy && canBuy) {
                1f
            } else {
                0.3f
            }
            findViewById<TextView>(R.id.anim_price).text = item.price.toString()
            findViewById<TextView>(R.id.anim_price).isVisible =
                fragment.emojiType == "pay"
        }
    }

    fun onEmojiClicked(anim: AvatarAnim) {
        // Without a current session or a joined event, nothing is tracked or sent, so a paid emoji
        // bought after leaving the room is not sent either.
        val info = PartyManager.getInstance().currentSession ?: return
        val e = info.joinedEvent() ?: return
        val event = AnalyseHelper.create(
            "click",
            "page_name", "on_mic_emoji_list",
            "page_element", "on_mic_emoji"
        )
        event.putString("campaign", "party")
        event.putString("name", anim.name)
        event.putString("tab", fragment.emojiType)
        event.track()
        e.dispatch(
            AvatarEvent(
                LoginModel.userInfo.virtual_uid,
                anim
            )
        )
        // Posted only after the dispatch, so subscribers hear only of sends that reached the
        // session.
        EventBus.getDefault().post(EmojiSentEvent())
    }

    /**
     * The emoji is sent only after the purchase succeeds. A failed purchase sends nothing and
     * shows the server's message.
     */
    fun buyEmojiAt(position: Int) {
        val anim = data[position]
        val map = hashMapOf<String, String>()
        map["party_id"] = PartyManager.getInstance().currentSession?.room?.id ?: ""  // the room the emoji panel is open in
        map["resource_id"] = anim.r_id
        // buy this anim
        RequestHelper.request(GlobalScope, {
            AvatarAnimHelper.service.buyMicEmoji(map)
        }, {
            onEmojiClicked(anim)
        }, BuyPayEmojiAnimError)
    }
}
