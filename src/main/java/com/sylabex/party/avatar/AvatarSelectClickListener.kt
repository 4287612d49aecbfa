/*
 * Handles list taps on two avatar screens, chosen by type. Type 0 treats the activity as the
 * history screen, logs the click, and reopens the tapped entry in AvatarFactoryActivity for a
 * result. Any other type treats it as the upload screen: it selects the tapped style, logs it,
 * then updates the screen and loads the style's image. Both branches read the adapter data at the
 * tapped position.
 */
package com.sylabex.party.avatar

import analytics.Analytics
import android.view.View
import androidx.work.n_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.compat.BaseCompatActivity
import com.sylabex.ofo.business.login.LoginModel
import listener.ItemClickListener

public class AvatarSelectClickListener(public val activity: BaseCompatActivity<*>, public val type: Int) :
    ItemClickListener {
    public override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val avatarHistoryActivity = this.activity as AvatarHistoryActivity
                // The as? cast gives null for any item that is not an AvatarHistoryInfo, and that
                // case falls through to the default open below with empty strings.
                val item = adapter.data.get(position) as? AvatarHistoryInfo
                val _h = Analytics.create("click", "page_name", "manga_avatar_history", "page_element", "avatar")
                _h.put("campaign", "avatar")
                _h.track()
                if (item != null) {
                    val expireTs = item.expire_ts
                    // Only an expire_ts of exactly -1 takes this route, opening with 7 and request
                    // code 32; null or any other value falls to the open below, with -1 and
                    // request code 5. In both paths null ids become empty strings.
                    if (expireTs != null && expireTs == -1L) {
                        val str = item.raw_fileid ?: ""
                        val str3 = item.fileid ?: ""
                        val str2 = item.product_id ?: ""
                        AvatarFactoryActivity.openForResult(avatarHistoryActivity, 7, str, str2, str3, "history", 32)
                        return
                    }
                }
                val str = item?.raw_fileid ?: ""
                val str3 = item?.fileid ?: ""
                val str2 = item?.product_id ?: ""
                val targetPage = "history"
                val requestCode = 5
                AvatarFactoryActivity.openForResult(avatarHistoryActivity, -1, str, str2, str3, targetPage, requestCode)
            }
            else -> {
                val avatarUploadPhotoActivity = this.activity as AvatarUploadPhotoActivity
                val listAdapter = avatarUploadPhotoActivity.styleAdapter
                if (listAdapter != null) {
                    val list = listAdapter.data
                    val item2 = list.get(position) as AvatarStyleConfig?
                    if (item2 != null) {
                        val listAdapter2 = avatarUploadPhotoActivity.styleAdapter
                        if (listAdapter2 != null) {
                            // Selecting through the setter redraws the style list before the event
                            // is tracked and the screen state is updated.
                            listAdapter2.selectedPosition = position
                        }
                        val event = n_2.r()
                        event.setPageName("manga_avatar")
                        event.setPageElement(item2.name)
                        event.setModule("party")
                        event.track()
                        avatarUploadPhotoActivity.updateStyleState(avatarUploadPhotoActivity.coins, item2.v_club)
                        // The file loaded depends on the signed-in user: fileid_girl when isGirl()
                        // is true, otherwise fileid_boy.
                        avatarUploadPhotoActivity.loadAvatarFile(
                            if (LoginModel.instance.isGirl()) item2.fileid_girl else item2.fileid_boy
                        )
                    }
                }
            }
        }
    }
}
