/*
 * Builds a Google ID token credential request from a server client ID, a nonce and a login hint.
 * PartyAcRewardManagerProvider.createRequestBundle builds the same bundle twice, and both flags
 * true, an empty set and 2000 are passed on.
 */
package credentials.googleid

import androidx.credentials.GetCustomCredentialOption
import support.PartyAcRewardManagerProvider

/** A request for Google ID credentials. */
public class GoogleIdOptionSimple(
    /** Your back-end server's client ID. */
    public val serverClientId: String,
    public val nonce: String?,
    public val loginHint: String?
) : GetCustomCredentialOption(
    PartyAcRewardManagerProvider.createRequestBundle(
        serverClientId = serverClientId,
        nonce = nonce,
        loginHint = loginHint
    ),
    "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
    PartyAcRewardManagerProvider.createRequestBundle(
        serverClientId = serverClientId,
        nonce = nonce,
        loginHint = loginHint
    ),
    true,
    true,
    emptySet(),
    2000
) {

    /**
     * Checked only after the superclass has been built from these values.
     */
    init {
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
    }
}
