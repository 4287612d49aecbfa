package app.callback

import com.facebook.Profile

/** Holds the signed-in Facebook user's profile, set when the "me" request answers. */
class ProfileStore private constructor() {
    /** The current profile; null until one is set. */
    var currentProfile: Profile? = null
        private set

    /** Sets the current profile (kept in memory; writeToCache asks for it to outlive the process). */
    fun setCurrentProfile(profile: Profile?, writeToCache: Boolean) {
        currentProfile = profile
    }

    companion object {
        private val instance = ProfileStore()

        fun getInstance(): ProfileStore = instance
    }
}
