// Stand-in for androidx.credentials' GetCredentialRequest: the options a sign-in asks for.
package androidx.credentials

class GetCredentialRequest(val credentialOptions: List<GetCustomCredentialOption>) {
    class Builder {
        private val options = ArrayList<GetCustomCredentialOption>()

        fun addCredentialOption(option: GetCustomCredentialOption): Builder = apply { options.add(option) }

        fun build(): GetCredentialRequest = GetCredentialRequest(options.toList())
    }
}
