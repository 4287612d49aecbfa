package support

import android.os.Bundle

/**
 * Builds the request bundle of credentials.googleid.GoogleIdOptionSimple: the "Sign in with
 * Google" button's request (its subtype) with the server client id, nonce and login hint.
 */
object PartyAcRewardManagerProvider {
    private const val PREFIX = "com.google.android.libraries.identity.googleid."

    @JvmStatic
    fun createRequestBundle(serverClientId: String, nonce: String?, loginHint: String?): Bundle =
        Bundle().apply {
            putString(PREFIX + "BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE", PREFIX + "BUNDLE_VALUE_SUBTYPE_SIWG_CREDENTIAL")
            putString(PREFIX + "BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
            putString(PREFIX + "BUNDLE_KEY_NONCE", nonce)
            putString(PREFIX + "BUNDLE_KEY_LOGIN_HINT", loginHint)
        }
}
