// Stand-in for androidx.credentials' GetCredentialResponse: the credential a sign-in returned.
package androidx.credentials

class GetCredentialResponse(val credential: Credential)
