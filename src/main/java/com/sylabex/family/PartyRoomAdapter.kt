/*
 * Fills party room cards: cover, host nickname, heat score, a sound animation, the first host
 * language as a label, the party name with the host's country emoji, and the theme icon. It also
 * shows an optional couple panel. The panel has a double-avatar layout when both couple avatars
 * exist and a single-avatar layout otherwise. Most views are looked up with getViewOrNull, so
 * layouts that omit them still bind. Tapping the whole card goes to a ClickDispatcher built with
 * the room and the code 22.
 */
package com.sylabex.family

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import image.loadImageSimple
import app.callback.ClickDispatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.couple.CpFrame
import com.sylabex.party.couple.CpFrameProvider
import com.sylabex.party.entity.PartyRoom

class PartyRoomAdapter(layoutResId: Int, data: List<PartyRoom>?) :
    BaseQuickAdapter<PartyRoom, BaseViewHolder>(layoutResId, data as MutableList<PartyRoom>?) {
    override fun convert(helper: BaseViewHolder, item: PartyRoom) {
        helper.getViewOrNull<ImageView>(R.id.v_coverimg)?.let {
            loadImageSimple(item.coverUrl, it)
        }
        helper.getViewOrNull<TextView>(R.id.tv_name)?.let {
            it.text = item.host.nickname
        }
        helper.getViewOrNull<TextView>(R.id.tv_joinpartystatepeople)?.let {
            it.text = "${item.heat_score}"
        }
        helper.getViewOrNull<ImageView>(R.id.sound)?.let {
            (it.drawable as AnimationDrawable).start()
        }
        var partyName =
            if (item.host?.v_country_emoji.isNullOrBlank()) item.name else "${item.host?.v_country_emoji} ${item.name}"
        helper.getViewOrNull<TextView>(R.id.lable)?.apply {
            // Only the first entry of languages is shown, and a null or empty list hides the
            // label.
            if (item.host.languages.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = item.host.languages!![0].name
            }
        }
        helper.getViewOrNull<TextView>(R.id.tv_party_name)?.let {
            it.text = partyName
        }

        helper.itemView.setOnClickListener(ClickDispatcher(item, 22))
        helper.getViewOrNull<ImageView>(R.id.iv_partytypeimg)?.let {
            loadImageSimple(item.themeInfo?.partyListIconFileId, it)
        }
        val cp = item.cpInfo
        // The couple panel shows only when cpInfo exists; otherwise the else branch hides it so
        // recycled cards drop an earlier room's panel.
        if (cp != null) {
            helper.getViewOrNull<ConstraintLayout>(R.id.cp_layout)?.let { cv ->
                cv.visibility = View.VISIBLE
                // If there is no frame for this level, the panel stays visible but its images are
                // not updated.
                CpFrameProvider.getFrame(cp.level)?.let { frame ->
                    val vCp = cv.findViewById<ImageView>(R.id.divide_line)
                    vCp.setImageResource(frame.titleImage)
                    // If either avatar is null or empty, the single layout is used. With sender ""
                    // and receiver "r.png" it loads "r.png", and it uses the sender's avatar
                    // whenever that is present.
                    if (cp.senderAvatar.isNullOrEmpty() || cp.receiverAvatar.isNullOrEmpty()) {
                        val vLayoutSingle = cv.findViewById<ConstraintLayout>(R.id.sindle_layout)
                        vLayoutSingle.visibility = View.VISIBLE
                        val vSingle = vLayoutSingle.findViewById<ImageView>(R.id.m_icon_bac_single)
                        vSingle.setImageResource(frame.singleFrame)
                        val vSingleMember = vLayoutSingle.findViewById<ImageView>(R.id.m_icon_img)
                        loadImageSimple(if (cp.senderAvatar.isNullOrEmpty()) cp.receiverAvatar else cp.senderAvatar, vSingleMember)
                        val vCpLayout = cv.findViewById<View>(R.id.couple_layout)
                        vCpLayout.visibility = View.GONE
                    } else {
                        // Both avatars are present, so sender and receiver are drawn inside the
                        // couple frame and the single layout is hidden.
                        val vCpLayout = cv.findViewById<ConstraintLayout>(R.id.couple_layout)
                        vCpLayout.visibility = View.VISIBLE
                        val vCpBg = vCpLayout.findViewById<ImageView>(R.id.company_bg)
                        vCpBg.setImageResource(frame.coupleFrame)
                        val vMember = vCpLayout.findViewById<ImageView>(R.id.img_member)
                        loadImageSimple(cp.senderAvatar, vMember)
                        val vMember2 = vCpLayout.findViewById<ImageView>(R.id.img_member2)
                        loadImageSimple(cp.receiverAvatar, vMember2)
                        val vSingleLayout = cv.findViewById<View>(R.id.sindle_layout)
                        vSingleLayout.visibility = View.GONE
                    }
                }
            }
        } else {
            helper.getViewOrNull<ConstraintLayout>(R.id.cp_layout)?.let { v ->
                v.visibility = View.GONE
            }
        }
    }
}
