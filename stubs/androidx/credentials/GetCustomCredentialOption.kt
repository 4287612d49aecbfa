// Stand-in for androidx.credentials' GetCustomCredentialOption, in the argument order the app's
// Google ID options pass: the request data, the credential type, the candidate query data, whether
// a system provider is required, whether auto-select is allowed, the allowed providers and the
// type's priority.
package androidx.credentials

import android.content.ComponentName
import android.os.Bundle

open class GetCustomCredentialOption(
    val requestData: Bundle,
    val type: String,
    val candidateQueryData: Bundle,
    val isSystemProviderRequired: Boolean,
    val isAutoSelectAllowed: Boolean,
    val allowedProviders: Set<ComponentName>,
    val typePriorityHint: Int,
)
