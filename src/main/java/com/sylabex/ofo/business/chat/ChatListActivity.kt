package com.sylabex.ofo.business.chat

import android.os.Bundle
import android.widget.FrameLayout
import com.sylabex.ofo.business.analyse.GAEvent
import dagger.hilt.android.AndroidEntryPoint

/**
 * The chat list on a screen of its own: it shows ChatListFragment, and answers its authority check
 * (ChatActionCallback 0: confirm opens the app's system settings page, where the permission is granted).
 */
@AndroidEntryPoint
class ChatListActivity : Hilt_ChatListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = android.view.View.generateViewId()
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, ChatListFragment())
                .commitAllowingStateLoss()
        }
    }

    companion object {
        /** Reports the answer ("confirm" or "cancel") to the authority check of this page. */
        @JvmStatic
        fun trackAuthorityCheck(activity: ChatListActivity, type: String) {
            val event = GAEvent("click")
            event.putString("page_name", "chat_list")
            event.putString("page_element", "authority_check")
            event.putString("type", type)
            event.putString("campaign", "authority")
            event.track()
        }
    }
}
