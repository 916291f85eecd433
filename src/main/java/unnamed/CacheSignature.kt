package unnamed

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * A Glide signature: a picture loaded with another value is loaded afresh rather than from the
 * cache, e.g. a local file rewritten under the same name, signed with the time of writing.
 */
class CacheSignature(private val value: String) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(value.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is CacheSignature && other.value == value

    override fun hashCode(): Int = value.hashCode()
}
