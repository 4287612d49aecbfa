/*
 * Holds each view of a recommendation card, all looked up eagerly from root when the object is
 * built, so callers read fields rather than searching the view tree again.
 */
package com.sylabex.party.findmyone

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.WealthLevelIconView
import org.libpag.PAGImageView

/**
 * The views of one recommendation card (layout item_find_my_one_card), looked up by id. The
 * say-hi hand (iv_hi_hand, pag_hand) is the part the shared click listener binds with
 * ItemFindMyOneCardBinding.
 */
class FindMyOneCardViews(val root: View) {
    /**
     * Each lookup is typed by its declared field: a missing id or a view of another class makes
     * construction throw at the first field that fails, so a layout change shows up as soon as a
     * card is built.
     */
    val ivBg: ImageView = root.findViewById(R.id.iv_bg)
    val ivAvatar: ImageView = root.findViewById(R.id.iv_avatar)
    val ivAvatarBg: View = root.findViewById(R.id.iv_avatar_bg)
    val ivAnim: ImageView = root.findViewById(R.id.iv_anim)
    val ivOnline: View = root.findViewById(R.id.iv_online)
    val roomTv: TextView = root.findViewById(R.id.room_tv)
    val tvNickname: TextView = root.findViewById(R.id.tv_nickname)
    val tvAge: TextView = root.findViewById(R.id.tv_age)
    val icVClub: View = root.findViewById(R.id.ic_v_club)
    val levelIcon: LevelIconView = root.findViewById(R.id.level_icon)
    val wealthIcon: WealthLevelIconView = root.findViewById(R.id.wealth_icon)
    val consContainer: View = root.findViewById(R.id.cons_container)
    val tvHi: TextView = root.findViewById(R.id.tv_hi)
    val tvView: TextView = root.findViewById(R.id.tv_view)
    val flHiHand: View = root.findViewById(R.id.fl_hi_hand)
    val ivHiHand: ImageView = root.findViewById(R.id.iv_hi_hand)
    val pagHand: PAGImageView = root.findViewById(R.id.pag_hand)
}
