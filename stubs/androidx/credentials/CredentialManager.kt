// Stand-in for androidx.credentials' CredentialManager. Credentials come from the device's
// accounts through Google Play services, which this host doesn't have: no account is ever
// available, so every request ends in NoCredentialException, as on a device with no account.
package androidx.credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = object : CredentialManager {
            override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
                throw NoCredentialException("No credentials available")
            }
        }
    }
}
