package app.cachekey

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/** Glide's cache signature of an avatar: the avatar's path, so one path is one cached image. */
open class AvatarCacheKey(private val path: String?) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((path ?: "").toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is AvatarCacheKey && other.path == path

    override fun hashCode(): Int = path?.hashCode() ?: 0

    override fun toString(): String = "AvatarCacheKey{path=$path}"
}
