/*
 * Shows UserInfo rows in a BaseQuickAdapter. A single viewType, fixed when the adapter is built,
 * picks both the row layout and the branch of bindUser that fills it. The branches for 1 and other
 * values read the shared SecondaryNameCache for a display name. They also show whether the user is
 * in a party, and they attach the user click listeners. Those listeners report back through this
 * adapter's clickListener.
 */
package ui.friends

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import AppRouter.ViewFinder
import app.common.CommonHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.d_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.config.SecondaryNameCache
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.entity.SecondaryName
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.DateUtils
import com.sylabex.party.PartyModel
import image.loadImage

/**
 * clickListener may be null. viewType is read again on every bind, so it has to match the layout
 * chosen below.
 */
class UserListAdapter(
    val clickListener: ClickCallback?,
    val viewType: Int
) : BaseQuickAdapter<UserInfo, BaseViewHolder>(
    when (viewType) {
        /**
         * The viewType mapping is 1 to the new-user layout and 2 to the friends layout. Zero and
         * any other value get the new-friends layout. No initial data list is passed.
         */
        1 -> R.layout.item_im_contact_list_new_user
        2 -> R.layout.item_im_contact_list_friends
        else -> R.layout.item_im_new_friends
    }, null
) {

    // Every viewType ends in bindUser, which switches on viewType again.
    override fun convert(helper: BaseViewHolder, item: UserInfo) {
        when (viewType) {
            0 -> {
                bindUser(helper, item)
            }

            1 -> {
                bindUser(helper, item)
            }

            else -> {
                bindUser(helper, item)
            }
        }
    }

    fun bindUser(holder: BaseViewHolder, info: UserInfo) {
        when (viewType) {
            // viewType 0 shows only the name and avatar. The remarks view gets a listener from
            // d_2, built with this adapter and the item.
            0 -> {
                holder.apply {
                    setText(R.id.tv_name, info.nickname)
                    loadImage(getView(R.id.iv_avatar), info.avatar)
                    val labelWrap = getView<View>(R.id.iv_remarks)
                    labelWrap.setOnClickListener(d_2(24, this@UserListAdapter, info))
                }
            }

            1 -> {
                holder.apply {
                    PartyModel.getInstance()
                    val nickname = info.nickname
                    // A user with no cached entry gets null, which the nullable cast allows, so
                    // the nickname is used.
                    val name = SecondaryNameCache.secondaryNames.get(info.user_id) as SecondaryName?
                    // prefer the secondary name set for this user, else the nickname
                    setText(
                        R.id.tv_name,
                        if (name != null && !TextUtils.isEmpty(name.to_user_name)) name.to_user_name else nickname
                    )
                    val ivAvatar = getView<ImageView>(R.id.iv_avatar)
                    // The avatar uses kind 0, which can open the user's party room. The row uses
                    // kind 1, which always goes to clickListener.
                    ivAvatar.setOnClickListener(OnUserClickListener(info, this@UserListAdapter))
                    loadImage(ivAvatar, info.avatar)
                    itemView.setOnClickListener(OnUserClickListener(this@UserListAdapter, info))
                    val v_loop1: View = getView(R.id.iv_loop_left)
                    val v_loop2: View = getView(R.id.iv_loop_right)
                    val playingImage: ImageView = getView(R.id.playingImage)
                    // The layout must give playingImage an AnimationDrawable, or this cast throws
                    // during binding.
                    val anim = playingImage.drawable as AnimationDrawable
                    // Rows are recycled, so the else branch has to hide the loop views and stop an
                    // animation left by the previous user. INVISIBLE keeps the left view's space,
                    // while GONE removes the right one.
                    if (!TextUtils.isEmpty(info.new_party)) {
                        v_loop1.visibility = View.VISIBLE
                        v_loop2.visibility = View.VISIBLE
                        anim.start()
                    } else {
                        v_loop1.visibility = View.INVISIBLE
                        v_loop2.visibility = View.GONE
                        anim.stop()
                    }
                }
            }

            else -> {
                holder.apply {
                    PartyModel.getInstance()
                    val nickname = info.nickname
                    val name = SecondaryNameCache.secondaryNames.get(info.user_id) as SecondaryName?
                    // prefer the secondary name set for this user, else the nickname
                    setText(
                        R.id.tv_name,
                        if (name != null && !TextUtils.isEmpty(name.to_user_name)) name.to_user_name else nickname
                    )
                    val ivAvatar = getView<ImageView>(R.id.iv_avatar)
                    // The same split as the viewType 1 branch: kind 0 on the avatar, kind 1 on the
                    // row.
                    ivAvatar.setOnClickListener(OnUserAvatarClickListener(info, this@UserListAdapter))
                    loadImage(ivAvatar, info.avatar)
                    itemView.setOnClickListener(OnUserAvatarClickListener(this@UserListAdapter, info))
                    val v_loop1: View = getView(R.id.iv_loop_left)
                    val v_loop2: View = getView(R.id.iv_loop_right)
                    val playingImage: ImageView = getView(R.id.playingImage)
                    val anim = playingImage.drawable as AnimationDrawable
                    if (!TextUtils.isEmpty(info.new_party)) {
                        v_loop1.visibility = View.VISIBLE
                        v_loop2.visibility = View.VISIBLE
                        anim.start()
                    } else {
                        v_loop1.visibility = View.INVISIBLE
                        v_loop2.visibility = View.GONE
                        anim.stop()
                    }
                    // A null or empty ip_city becomes "", so the checks below only need
                    // isNotEmpty.
                    val ipCity = if ((info.ip_city?.length?:0) > 0) info.ip_city.toString() else ""
                    // With a city, the city and " · " go to newBuilderPair before the age is
                    // appended. Without one, the age follows an empty builder and no separator
                    // comes first.
                    val one = if (ipCity.isNotEmpty()) {
                        CommonHelper.newBuilderPair(ipCity, " · ").append(info.age).toString()
                    } else {
                        CommonHelper.newBuilder(ipCity).append(info.age).toString()
                    }
                    // An empty bio leaves the city-and-age text as it is.
                    val two = if (info.bio.isNotEmpty()) {
                        CommonHelper.newBuilderPair(one, " · ").append(info.bio).toString()
                    } else {
                        one
                    }
                    getView<TextView>(R.id.tvSendContactTip).text = two

                    // Multiplying by 1000L treats ts as seconds and gives milliseconds for the
                    // formatter; for example, ts 90 becomes 90000.
                    val timestamp = info.ts * 1000L
                    getView<TextView>(R.id.request_time_tv).text = ViewFinder.getString(
                        R.string.request_date_format,
                        DateUtils.slashDateFormat.format(timestamp)
                    )
                }
            }
        }
    }
}
