package support

import android.os.Bundle

/**
 * Builds the request bundle of credentials.googleid.GoogleIdOption: the Google ID token request
 * (the credential type's subtype) with its options, read by the credential provider.
 */
object FacebookSessionHelper {
    private const val PREFIX = "com.google.android.libraries.identity.googleid."

    @JvmStatic
    fun createRequestBundle(
        filterByAuthorizedAccounts: Boolean,
        serverClientId: String,
        allowAccountSelection: Boolean
    ): Bundle = Bundle().apply {
        putString(PREFIX + "BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE", PREFIX + "BUNDLE_VALUE_SUBTYPE_GOOGLE_ID_TOKEN")
        putBoolean(PREFIX + "BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS", filterByAuthorizedAccounts)
        putString(PREFIX + "BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
        putBoolean(PREFIX + "BUNDLE_KEY_AUTO_SELECT_ENABLED", !allowAccountSelection)
    }
}
