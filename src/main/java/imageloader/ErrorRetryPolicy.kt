package imageloader

import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException

/**
 * Picks out image load failures that will not change on another try: the server answered 403 or
 * 404. A Glide failure is judged by its root causes.
 */
object ErrorRetryPolicy {
    fun isRetryable(error: Exception): Boolean {
        val causes = (error as? GlideException)?.rootCauses ?: listOf(error)
        return causes.any { it is HttpException && (it.statusCode == 403 || it.statusCode == 404) }
    }
}
