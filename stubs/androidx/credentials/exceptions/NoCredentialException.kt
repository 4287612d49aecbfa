// Stand-in for androidx.credentials' NoCredentialException: no credential of the asked types exists.
package androidx.credentials.exceptions

class NoCredentialException(errorMessage: CharSequence? = null) :
    GetCredentialException("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", errorMessage)
