// Stand-in for androidx.credentials' GetCredentialException: a sign-in request that failed.
package androidx.credentials.exceptions

abstract class GetCredentialException(val type: String, errorMessage: CharSequence? = null) :
    Exception(errorMessage?.toString())
