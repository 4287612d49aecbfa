/*
 * Hides the say-hi panel and posts the received string, wrapped in a StringHolder, on the default
 * EventBus.
 */
package com.sylabex.ofo.business.user

import android.view.View
import com.sylabex.party.StringHolder
import org.greenrobot.eventbus.EventBus

internal class UserInitViewModels2_1(private val activity: UserInformationActivity) :
    (String) -> Unit {

    override fun invoke(s: String) {
        activity.binding.clSayHi.visibility = View.GONE
        EventBus.getDefault().post(StringHolder().apply { text = s })
    }
}
