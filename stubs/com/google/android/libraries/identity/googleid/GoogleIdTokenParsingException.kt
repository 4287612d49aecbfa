// Stand-in for the Google ID library's GoogleIdTokenParsingException: credential data that is no Google ID token.
package com.google.android.libraries.identity.googleid

class GoogleIdTokenParsingException(cause: Throwable? = null) : Exception(cause)
