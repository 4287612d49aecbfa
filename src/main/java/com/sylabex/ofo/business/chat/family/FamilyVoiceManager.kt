/*
 * Holds the RTC state of a family voice room: the engine, the client role, the joined and
 * remote-mute flags, per-uid volumes and the RTC uid to user id map. FamilyVoiceEventHandler
 * writes the maps and the joined flag on the main thread through runOnMainThread. The companion
 * object builds the Base64 user account sent with token requests and decodes it back into a user
 * id. Engine calls go through rtcEngine?., so they are skipped until an engine is set, while
 * fields such as clientRole still change.
 */
package com.sylabex.ofo.business.chat.family

import androidx.core.app.k_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.LogUtils
import kotlinx.coroutines.GlobalScope

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64

import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.text.Charsets

class FamilyVoiceManager(val familyRoom: FamilyRoom) {

    val rtcEventHandler = FamilyVoiceEventHandler(this)
    val members = ArrayList<ViewModelReference>()
    val volumeMap = LinkedHashMap<Int, Int>()
    /** User id to RTC uid, the reverse of stateMap. */
    val uidMap = LinkedHashMap<String, Int>()
    /**
     * Maps each RTC uid to the user id parsed from that uid's account.
     */
    val stateMap = LinkedHashMap<Int, String>()
    val handler = Handler(Looper.getMainLooper())
    var rtcEngine: RtcEngine? = null
    var clientRole = Constants.CLIENT_ROLE_AUDIENCE
    var joined = false
    /**
     * Setting the flag, even to its current value, mutes or unmutes every remote stream and posts
     * a mute-changed event to every member's view model.
     */
    var remoteAudioMuted = false
        set(value) {
            field = value
            rtcEngine?.muteAllRemoteAudioStreams(value)
            members.forEach { it.viewModel.muteChangedEvent.postValue(Unit) }
        }

    fun applyClientRole(role: Int) {
        val message = arrayOf("setClientRole: $role")
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("FamilyVoiceManager") && !TextUtils.isEmpty(text)) {
            LogUtils.print(3, 2, "FamilyVoiceManager", text)
        }
        clientRole = role
        rtcEngine?.setClientRole(role)
        // Only the broadcaster role unmutes the local stream and sets the recording volume to 100;
        // switching to audience changes nothing but the role.
        if (role == Constants.CLIENT_ROLE_BROADCASTER) {
            rtcEngine?.muteLocalAudioStream(false)
            val muteMessage = arrayOf("muteLocal: mute=false, fromUser=false")
            val muteBuilder = StringBuilder()
            for (part in muteMessage) {
                if (!TextUtils.isEmpty(part)) {
                    muteBuilder.append(part)
                }
            }
            val muteText = muteBuilder.toString()
            if (!TextUtils.isEmpty("FamilyVoiceManager") && !TextUtils.isEmpty(muteText)) {
                LogUtils.print(3, 2, "FamilyVoiceManager", muteText)
            }
            rtcEngine?.adjustRecordingSignalVolume(100)
        }
    }

    companion object {

        @JvmStatic
        fun runOnMainThread(fvm: FamilyVoiceManager, function: () -> Unit) {
            // On the main looper the function runs at once, before this call returns; from any
            // other thread it is queued and runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                function()
            } else {
                fvm.handler.post { function() }
            }
        }

        @JvmStatic
        fun renewToken(fvm: FamilyVoiceManager) {
            val body = mapOf(
                "family_id" to fvm.familyRoom.familyId,
                "user_account" to generateAccount(),
            )
            // The token request carries a freshly generated account, and no error handler is
            // passed. If rtcEngine is null by the time the token arrives, nothing is renewed.
            val onToken: (String) -> Unit = { token -> fvm.rtcEngine?.renewToken(token) }
            RequestHelper.request(
                GlobalScope,
                { FamilyApiCompat.service.getToken(body) },
                { onToken(it) },
                null,
            )
        }

        @JvmStatic
        fun parseUserIdFromAccount(fvm: FamilyVoiceManager, account: String?): String? {
            try {
                if (!account.isNullOrEmpty()) {
                    val bytes = Base64.decode(account, Base64.NO_WRAP or Base64.URL_SAFE)
                    // split always yields at least one element, so first() cannot throw; the user
                    // id is the text before the first tab.
                    val parts = String(bytes, Charsets.UTF_8).split("\t")
                    return parts.first()
                }
            } catch (e: Exception) {
                k_2.x(e, StringBuilder("parseUserIdFromAccount error: "), "FamilyVoiceManager")
            }
            return null
        }

        @JvmStatic
        fun generateAccount(): String {
            // The account is the tab-separated user fields, encoded as URL-safe Base64
            var raw = LoginModel.userInfo.virtual_uid + "\t0\t0\t0\t0\t1"
            if (EnvironmentUtils.isFormalEnv() || EnvironmentUtils.isTestEnv()) {
                raw += "\thttps://prod.voiceroom.example/"
            }
            // NO_WRAP keeps the result on one line, and URL_SAFE uses - and _ in place of + and /.
            // For a user id of 42 in other environments, the raw text is 12 characters and encodes
            // to 16.
            val base64Account = Base64.encodeToString(raw.toByteArray(Charsets.UTF_8), Base64.NO_WRAP or Base64.URL_SAFE)
            var log = "accountLen:"
            log += base64Account.length
            log += " account:"
            log += base64Account
            log += " sourceLen:"
            log += raw.length
            val message = arrayOf(log)
            val builder = StringBuilder()
            for (part in message) {
                if (!TextUtils.isEmpty(part)) {
                    builder.append(part)
                }
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("FamilyVoiceManager") && !TextUtils.isEmpty(text)) {
                LogUtils.print(3, 2, "FamilyVoiceManager", text)
            }
            return base64Account
        }
    }

}
