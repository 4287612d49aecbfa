package support

import android.os.Bundle

/**
 * Builds the request data of the sign-in-with-Google option (credentials.googleid
 * .GoogleIdOptionSimple): the server client id, nonce and login hint, under the Google ID
 * library's bundle keys (a null nonce or hint is left out).
 */
object PartyAcRewardManagerProvider {
    private const val PREFIX = "com.google.android.libraries.identity.googleid."

    @JvmStatic
    fun createRequestBundle(serverClientId: String, nonce: String?, loginHint: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(PREFIX + "BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
        if (nonce != null) bundle.putString(PREFIX + "BUNDLE_KEY_NONCE", nonce)
        if (loginHint != null) bundle.putString(PREFIX + "BUNDLE_KEY_LOGIN_HINT", loginHint)
        return bundle
    }
}
