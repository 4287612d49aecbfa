// A credential-provider entry under the short name the code uses: the credential's id, its
// platform type, the request data that came with it, and its flags.
package androidx.credentials.provider

import android.os.Bundle

class f_2(
    @JvmField val id: String,
    @JvmField val type: String,
    @JvmField val data: Bundle,
    @JvmField val flags: Int,
)
