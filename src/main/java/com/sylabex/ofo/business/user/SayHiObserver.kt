/*
 * On a say-hi result string, hides the say-hi area and posts that string as a SayHiEvent.
 */
package com.sylabex.ofo.business.user

import android.view.View
import app.eventbus.EventDispatcher
import com.sylabex.party.SayHiEvent

internal class SayHiObserver(
    private val activity: NewUserInformationActivity
) : (String) -> Unit {

    override fun invoke(value: String) {
        activity.binding.clSayHi.visibility = View.GONE
        EventDispatcher.getInstance().post(SayHiEvent(value))
    }
}
