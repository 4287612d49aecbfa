/*
 * Dispatches a click on a voice-match control to one of five actions picked by the constructor
 * type: leave the call, like the other user, open the report page, toggle local mute, or toggle
 * the speakerphone. Each branch reads or writes state on the fragment's viewModel. The like and
 * mute branches also track an analytics event whose interval is measured from viewModel.startTime.
 */
package com.sylabex.ofo.business.match.fragments

import android.view.View
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.match.MatchManager
import router.AppRouter

class MatchActionClickListener(private val fragment: VoiceMatchFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Leaves the engine channel and cancels the timer before publishing the new call
            // status, so observers see it only after teardown; a null engine or timer skips its
            // step.
            0 -> {
                val model = fragment.viewModel
                model.callMapper.engine?.leaveChannel()
                model.timer?.cancel()
                model.callStatus.value = 4
            }
            1 -> {
                val ev = GAEvent("instant_voice_call").apply {
                    putString("action", "clap")
                    putString("match_id", MatchManager.matchResult?.record_id)
                    putString(
                        "other_virtual_uid", MatchManager.matchResult?.other_user_info?.virtual_uid
                    )
                    // Milliseconds since viewModel.startTime; for example, a startTime of 10000
                    // and a current time of 25000 record 15000.
                    putLong(
                        System.currentTimeMillis() - fragment.viewModel.startTime,
                        "participate_interval"
                    )
                }
                ev.track()

                // The event reads the shared MatchManager result, while the like uses the
                // fragment's own result; record_id must be non-null here or the !! throws.
                fragment.viewModel.matchLike(
                    fragment.matchResult.record_id!!, fragment.matchResult.other_user_info.virtual_uid
                )
            }
            2 -> {
                AppRouter.build("/report").putExtra("userId", fragment.matchResult.other_user_info.virtual_uid)
                    .putExtra("reportType", "match").putExtra("matchId", fragment.matchResult.record_id).start(null)
            }
            3 -> {
                val model = fragment.viewModel
                val mapper = model.callMapper
                // Toggles from the current state, so two clicks restore the original mute setting.
                mapper.muteLocal(!mapper.muted)
                // muteLive is read back from mapper.muted after the call rather than set to the
                // requested value.
                model.errorLive.value = model.callMapper.muted
                val ev = GAEvent("instant_voice_call").apply {
                    putString("action", if (model.callMapper.muted) "mute" else "unmute")
                    putString("match_id", MatchManager.matchResult?.record_id)
                    putString(
                        "other_virtual_uid", MatchManager.matchResult?.other_user_info?.virtual_uid
                    )
                    putLong(
                        System.currentTimeMillis() - model.startTime,
                        "participate_interval"
                    )
                }
                ev.track()
            }
            else -> {
                val model = fragment.viewModel
                val mapper = model.callMapper
                val engine = mapper.engine
                // True when the engine is null or the speaker is off; with a null engine nothing
                // is called and resultLive becomes false.
                val enable = engine?.isSpeakerphoneEnabled() != true
                // The engine keeps the new speaker state only when it accepts it
                engine?.setEnableSpeakerphone(enable)
                model.resultLive.value = engine?.isSpeakerphoneEnabled() == true
            }
        }
    }
}
