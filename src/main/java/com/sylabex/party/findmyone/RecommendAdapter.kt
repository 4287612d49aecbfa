/*
 * Fills the find-my-one list with recommended users, showing each one's photo, profile badges,
 * room or online state and a say-hi control. Holders are recycled, so `convert` records in
 * `boundItems` which item each holder shows now. The delayed say-hi callbacks check that map
 * before changing views, which keeps a reused card from getting another user's animation.
 * `sayHiStarted` lets each user id start the say-hi sequence only once. When the sequence ends,
 * the item is marked as greeted and `activity.model.sayHi` sends the request.
 */
package com.sylabex.party.findmyone

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.appcompat.widget.P0_2
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import app.helper.AppHelper
import image.loadImageSimple
import org.libpag.PAGFile
import java.util.WeakHashMap

class RecommendAdapter(
    val activity: FindMyOneHomeActivity,
    mRecyclerView: RecyclerView
) : BaseQuickAdapter<RecommendInfo, BaseViewHolder>(R.layout.item_find_my_one_card) {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Maps each holder to the item it was last bound to. The keys are weak, so entries for holders
     * that are gone can be collected.
     */
    private val boundItems = WeakHashMap<BaseViewHolder, RecommendInfo>()
    /**
     * Ids are never removed, so each user can be greeted only once for the lifetime of the
     * adapter.
     */
    private val sayHiStarted = HashSet<String>()

    init {
        // The lambda maps a list position to its item, or to null when the position is out of
        // range.
        P0_2(1).c(mRecyclerView) { position: Int ->
            data.getOrNull(position)
        }
    }

    /**
     * Filtering uses `contains`, so it relies on `RecommendInfo` equality. Only items already in
     * the list are dropped: for data [A] and newData [A, B], only [B] is added, while a repeat
     * inside `newData` itself gets through.
     */
    override fun addData(newData: Collection<RecommendInfo>) {
        var emptyNewData: MutableCollection<RecommendInfo> = ArrayList()
        newData.forEach {
            if (!this.data.contains(it)) {
                emptyNewData.add(it)
            }
        }
        super.addData(emptyNewData)
    }

    override fun convert(holder: BaseViewHolder, item: RecommendInfo) {
        boundItems[holder] = item
        item.let {
            val v = holder.itemView
            val bind = FindMyOneCardViews(v)
            // The background shows the first photo and falls back to the avatar when there are no
            // photos.
            if (it.real_info.photos.isNotEmpty()) {
                loadImageSimple(it.real_info.photos[0], bind.ivBg)
            } else {
                loadImageSimple(it.real_info.avatar, bind.ivBg)
            }
            loadImageSimple(it.virtual_info.avatar, bind.ivAvatar)

            bind.tvNickname.text = it.virtual_info.nickname
            bind.tvAge.text = it.virtual_info.age.toString()

            bind.icVClub.visibility = if (it.is_in_vclub) View.VISIBLE else View.GONE
            bind.levelIcon.setData(it.virtual_info)
            bind.wealthIcon.bindUserInfo(it.virtual_info, true)

            // 处于语音房间中头像现实房间gif,否则现实用户在线状态
            bind.ivAvatarBg.visibility = View.GONE
            // All three indicators are hidden first because a reused view may still show the
            // previous user's state.
            bind.roomTv.visibility = View.GONE
            bind.ivOnline.visibility = View.GONE
            // Being in a room takes precedence, so the online dot appears only for online users
            // who are not in a party.
            if (!it.now_party_id.isNullOrEmpty()) {
                // 处于语音房间中
                bind.roomTv.visibility = View.VISIBLE
                // Its label takes the user into the friend's room.
                bind.roomTv.setOnClickListener(RecommendInfoClickListener(it, 1))
                bind.ivAvatarBg.visibility = View.VISIBLE
                val d = bind.ivAnim.drawable
                if (d is AnimationDrawable) {
                    d.start()
                }
            } else if (it.real_info.online) {
                bind.ivOnline.visibility = View.VISIBLE
            }
            // 点击头像去个人用户信息页
            bind.tvNickname.setOnClickListener { _ ->
                openUserInfo(it.real_info.user_id, true)
            }
            // 点击头像去个人用户信息页
            bind.ivAvatar.setOnClickListener { _ ->
                openUserInfo(it.real_info.user_id, true)
            }

            // 没有打招呼，是否可以打招呼
            bind.tvHi.visibility = View.GONE
            bind.flHiHand.visibility = View.GONE
            bind.tvView.visibility = View.GONE
            bind.ivHiHand.visibility = View.VISIBLE
            bind.pagHand.visibility = View.GONE


            // The background tap offers say-hi on the profile page only while the user has not
            // been greeted.
            bind.ivBg.setOnClickListener { _ ->
                openUserInfo(it.real_info.user_id, !it.has_clicked_say_hi)
            }
            if (it.has_clicked_say_hi) {
                bind.tvView.visibility = View.VISIBLE
                bind.consContainer.setOnClickListener { _ ->
                    openUserInfo(it.real_info.user_id, false)
                }
            } else {
                bind.tvHi.visibility = View.VISIBLE
                bind.flHiHand.visibility = View.VISIBLE
                bind.consContainer.setOnClickListener { _ ->
                    if (!sayHiStarted.add(it.real_info.user_id)) return@setOnClickListener
                    val d = bind.ivHiHand.drawable
                    if (d is AnimationDrawable) {
                        d.start()
                    }
                    // Timeline after a tap: at 1 s the hand gives way to a looping PAG animation,
                    // at 2 s the hand frame is hidden, and at 5 s the animation stops, the labels
                    // switch and the request is sent.
                    bind.ivHiHand.postDelayed({
                        // If the holder now shows another item, the animation is skipped.
                        if (boundItems[holder] !== it) return@postDelayed
                        bind.pagHand.postDelayed({
                            if (boundItems[holder] === it) bind.flHiHand.visibility = View.GONE
                        }, 1000)
                        bind.pagHand.visibility = View.VISIBLE
                        bind.pagHand.apply {
                            setComposition(PAGFile.Load(context.assets, "say_hi_send_success.pag"))
                            setRepeatCount(-1)
                            play()
                        }
                    }, 1000)
                    bind.ivHiHand.postDelayed({
                        // The flag is set and the request is sent even when the card has been
                        // recycled; only the view updates depend on the holder.
                        it.has_clicked_say_hi = true
                        if (boundItems[holder] === it) {
                            bind.pagHand.pause()
                            bind.pagHand.visibility = View.GONE
                            bind.tvHi.visibility = View.GONE
                            bind.tvView.visibility = View.VISIBLE
                        }
                        activity.model.sayHi(it.real_info.user_id)
                    }, 5000)
                }
            }
        }
    }

    /**
     * `canSayHi` follows the viewer's own card `is_show` and is false while that card has not
     * loaded.
     */
    fun openUserInfo(userId: String, is_accostNums: Boolean) {
        AppHelper.startUserInformation(OfoApp.getInstance(), Intent().also {
            it.putExtra("id", userId)
            it.putExtra("source", "photo_wall")
            it.putExtra("showSayHi", is_accostNums)
            it.putExtra(
                "canSayHi",
                activity.selfCardInfo?.is_show ?: false
            )
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }
}
