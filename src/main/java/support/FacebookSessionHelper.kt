package support

import android.os.Bundle

/**
 * Builds the request data of a Google ID credential option (credentials.googleid.GoogleIdOption):
 * the three values it is made with, under the Google ID library's bundle keys.
 */
object FacebookSessionHelper {
    private const val PREFIX = "com.google.android.libraries.identity.googleid."

    @JvmStatic
    fun createRequestBundle(
        filterByAuthorizedAccounts: Boolean,
        serverClientId: String,
        allowAccountSelection: Boolean
    ): Bundle {
        val bundle = Bundle()
        bundle.putBoolean(PREFIX + "BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS", filterByAuthorizedAccounts)
        bundle.putString(PREFIX + "BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
        bundle.putBoolean(PREFIX + "BUNDLE_KEY_ALLOW_ACCOUNT_SELECTION", allowAccountSelection)
        return bundle
    }
}
