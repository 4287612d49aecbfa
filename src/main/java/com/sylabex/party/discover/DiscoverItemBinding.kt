package com.sylabex.party.discover

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sylabex.ofo.business.components.GenderView

/**
 * The views of one discover card (home_discover_item_layout): the user's avatar, name, gender,
 * online state, location and tags, the room or chat entry, and the cover photo row.
 */
class DiscoverItemBinding private constructor(
    private val rootView: View,
    @JvmField val avatar: ImageView,
    @JvmField val tvNickName: TextView,
    @JvmField val layoutGender: GenderView,
    @JvmField val onlineStatusLl: View,
    @JvmField val tvLocation: TextView,
    @JvmField val rvTag: RecyclerView,
    @JvmField val roomLl: View,
    @JvmField val anim: ImageView,
    @JvmField val chatLl: View,
    @JvmField val chatHotArea: View,
    @JvmField val coverCl: View,
    @JvmField val rvPics: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Finds each view by id; the first one missing is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): DiscoverItemBinding {
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return DiscoverItemBinding(
                rootView,
                find(R.id.avatar),
                find(R.id.tv_nick_name),
                find(R.id.layout_gender),
                find(R.id.online_status_ll),
                find(R.id.tv_location),
                find(R.id.rv_tag),
                find(R.id.room_ll),
                find(R.id.anim),
                find(R.id.chat_ll),
                find(R.id.chat_hot_area),
                find(R.id.cover_cl),
                find(R.id.rv_pics),
            )
        }
    }
}
