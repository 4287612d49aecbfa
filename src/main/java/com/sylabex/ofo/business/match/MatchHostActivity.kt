/*
 * Hosts the match flow. With no match result in the intent, it shows MatchingFragment once. With a
 * result, it either shows VoiceMatchFragment or, for an instant match, fills the chat library's
 * group caches, opens a group conversation and closes itself. Both onCreate and onNewIntent run
 * handleMatchResult, and matchState stops a result from being handled twice. Back presses go out
 * on the EventBus instead of closing the activity.
 */
package com.sylabex.ofo.business.match

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.didi.drouter.annotation.Router
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.ofo.business.match.fragments.MatchingFragment
import com.sylabex.ofo.business.match.fragments.VoiceMatchFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityHostBinding
import app.eventbus.EventBus
import events.ActivityBackEvent
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group

@AndroidEntryPoint
@Router(scheme = ".*", host = ".*", path = "/match")
class MatchHostActivity : Hilt_MatchHostActivity() {

    // -1: nothing shown yet, 0: matching in progress, 1: match result handled
    @JvmField
    var matchState = -1

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleMatchResult reads intent, so without setIntent it would still see the extras the
        // activity was first started with.
        setIntent(intent)
        handleMatchResult()
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the activity by itself; whatever listens for
        // ActivityBackEvent decides what happens.
        EventBus.getDefault().post(ActivityBackEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        val binding = ActivityHostBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        handleMatchResult()
        setSwipeBackEnable(false)
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    /**
     * Example: the first launch has no result, so state -1 adds MatchingFragment and moves to 0. A
     * later intent carrying a result moves the state to 1 and routes it. Any further result is
     * ignored.
     */
    fun handleMatchResult() {
        val result = intent.getSerializableExtra("result") as? OfoMatchResult ?: kotlin.run {
            if (matchState == -1) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.contentContainer, MatchingFragment())
                    .commit()
                matchState = 0
            }
            return
        }

        if (matchState != 0 && matchState != -1) {
            return
        }

        // The state is set before branching, so a repeated intent with a result returns early even
        // while a finish is pending.
        matchState = 1

        when (result.match_type) {
            "voice" -> {
                supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.anim_right_in_300, 0)
                    .replace(
                        R.id.contentContainer,
                        VoiceMatchFragment().apply {
                            arguments = bundleOf("result" to result)
                        }
                    )
                    .commit()
            }

            "instant" -> {

                // An instant match is shown as a group conversation. The other user becomes a
                // group named by their nickname under the channel id, and a null avatar is passed
                // as an empty string.
                val virtualGroup = Group(
                    result.channel_id,
                    result.other_user_info.nickname,
                    Uri.parse(result.other_user_info.avatar ?: "")
                )

                RongUserInfoManager.getInstance()
                    .refreshGroupInfoCache(virtualGroup)

                // Also caches the other user's member entry for that group, keyed by channel id
                // and gened_id, with nicknameVirtualShow as the shown name.
                RongUserInfoManager.getInstance()
                    .refreshGroupUserInfoCache(
                        GroupUserInfo(
                            result.channel_id,
                            result.other_user_info.gened_id,
                            result.other_user_info.nicknameVirtualShow
                        )
                    )

                // The other user's info goes to the conversation screen under the key userInfo.
                val bundle = Bundle().apply {
                    putSerializable(
                        "userInfo",
                        result.other_user_info
                    )
                }

                RouteUtils.routeToConversationActivity(
                    this@MatchHostActivity,
                    Conversation.ConversationType.GROUP,
                    result.channel_id,
                    bundle
                )

                Analytics.sendEvent(
                    GAEvent("virtual_im"),
                    "action",
                    "enter",
                    "source",
                    "instant_chat"
                )

                // Finishes so this host does not stay under the conversation screen.
                finish()
            }
            else -> {
                // Any other match_type closes the activity without showing anything.
                finish()
            }
        }

    }
}
