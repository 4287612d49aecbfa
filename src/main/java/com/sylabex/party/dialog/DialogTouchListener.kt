/*
 * Turns touches on four kinds of invitation dialogs into swipe-up-to-dismiss and tap handling,
 * chosen by mode: 0 for PartyInvitationDialog, 1 for PartyInviteMiniDialog, 2 for
 * PartyInviteDialog, and any other value for RejoinRoomInviteDialog. Each branch follows the same
 * sequence. ACTION_DOWN stores the start point in three float fields on the dialog. ACTION_MOVE
 * lifts the dialog's root layout by any upward drag and adds that offset to an int field on the
 * dialog. ACTION_UP or ACTION_CANCEL either dismisses the dialog or, for a short tap, runs the
 * branch's click behaviour. The dialog fields carry state between calls, so DOWN must come before
 * MOVE and UP for the deltas to mean anything.
 */
package com.sylabex.party.dialog

import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import androidx.work.n_2
import analytics.Analytics
import util.AppRouter
import kotlin.math.abs
import kotlin.math.min

/**
 * Holds the dialog to drive and which branch of onTouch applies. mode must match the dialog's
 * actual type, since each branch casts target and a mismatch throws ClassCastException.
 */
internal class DialogTouchListener(
    private val target: Dialog, private val mode: Int
) : View.OnTouchListener {

    /**
     * A null event has a null actionMasked and falls to the else arm, which returns false.
     */
    override fun onTouch(v: View, event: MotionEvent?): Boolean = when (mode) {
        0 -> {
            val dialog = target as PartyInvitationDialog
            when (event?.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // touchDownX：y坐标，touchDownY：x绝对坐标，touchSlop：y绝对坐标
                    dialog.touchDownX = event.y
                    dialog.touchDownY = event.rawX
                    dialog.touchSlop = event.rawY

                    // Returning true claims the gesture, so this view keeps receiving the MOVE and
                    // UP events that follow. Every other arm returns false.
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // rawY holds the view-relative y, not a raw one. It is compared with
                    // touchDownX, which also holds a view-relative y.
                    val rawY = event.y

                    val left = dialog.binding.constraintRoot.left
                    val right = dialog.binding.constraintRoot.right
                    val top = dialog.binding.constraintRoot.top
                    val bottom = dialog.binding.constraintRoot.bottom

                    val distance = rawY - dialog.touchDownX
                    // min clamps downward drags to 0, so the layout only ever moves up. For
                    // example, a down at y 100 and a move to y 85 give distance -15 and diff -15,
                    // while a move to y 130 gives 0.
                    val diff = min(distance.toInt(), 0)
                    // gravity sums the diff of every MOVE, so it holds the total upward travel as
                    // a negative number, which the UP handler compares with -20.
                    dialog.gravity += diff
                    val layoutTop = top + diff
                    // The new bottom is computed from measuredHeight, so the layout keeps its size
                    // while it is shifted.
                    val layoutBottom = layoutTop + dialog.binding.constraintRoot.measuredHeight
                    // Calling layout() moves the view at once, without requesting a new layout
                    // pass.
                    dialog.binding.constraintRoot.layout(left, layoutTop, right, layoutBottom)

                    false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val rawY = event.rawY
                    val rawX = event.rawX
                    // Dismissal takes priority over a tap. For example, two moves of -12 each make
                    // gravity -24, which is below -20, so the dialog closes whatever the finger's
                    // final position.
                    if (dialog.gravity < -20) {
                        dialog.dismiss()
                    } else {
                        val movementX = rawX - dialog.touchDownY
                        val movementY = rawY - dialog.touchSlop
                        // A tap needs the finger to end within 20 px of the down point on both
                        // screen axes. For example, a drift of 19 px right and 5 px down still
                        // counts as a tap, while 20 px does not.
                        if (abs(movementX) < 20f && abs(movementY) < 20f) {
                            // click
                            val x = event.x
                            val y = event.y
                            // The hit test compares the view-relative event position with
                            // titleView's bounds, which are in its parent's coordinates. Only a
                            // tap inside them fires titleView's click handling.
                            if (x >= dialog.binding.titleView.left && x <= dialog.binding.titleView.right && y >= dialog.binding.titleView.top && y <= dialog.binding.titleView.bottom) {
                                dialog.binding.titleView.performClick()
                            }
                        }
                    }

                    false
                }
                else -> false
            }
        }
        1 -> {
            val dialog = target as PartyInviteMiniDialog
            when (event?.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // offsetX：y坐标，offsetY：x绝对坐标，scale：y绝对坐标
                    dialog.offsetX = event.y
                    dialog.offsetY = event.rawX
                    dialog.scale = event.rawY

                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val rawY = event.y

                    val left = dialog.binding.asConstraintLayout.left
                    val right = dialog.binding.asConstraintLayout.right
                    val top = dialog.binding.asConstraintLayout.top
                    // Unlike the other branches, this one clamps the float first and truncates
                    // afterwards. For example, distance -10.7 gives diff -10.7 and a shift of -10
                    // px.
                    val distance = rawY - dialog.offsetX
                    val diff = min(distance, 0f)
                    val layoutTop = top + diff.toInt()
                    dialog.status += diff.toInt()
                    val layoutBottom =
                        layoutTop + dialog.binding.asConstraintLayout.measuredHeight
                    dialog.binding.asConstraintLayout.layout(left, layoutTop, right, layoutBottom)

                    false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val rawY = event.rawY
                    val rawX = event.rawX
                    // status is the accumulated upward drag and is compared with -20, as in mode
                    // 0.
                    if (dialog.status < -20) {
                        dialog.dismiss()
                    } else {
                        val movementX = rawX - dialog.offsetY
                        val movementY = rawY - dialog.scale
                        // On a tap the whole mini dialog acts as one button: it records an
                        // analytics event, builds a route to "/party/room", and then dismisses.
                        if (abs(movementX) < 20f && abs(movementY) < 20f) {

                            val room = dialog.partyRoom
                            // This val shadows the MotionEvent parameter, so from here to the end
                            // of the block, event means the analytics event.
                            val event = n_2.f().apply {
                                // orEmpty turns a null source into an empty page name.
                                pageName = dialog.source.orEmpty()
                                pageElement = "party_invitation_mini_dialog"
                                // room may be null. Its fields then pass as null, and
                                // affiliations_count.toString() yields the text "null" rather than
                                // failing.
                                putString("party_id", room?.id)
                                putString("party_label", room?.rec_reason)
                                putString("party_nickname", room?.name)
                                putString(
                                    "participants_num", room?.affiliations_count.toString()
                                )
                                putString("type", dialog.eventType)
                                putString("other_user_id", dialog.userInfo?.user_id)
                            }
                            event.track()
                            // The route carries the room id, a fromParam naming this dialog, the
                            // room's rec_source, and its rec_reason as rec_tag.
                            AppRouter.build("/party/room").u("id", room?.id).u(
                                "fromParam", "invitation_mini_dialog"
                            ).u("rec_source", room?.rec_source)
                                .u(
                                    "rec_tag", room?.rec_reason
                                ).A(null)
                            // Dismissal follows the route call and does not depend on room being
                            // non-null.
                            dialog.dismiss()
                        }
                    }

                    false
                }
                else -> false
            }
        }
        2 -> {
            val dialog = target as PartyInviteDialog
            when (event?.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // offsetX：y坐标，offsetY：x绝对坐标，scale：y绝对坐标
                    dialog.offsetX = event.y
                    dialog.offsetY = event.rawX
                    dialog.scale = event.rawY

                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val rawY = event.y

                    val left = dialog.binding.rootLayout.left
                    val right = dialog.binding.rootLayout.right
                    val top = dialog.binding.rootLayout.top
                    val bottom = dialog.binding.rootLayout.bottom

                    val distance = rawY - dialog.offsetX
                    val diff = min(distance.toInt(), 0)
                    dialog.status += diff
                    val layoutTop = top + diff
                    val layoutBottom = layoutTop + dialog.binding.rootLayout.measuredHeight
                    dialog.binding.rootLayout.layout(left, layoutTop, right, layoutBottom)

                    false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val rawY = event.rawY
                    val rawX = event.rawX
                    if (dialog.status < -20) {
                        dialog.dismiss()
                    } else {
                        val movementX = rawX - dialog.offsetY
                        val movementY = rawY - dialog.scale
                        if (abs(movementX) < 20f && abs(movementY) < 20f) {
                            val room = dialog.partyRoom
                            // A non-empty rec_reason_desc selects a fixed click event for the
                            // in-app push campaign instead of the invitation event used otherwise.
                            // The two events share only the party id.
                            if (!room?.rec_reason_desc.isNullOrEmpty()) {
                                val event = Analytics.newEvent(
                                    "click",
                                    "page_name",
                                    "all",
                                    "page_element",
                                    "couple_online_notification"
                                ).apply {
                                    putString("campaign", "in_app_push")
                                    putString("party_id", room?.id)
                                }
                                event.track()
                            } else {
                                val event = n_2.f().apply {
                                    // Here source is passed without orEmpty, unlike in the mini
                                    // dialog branch.
                                    pageName = dialog.source
                                    pageElement = "party_invitation_dialog"
                                    putString("party_id", room?.id)
                                    putString("party_label", room?.rec_reason)
                                    putString("party_nickname", room?.name)
                                    putString(
                                        "participants_num", room?.affiliations_count.toString()
                                    )
                                    putString("type", dialog.eventType)
                                    putString("other_user_id", dialog.userInfo?.user_id)
                                }
                                event.track()
                            }
                            // Routing and dismissal run after either analytics event.
                            AppRouter.build("/party/room").u("id", room?.id).u(
                                "fromParam", "invitation_dialog"
                            ).u("rec_source", room?.rec_source)
                                .u("rec_tag", room?.rec_reason).A(null)
                            dialog.dismiss()
                        }
                    }

                    false
                }
                else -> false
            }
        }
        else -> {
            // Every mode other than 0, 1 and 2 lands here, so an unexpected mode value surfaces as
            // a failed cast to RejoinRoomInviteDialog.
            val dialog = target as RejoinRoomInviteDialog
            when (event?.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dialog.startX = event.y
                    dialog.startY = event.rawX
                    dialog.dragDistance = event.rawY

                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val rawY = event.y

                    val left = dialog.binding.rootLayout.left
                    val right = dialog.binding.rootLayout.right
                    val top = dialog.binding.rootLayout.top
                    val bottom = dialog.binding.rootLayout.bottom

                    val distance = rawY - dialog.startX
                    val diff = min(distance.toInt(), 0)
                    // gravityFlags accumulates upward travel the same way gravity does in mode 0.
                    dialog.gravityFlags += diff
                    val layoutTop = top + diff
                    val layoutBottom = layoutTop + dialog.binding.rootLayout.measuredHeight
                    dialog.binding.rootLayout.layout(left, layoutTop, right, layoutBottom)

                    false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val rawY = event.rawY
                    val rawX = event.rawX
                    if (dialog.gravityFlags < -20) {
                        dialog.dismiss()
                    } else {
                        // startX：y坐标，dragDistance：y绝对坐标，startY：x绝对坐标
                        val movementX = rawX - dialog.startY
                        val movementY = rawY - dialog.dragDistance
                        if (abs(movementX) < 20f && abs(movementY) < 20f) {
                            // click
                            val x = event.x
                            val y = event.y
                            // badgeView is tested first, so a tap where its bounds overlap
                            // iconView's clicks only badgeView.
                            if (x >= dialog.binding.badgeView.left && x <= dialog.binding.badgeView.right && y >= dialog.binding.badgeView.top && y <= dialog.binding.badgeView.bottom) {
                                dialog.binding.badgeView.performClick()
                            } else if (x >= dialog.binding.iconView.left && x <= dialog.binding.iconView.right && y >= dialog.binding.iconView.top && y <= dialog.binding.iconView.bottom) {
                                dialog.binding.iconView.performClick()
                            }
                        }
                    }

                    false
                }
                else -> false
            }
        }
    }
}
