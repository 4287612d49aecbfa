/*
 * Builds a request for a Google ID token credential from three constructor values.
 * FacebookSessionHelper.createRequestBundle turns those values into a bundle, which is built twice
 * for the superclass. The superclass also gets a fixed type string, the flags true and false, an
 * empty set and 500.
 */
package credentials.googleid

import androidx.credentials.GetCustomCredentialOption
import support.FacebookSessionHelper

/** A request for Google ID credentials. */
public class GoogleIdOption(

    /**
     * Whether to filter by authorized accounts.
     */
    filterByAuthorizedAccounts: Boolean,

    /**
     * Your back-end server's client ID.
     */
    serverClientId: String,

    allowAccountSelection: Boolean
) : GetCustomCredentialOption(
    FacebookSessionHelper.createRequestBundle(
        filterByAuthorizedAccounts = filterByAuthorizedAccounts,
        serverClientId = serverClientId,
        allowAccountSelection = allowAccountSelection
    ),
    "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
    FacebookSessionHelper.createRequestBundle(
        filterByAuthorizedAccounts = filterByAuthorizedAccounts,
        serverClientId = serverClientId,
        allowAccountSelection = allowAccountSelection

    ),
    true,
    false,
    emptySet(),
    500
) {

    public val serverClientId: String

    /**
     * nonce, loginHint, allowedProviderList and autoSelect stay at these defaults and never reach
     * the bundle.
     */
    public val nonce: String? = null

    public val filterByAuthorizedAccounts: Boolean

    public val loginHint: String? = null

    public val allowedProviderList: List<String?>? = null

    public val autoSelect: Boolean = false

    public val allowAccountSelection: Boolean

    init {
        // Runs after the superclass arguments are evaluated, so both bundles already exist when an
        // empty ID throws IllegalArgumentException.
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
        this.serverClientId = serverClientId
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts
        this.allowAccountSelection = allowAccountSelection
    }
}
