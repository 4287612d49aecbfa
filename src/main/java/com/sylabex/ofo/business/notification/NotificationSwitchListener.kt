/*
 * Reacts to a notification switch being toggled by saving the new state to the server through
 * NotificationApiManager.saveSettings, run by RequestHelper.request. The switchIndex given at
 * construction picks which pair of setting keys is sent; both keys carry the same isChecked value.
 * Each branch shows the activity's loading indicator first, and both callbacks hide it again; on
 * success the returned result goes to refreshSwitches, and on failure its message goes to
 * showMessage.
 */
package com.sylabex.ofo.business.notification

import android.widget.CompoundButton

import com.sylabex.ofo.network.RequestHelper

import kotlin.jvm.internal.s_2

/**
 * One instance per switch; the index is fixed at construction and only chooses keys, so the same
 * activity serves every switch.
 */
class NotificationSwitchListener(
    val activity: NotificationSettingActivity,
    val switchIndex: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Branches differ only in the two keys; for example, turning on index 0 sends
        // message_notice = true and message = true.
        when (switchIndex) {
            0 -> {
                // Shown before the request starts; each callback below calls hideLoading, so the
                // indicator is cleared on success and on failure.
                activity.showLoading()
                // The second lambda builds the request, the third receives the result and the
                // fourth receives an error exposing message.
                RequestHelper.request(s_2.j(activity), {
                    NotificationApiManager.saveSettings(
                        "message_notice" to isChecked,
                        "message" to isChecked
                    )
                }, {
                    activity.hideLoading()
                    // The activity is refreshed from the server's reply, not from the local
                    // isChecked value.
                    activity.refreshSwitches(it)
                }, {
                    activity.hideLoading()
                    // Nothing here moves the toggle back on failure; only the message is shown.
                    activity.showMessage(it.message)
                })
            }

            1 -> {
                activity.showLoading()
                RequestHelper.request(s_2.j(activity), {
                    NotificationApiManager.saveSettings(
                        "living_notice" to isChecked,
                        "living" to isChecked
                    )
                }, {
                    activity.hideLoading()
                    activity.refreshSwitches(it)
                }, {
                    activity.hideLoading()
                    activity.showMessage(it.message)
                })
            }

            2 -> {
                activity.showLoading()
                RequestHelper.request(s_2.j(activity), {
                    NotificationApiManager.saveSettings(
                        "living_co_broadcast_notice" to isChecked,
                        "livingcobroadcast" to isChecked
                    )
                }, {
                    activity.hideLoading()
                    activity.refreshSwitches(it)
                }, {
                    activity.hideLoading()
                    activity.showMessage(it.message)
                })
            }

            3 -> {
                activity.showLoading()
                RequestHelper.request(s_2.j(activity), {
                    NotificationApiManager.saveSettings(
                        "voice_match_notice" to isChecked,
                        "voicematch" to isChecked
                    )
                }, {
                    activity.hideLoading()
                    activity.refreshSwitches(it)
                }, {
                    activity.hideLoading()
                    activity.showMessage(it.message)
                })
            }

            4 -> {
                activity.showLoading()
                RequestHelper.request(s_2.j(activity), {
                    NotificationApiManager.saveSettings(
                        "live_chat_notice" to isChecked,
                        "livechat" to isChecked
                    )
                }, {
                    activity.hideLoading()
                    activity.refreshSwitches(it)
                }, {
                    activity.hideLoading()
                    activity.showMessage(it.message)
                })
            }

            5 -> {
                activity.showLoading()
                RequestHelper.request(s_2.j(activity), {
                    NotificationApiManager.saveSettings(
                        "incompatible_pairing_notice" to isChecked,
                        "incompatiblepairing" to isChecked
                    )
                }, {
                    activity.hideLoading()
                    activity.refreshSwitches(it)
                }, {
                    activity.hideLoading()
                    activity.showMessage(it.message)
                })
            }

            else -> {
                // Any index outside 0 to 5, such as 6 or -1, lands here and saves the
                // new_featured_notice and newfeatured keys.
                activity.showLoading()
                RequestHelper.request(s_2.j(activity), {
                    NotificationApiManager.saveSettings(
                        "new_featured_notice" to isChecked,
                        "newfeatured" to isChecked
                    )
                }, {
                    activity.hideLoading()
                    activity.refreshSwitches(it)
                }, {
                    activity.hideLoading()
                    activity.showMessage(it.message)
                })
            }
        }
    }

}
