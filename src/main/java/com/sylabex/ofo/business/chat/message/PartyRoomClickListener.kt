package com.sylabex.ofo.business.chat.message

import android.view.View
import android.view.ViewGroup
import com.sylabex.bill.firstcharge.ViewClickEnabler
import com.sylabex.party.activity.ActivityBean
import common.AppRouter

class PartyRoomClickListener(
	private val view: ViewGroup,
	private val activity: ActivityBean,
	private val variant: Int,
) : View.OnClickListener {

	/**
	 * Taps are ignored while the view is not clickable. Clickable is cleared before routing so
	 * repeated taps cannot open the room twice, and a task is posted to the view 500 ms later.
	 */
	override fun onClick(v: View) {
		when (variant) {
			// Only variant 0 tags the route with the custom_activity_im source.
			0 -> {
				if (view.isClickable) {
					view.isClickable = false
					AppRouter.route("/party/room")
						.putExtra("id", activity.partyId)
						.putExtra("fromParam", "custom_activity_im")
						.start(null)
					view.postDelayed(ViewClickEnabler(view, 29), 500L)
				}
			}
			else -> {
				if (view.isClickable) {
					view.isClickable = false
					AppRouter.route("/party/room")
						.putExtra("id", activity.partyId)
						.start(null)
					view.postDelayed(ViewClickEnabler(view, 0), 500L)
				}
			}
		}
	}

}
