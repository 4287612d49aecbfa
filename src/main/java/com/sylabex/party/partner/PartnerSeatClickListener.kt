/*
 * Opens the user page for the given UserInfo when a partner seat image is clicked. Both branches
 * clear isClickable, so repeat clicks return early, and both track a "partner_seats" event. They
 * route to "/party/user" with the user id and post a ClickableViewRunner 500 ms later. Type 0 logs
 * the source "mini_profile" and passes 0 to the runner. Any other type logs "user_detail" and
 * passes 5.
 */
package com.sylabex.party.partner

import android.view.View
import androidx.work.n_2
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.login.entity.UserInfo
import utils.AppRouter

class PartnerSeatClickListener(
	private val view: LitCornerImageView,
	private val userInfo: UserInfo,
	private val type: Int // 0: opened from the mini profile, otherwise from the user detail page
) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (type) {
			0 -> {
				if (!view.isClickable) {
					return
				}
				view.isClickable = false
				val event = n_2.f()
				event.setPageName("partner_seats")
				event.putString("source", "mini_profile")
				event.track()
				AppRouter.build("/party/user")
					.putExtra("id", userInfo.user_id).start(null)
				view.postDelayed(ClickableViewRunner(view, 0), 500)
			}

			else -> {
				if (!view.isClickable) {
					return
				}
				view.isClickable = false
				val event = n_2.f()
				event.setPageName("partner_seats")
				event.putString("source", "user_detail")
				event.track()
				AppRouter.build("/party/user")
					.putExtra("id", userInfo.user_id).start(null)
				view.postDelayed(ClickableViewRunner(view, 5), 500)
			}
		}

	}

}
