package imageloader

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * Glide signature of an image saved for offline reading; [cacheKey] (the article's guid) keeps its
 * cached copy apart from the online one.
 */
data class OfflineCacheKey(val cacheKey: String) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKey.toByteArray(Key.CHARSET))
    }
}
