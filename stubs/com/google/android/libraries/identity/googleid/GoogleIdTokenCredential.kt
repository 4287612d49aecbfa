// Stand-in for the Google ID library's GoogleIdTokenCredential: the account id and the ID token a
// Google sign-in returns, read from the credential's data.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CustomCredential

class GoogleIdTokenCredential(val id: String, val idToken: String, data: Bundle) :
    CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data) {

    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        private const val BUNDLE_KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"
        private const val BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"

        /** The credential held in the data; throws when the id or the token is missing. */
        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdTokenCredential {
            val id = data.getString(BUNDLE_KEY_ID)
            val idToken = data.getString(BUNDLE_KEY_ID_TOKEN)
            if (id.isNullOrEmpty() || idToken.isNullOrEmpty()) {
                throw GoogleIdTokenParsingException(IllegalArgumentException("no Google ID token in the credential data"))
            }
            return GoogleIdTokenCredential(id, idToken, data)
        }
    }
}
