// Stand-in for androidx.credentials' GetCredentialCancellationException: the user cancelled.
package androidx.credentials.exceptions

class GetCredentialCancellationException(errorMessage: CharSequence? = null) :
    GetCredentialException("android.credentials.GetCredentialException.TYPE_USER_CANCELED", errorMessage)
