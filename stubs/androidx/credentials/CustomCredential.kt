// Stand-in for androidx.credentials' CustomCredential: a credential of a provider-defined type.
package androidx.credentials

import android.os.Bundle

open class CustomCredential(type: String, data: Bundle) : Credential(type, data)
