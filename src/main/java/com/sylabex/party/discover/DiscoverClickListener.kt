/*
 * One tap handler shared by three screens and chosen by kind: 0 toggles a preference row, 1 plays,
 * pauses or resumes a track in the music player, and any other value opens a partner popup.
 * subject, target and owner are untyped and cast per kind, so callers must pass the matching
 * types. Every branch ignores taps while anchor is not clickable, clears that flag and, after its
 * work, posts a runnable built from the anchor to run 500 ms later.
 */
package com.sylabex.party.discover

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylabex.app.databinding.ItemPartyMyPartnersBinding
import app.host.MusicPlayerDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.MyPartner
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.couple.ClickableEnabler
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.medal.ClickableViewRunnable
import com.sylabex.party.music.MusicController
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.partner.ClickableViewRunner
import com.sylabex.party.partner.PartnerInfoPopup
import kotlin.jvm.internal.s_2

class DiscoverClickListener(
    val anchor: View,
    val subject: Any,
    val target: Any,
    val owner: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // isClickable doubles as a debounce flag: taps that arrive while it is false are
                // dropped.
                if (anchor.isClickable) {
                    anchor.isClickable = false
                    val item = subject as DiscoverPreferenceDialog.PreferenceItem
                    // Rows are matched to the special "All" choice by id. The adapter's data must
                    // contain an item with id "All", because first() below throws
                    // NoSuchElementException otherwise.
                    if (item.id == "All") {
                        // selecting "All" clears every specific choice
                        if (!(target as TextView).isSelected) {
                            // Tapping an "All" that is already selected does nothing, so it can't
                            // be switched off directly. Otherwise every row's flag is rewritten in
                            // one pass, e.g. [All, Japan✓, Korea✓] becomes [All✓, Japan, Korea].
                            val adapter = owner as ChoicePreferenceAdapter
                            for (other in adapter.data) {
                                other.selected = other.id == "All"
                            }
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        // The view is toggled first and the item copies its new state, so the row
                        // shows the change even in the path below that skips notifyDataSetChanged.
                        val tv = target as TextView
                        tv.isSelected = !tv.isSelected
                        item.selected = tv.isSelected
                        val adapter = owner as ChoicePreferenceAdapter
                        // Single choice: selecting a row clears every other row, "All" included,
                        // matching by text. Deselecting it turns "All" back on, so exactly one row
                        // stays selected.
                        if (adapter is SingleChoicePreferenceAdapter) {
                            if (item.selected) {
                                for (other in adapter.data) {
                                    if (other.text != item.text) {
                                        other.selected = false
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            } else {
                                adapter.data.first { it.id == "All" }.selected = true
                                adapter.notifyDataSetChanged()
                            }
                        } else if (tv.isSelected) {
                            adapter.data.first { it.id == "All" }.selected = false
                            adapter.notifyDataSetChanged()
                        } else if (adapter.data.none { it.selected }) {
                            // nothing left selected, fall back to "All"
                            adapter.data.first { it.id == "All" }.selected = true
                            adapter.notifyDataSetChanged()
                        }
                    }
                    // The runnable is posted even when the tap changed nothing, such as a tap on
                    // an already selected "All".
                    anchor.postDelayed(ClickableEnabler(anchor, 15), 500L)
                }
            }

            1 -> {
                if (anchor.isClickable) {
                    anchor.isClickable = false
                    val info = subject as MusicInfo
                    // info.status is read once here to pick the branch and again after it to pick
                    // the icon, so the icon follows whatever status the row has after play, pause
                    // or resume.
                    val status = info.status
                    // Status 1 pauses, 2 resumes and any other value starts the track. Pause and
                    // resume act only when the controller's current track has that same status, so
                    // otherwise playback is left as it is.
                    if (status != 1) {
                        if (status != 2) {
                            val controller = (target as PartySession).musicController
                            controller?.play(info)
                        } else {
                            val controller = (target as PartySession).musicController
                            if (controller != null) {
                                val current = controller.currentMusic
                                if (current != null && current.status == 2) {
                                    MusicController.syncStatus(true)
                                    controller.rtcEngine.resumeAudioMixing()
                                }
                                // This runs whenever a controller exists, even if nothing was
                                // resumed. It sets the local audio stream's mute from the current
                                // user's admin-mute flag, and skips that when there is no session
                                // or no mic status.
                                val session = PartyModel.getInstance().currentSession
                                if (session != null) {
                                    val micStatus = session.getMicStatus(LoginModel.currentUser.user_id)
                                    if (micStatus != null) {
                                        val adminMute = micStatus.isAdminMute
                                        session.rtcManager.rtcEngine?.muteLocalAudioStream(adminMute)
                                    }
                                }
                            }
                        }
                    } else {
                        val controller = (target as PartySession).musicController
                        if (controller != null) {
                            val current = controller.currentMusic
                            if (current != null && current.status == 1) {
                                MusicController.syncStatus(false)
                                controller.rtcEngine.pauseAudioMixing()
                            }
                        }
                    }
                    ((owner as MusicPlayerDialog).binding.labelFour as ImageView)
                        .setImageResource(if (info.status == 1) 2131690634 else 2131690636)
                    // The player icon above picks between two drawable resources depending on
                    // whether info.status is 1.
                    anchor.postDelayed(ClickableViewRunnable(anchor, 9), 500L)
                }
            }

            else -> {
                // subject is a PartyMultiTypeAdapter supplying the context, target is the
                // MyPartner shown, and owner is the row binding whose avatarView anchors the
                // popup.
                if (anchor.isClickable) {
                    anchor.isClickable = false
                    // The popup for the partner is anchored at the row's more icon.
                    PartnerInfoPopup((subject as PartyMultiTypeAdapter).context, target as MyPartner)
                        .showAt((owner as ItemPartyMyPartnersBinding).avatarView, 2, 4, 0, s_2.h(3.0f), true)
                    anchor.postDelayed(ClickableViewRunner(anchor, 1), 500L)
                }
            }
        }
    }
}
