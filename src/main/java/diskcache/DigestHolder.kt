package diskcache

import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.util.pool.StateVerifier
import java.security.MessageDigest

/** A pooled SHA-256 digest for hashing disk-cache keys. */
class DigestHolder(@JvmField val digest: MessageDigest) : FactoryPools.Poolable {
    private val stateVerifier: StateVerifier = StateVerifier.newInstance()

    override fun getVerifier(): StateVerifier = stateVerifier
}
