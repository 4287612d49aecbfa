package com.sylabex.party.discover

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.coverphoto.CoverPreviewActivity
import listener.ItemClickListener

/**
 * A tap on one of a discover card's cover photos opens the user's covers in the cover preview,
 * at the tapped photo.
 */
class CoverPhotoClickListener(
    private val fragment: HomeDiscoverFragment,
    private val coverAdapter: CoverImageAdapter,
    private val user: UserInfo,
) : ItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val context = fragment.context ?: return
        val covers = ArrayList(user.coverPhotoList?.filterNotNull() ?: coverAdapter.data)
        context.startActivity(
            Intent(context, CoverPreviewActivity::class.java)
                .putExtra("key_covers", covers)
                .putExtra("key_pos", position)
        )
    }
}
