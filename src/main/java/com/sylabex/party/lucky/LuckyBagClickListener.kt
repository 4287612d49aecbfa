/*
 * One click listener serves four buttons of the lucky bag dialog, and mode picks the button. Mode
 * 0 dismisses the dialog, then posts PartyNoopMarker if a PartyGiftDialog is already added, and
 * otherwise posts ShowGiftEvent. Mode 1 only dismisses, mode 2 opens the bag, and any other mode
 * tracks a close with the bag's type and dismisses. Every branch first makes the view unclickable
 * and hands it to ClickableRunnable after 500 ms; taps that arrive while the view is unclickable
 * do nothing.
 */
package com.sylabex.party.lucky

import android.view.View
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyNoopMarker
import com.sylabex.party.ShowGiftEvent
import com.sylabex.party.gift.PartyGiftDialog
import com.sylabex.party.likebox.ClickableRunnable
import app.image.ViewExtensionsKt
import org.greenrobot.eventbus.EventBus

class LuckyBagClickListener(
    private val view: View,
    private val dialog: LuckyBagDialog,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    dialog.dismiss()
                    // If the dialog has no activity, the flag stays false and ShowGiftEvent is
                    // posted.
                    var sendTabDialogShown = false
                    dialog.activity
                        ?.let { activity ->
                            val fragmentManager = activity.supportFragmentManager
                            sendTabDialogShown = fragmentManager.fragments.any { fragment ->
                                fragment is PartyGiftDialog && fragment.isAdded
                            }
                        }
                    if (sendTabDialogShown) {
                        EventBus.getDefault().post(PartyNoopMarker())
                    } else {
                        EventBus.getDefault().post(ShowGiftEvent(-1, "", true))
                    }
                    view.postDelayed(ClickableRunnable(view, 15), 500L)
                }
            }

            1 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    dialog.dismiss()
                    view.postDelayed(ClickableRunnable(view, 16), 500L)
                }
            }

            2 -> {
                if (!view.isClickable) return

                view.isClickable = false
                // The opened flag lets the tracking, the grab request and the keyword message
                // happen at most once per dialog, even after the view is clickable again.
                if (!dialog.opened) {
                    val event = com.google.android.gms.measurement.internal.a.f(
                        "lucky_bag_dialog",
                        "open",
                    )
                    // luckyBag!! throws if the dialog has no bag at this point.
                    event.put("type", dialog.luckyBag!!.type)
                    event.track()
                    dialog.opened = true
                    // grabLuckyBag is the request, onLuckyBagOpened receives its result and
                    // onOpenFailed receives any error. The steps below do not depend on that
                    // result.
                    RequestHelper.request(
                        kotlin.jvm.internal.s_2.j(dialog),
                        { dialog.grabLuckyBag() },
                        { result -> dialog.onLuckyBagOpened(result) },
                        { error -> dialog.onOpenFailed(error) },
                    )
                    dialog.resetPulseAnimation()
                    // For a keyword bag, the keyword's msg is sent into the current session as a
                    // normal message. Nothing is sent if there is no session, no keyword or no
                    // msg.
                    if (dialog.luckyBag?.type == "keyword") {
                        dialog.luckyBag?.keyword?.msg?.let { msg ->
                            PartyModel.getInstance().currentSession?.sendNormalMessage(msg, true)
                        }
                    }
                    // The bag view fades out over 150 ms, and LuckyBagDialogAction in mode 1 runs
                    // when the fade ends. The firework PAG is paused at once. Without a binding,
                    // neither step happens.
                    dialog.binding?.let { binding ->
                        binding.bagView
                            .animate()
                            .alpha(0f)
                            .setDuration(150)
                            .withEndAction(
                                LuckyBagDialogAction(
                                    dialog,
                                    1,
                                ),
                            )
                            .start()
                        ViewExtensionsKt.pausePag(binding.fireworkPag)
                    }
                }
                // Unlike modes 0 and 1, this is posted even when the bag was already opened.
                view.postDelayed(ClickableRunnable(view, 17), 500L)
            }

            else -> {
                if (!view.isClickable) return

                view.isClickable = false
                // The close is tracked before dismiss; a missing bag throws before the dialog is
                // dismissed.
                val event = com.google.android.gms.measurement.internal.a.f(
                    "lucky_bag_dialog",
                    "close",
                )
                event.put("type", dialog.luckyBag!!.type)
                event.track()
                dialog.dismiss()
                view.postDelayed(ClickableRunnable(view, 18), 500L)
            }
        }
    }
}
