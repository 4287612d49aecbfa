package com.google.gson.internal.bind

import com.sylabex.ofo.util.LocalMusicAuthorityCheck
import com.sylabex.ofo.util.PermissionResultListener
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

/**
 * One class for several small roles, told apart by what [c] holds:
 * - a picked or cropped picture (a LocalMedia) posted as an event;
 * - the permission-result listener of a LocalMusicAuthorityCheck: the request's result (0 granted,
 *   1 denied, 2 denied at once, -1 no result) goes on to the check's resultListener;
 * - the mute callback of a mic-status tap (a MicStatusClickListener);
 * - with nothing held (no-argument form), a cache of compiled regex patterns ([d]).
 */
class n_2 : PermissionResultListener {
    @JvmField
    val c: Any?

    private val patterns = ConcurrentHashMap<String, Pattern>()

    constructor() {
        c = null
    }

    constructor(target: Any?) {
        c = target
    }

    override fun onResult(result: Int) {
        (c as? LocalMusicAuthorityCheck)?.resultListener?.onResult(result)
    }

    /** The compiled form of [regex], compiled once and reused. */
    fun d(regex: String): Pattern = patterns.getOrPut(regex) { Pattern.compile(regex) }

    companion object {
        /**
         * Called once a seat's mute went out for a mic-status tap that has a callback. The tap's
         * dialog is already dismissed and the room hears of the mute from the server, so there is
         * nothing left to update here.
         */
        @JvmStatic
        fun e() {
        }
    }
}
