/*
 * Sends each click to one of four actions, chosen by kind: a member profile dialog, the social
 * account editor with an analytics event, a status list selection, or a banner's item listener. On
 * each click, fIt and rIt are cast to the types their kind expects. A caller must therefore pair
 * kind with matching arguments, or the cast throws ClassCastException.
 */
package com.sylabex.ofo.business.chat.family

import analytics.Analytics
import app.ui.binding.CountCardBinding
import android.view.View
import androidx.core.os.bundleOf
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.EditSocialFragment
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.party.dialog.MemberProfileDialog
import com.sylabex.party.dialog.home.ChooseStatusDialog
import com.sylabex.party.dialog.home.StatusListAdapter
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener
import kotlin.jvm.internal.Ref

class FamilyActionClickListener(val fIt: Any, val index: Int, val rIt: Any, val kind: Int): View.OnClickListener {
    /**
     * Banner clicks come through this constructor, which fixes kind at 3 and so reaches the else
     * branch.
     */
    constructor(fIt: BannerAdapter<*, *>, rIt: Any, index: Int) : this(fIt, index, rIt, 3)
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fIt as List<UserInfo>
                rIt as CountCardBinding
                // Only position 0 of a non-empty list opens a profile, and it is the first user's.
                if (fIt.isNotEmpty() && index == 0) {
                    MemberProfileDialog.show(context = rIt.root.context, userId = fIt[0].user_id, true)
                }
            }
            1 -> {
                fIt as ProfileEditFragment
                // The account key of the row ("snapchat_account"...): the profile editor hands it over
                // as it is; a ref's element is read at click time.
                val type = if (rIt is Ref.ObjectRef<*>) rIt.element else rIt
                EditSocialFragment().also {
                    it.arguments = bundleOf("type" to type, "index" to index)
                    it.show(fIt.childFragmentManager, "")
                }
                val event = GAEvent("click")
                event.put("page_name", "personal")
                event.put("page_element", "social_account")
                // The platform tag follows index: 1 is tiktok, 2 is facebook, 3 is instagram, and
                // any other value, such as 0, is snapchat.
                Analytics.putParams(event, "type",
                        when (index) {
                            1 -> "tiktok"
                            2 -> "facebook"
                            3 -> "instagram"
                            else -> "snapchat"
                        }
                        , "campaign", "common")
            }
            2 -> {
                (fIt as StatusListAdapter).onItemSelected(index, rIt as ChooseStatusDialog)
            }
            else -> {
                // The banner's own item click: its listener (private in the library) hears the
                // item and its position.
                val listenerField = BannerAdapter::class.java.getDeclaredField("mOnBannerListener")
                // This must come before get, which would otherwise throw IllegalAccessException on
                // the private field; when no listener is set, the click is dropped.
                listenerField.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                (listenerField.get(fIt as BannerAdapter<*, *>) as OnBannerListener<Any?>?)?.OnBannerClick(rIt, index)
            }
        }
    }
}
