package com.sylabex.party.discover

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.CoverPreviewLauncher

class CoverClickListener(
    val fragment: HomeDiscoverFragment,
    val adapter: CoverImageAdapter,
    val user: UserInfo
) : ItemClickListener {
    override fun onItemClick(adapter_: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The preview gets this adapter's whole cover list, opened at the tapped position.
        // adapter_ is not used.
        CoverPreviewLauncher.start(
            fragment.activity ?: LiveDataUtils.currentActivity()!!,
            adapter.data,
            position
        )
        // Tracks both the viewer's and the cover owner's uid.
        val event = com.google.android.gms.measurement.internal.a.f("discover", "cover")
        event.putString("my_uid", LoginModel.currentUser.user_id)
        event.putString("other_uid", user.user_id)
        event.track()
    }
}
