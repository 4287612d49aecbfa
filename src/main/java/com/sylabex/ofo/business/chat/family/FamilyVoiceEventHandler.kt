/*
 * Receives Agora RTC engine callbacks for the family voice room and mirrors them into the owning
 * FamilyVoiceManager. Most callbacks log a line and then hop to the main thread through
 * runOnMainThread before touching the manager's joined flag, volumeMap or stateMap, so this class
 * writes those fields only on the main looper. stateMap is filled from the user account carried by
 * registration and user-info events, and it is cleared along with volumeMap when a user goes
 * offline. Token callbacks ask the manager to fetch and apply a fresh token.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.util.LogUtils

import android.text.TextUtils

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.models.UserInfo as AgoraUserInfo

@Suppress("DEPRECATION")
class FamilyVoiceEventHandler(val voiceManager: FamilyVoiceManager) : IRtcEngineEventHandler() {

    override fun onLocalUserRegistered(uid: Int, userAccount: String) {
        super.onLocalUserRegistered(uid, userAccount)
        // Each logging block joins the non-empty parts of a one-element array and logs only if the
        // result is non-empty; here the text is never empty because it starts with a fixed label.
        val message = arrayOf("onLocalUserRegistered: uid=$uid, account=$userAccount")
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
        FamilyVoiceManager.runOnMainThread(voiceManager) {
            // The account is decoded back to a user id; for example, a raw account of
            // "42\t0\t0\t0\t0\t1" maps this uid to "42". An empty or undecodable account leaves
            // any existing entry in place.
            FamilyVoiceManager.parseUserIdFromAccount(voiceManager, userAccount)?.let {
                voiceManager.stateMap[uid] = it
            }
        }
    }

    override fun onError(err: Int) {
        super.onError(err)
        // Errors go through LogUtils.error, with no main-thread hop and no change to manager
        // state.
        LogUtils.error("FamilyVoiceManager", "onError: $err")
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        val message = arrayOf("onJoinChannelSuccess: channel=$channel, uid=$uid")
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
        // Both a first join and a rejoin set joined to true; nothing in this class sets it back to
        // false.
        FamilyVoiceManager.runOnMainThread(voiceManager) {
            voiceManager.joined = true
        }
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onRejoinChannelSuccess(channel, uid, elapsed)
        val message = arrayOf("onRejoinChannelSuccess: channel=$channel, uid=$uid")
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
        FamilyVoiceManager.runOnMainThread(voiceManager) {
            voiceManager.joined = true
        }
    }

    override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
        super.onAudioVolumeIndication(speakers, totalVolume)
        FamilyVoiceManager.runOnMainThread(voiceManager) {
            // Null speakers skip the update. Each reported speaker's volume overwrites its
            // previous value, and speakers missing from this report keep their old volume.
            speakers?.forEach { voiceManager.volumeMap[it.uid] = it.volume }
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        val message = arrayOf("onUserOffline: uid=$uid, reason=$reason")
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
        FamilyVoiceManager.runOnMainThread(voiceManager) {
            voiceManager.volumeMap.remove(uid)
            voiceManager.stateMap.remove(uid)
        }
    }

    override fun onUserInfoUpdated(uid: Int, userInfo: AgoraUserInfo) {
        super.onUserInfoUpdated(uid, userInfo)
        val message = arrayOf("onUserInfoUpdated: uid=$uid, account=${userInfo.userAccount}")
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
        FamilyVoiceManager.runOnMainThread(voiceManager) {
            FamilyVoiceManager.parseUserIdFromAccount(voiceManager, userInfo.userAccount)?.let {
                voiceManager.stateMap[uid] = it
            }
        }
    }

    override fun onWarning(warn: Int) {
        super.onWarning(warn)
        val message = arrayOf("onWarning: $warn")
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("FamilyVoiceManager") && !TextUtils.isEmpty(text)) {
            // Warnings pass 5 as the first argument where the other callbacks pass 3, and they
            // change no state.
            LogUtils.print(5, 2, "FamilyVoiceManager", text)
        }
    }

    override fun onRequestToken() {
        super.onRequestToken()
        val message = arrayOf("onRequestToken")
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
        // renewToken is called on the callback's own thread; it only starts a request and renews
        // the engine token when the response arrives.
        FamilyVoiceManager.renewToken(voiceManager)
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        super.onTokenPrivilegeWillExpire(token)
        val message = arrayOf("onTokenPrivilegeWillExpire")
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
        // Same renewal as onRequestToken, started before expiry; the expiring token passed in is
        // not used.
        FamilyVoiceManager.renewToken(voiceManager)
    }

}
