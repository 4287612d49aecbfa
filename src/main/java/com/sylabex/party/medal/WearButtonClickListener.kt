/*
 * Handles taps on a medal's wear button. Action 0 wears the medal and any other value removes it.
 * Both paths disable the button, log a tracking event, send the request with success and error
 * callbacks, and post a ClickableViewRunnable on the button after 500 ms.
 */
package com.sylabex.party.medal

import android.view.View
import android.widget.TextView
import androidx.work.n_2
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.ofo.network.RequestHelper
import kotlin.jvm.internal.s_2

class WearButtonClickListener(
    private val button: View,
    private val activity: MedalWallActivity,
    private val medal: Medal,
    private val adapter: MedalWallAdapter,
    private val titleView: TextView,
    private val subtitleView: TextView,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Taps are dropped while the button is unclickable, so repeated taps in that time
                // send no second request.
                if (button.isClickable) {
                    button.isClickable = false

                    n_2.f().apply {
                        this.setPageName("medal_page")
                        this.setCampaign("medal")
                        this.setPageElement("wear")
                        this.track()
                    }

                    // A null response is ignored; only a non-null one reaches the success handler.
                    RequestHelper.request(
                        s_2.j(activity),
                        wearMedalRequest(medal),
                        { r -> r?.let(wearSuccess(
                            activity,
                            medal,
                            adapter,
                            titleView,
                            subtitleView
                        )) },
                        wearError()
                    )

                    // Posted right after the request starts, so it runs after 500 ms whether or
                    // not the response has arrived.
                    button.postDelayed(
                        ClickableViewRunnable(button, 0),
                        500
                    )
                }
            }

            else -> {
                // Same steps as wearing, but tracked as cancel and sent as an unwear request; the
                // runnable gets 1 instead of 0.
                if (button.isClickable) {
                    button.isClickable = false

                    n_2.f().apply {
                        this.setPageName("medal_page")
                        this.setCampaign("medal")
                        this.setPageElement("cancel")
                        this.track()
                    }

                    RequestHelper.request(
                        s_2.j(activity),
                        unwearMedalRequest(medal),
                        { r -> r?.let(unwearSuccess(
                            activity,
                            medal,
                            adapter,
                            titleView,
                            subtitleView
                        )) },
                        unwearError()
                    )

                    button.postDelayed(
                        ClickableViewRunnable(button, 1),
                        500
                    )
                }
            }
        }
    }
}
