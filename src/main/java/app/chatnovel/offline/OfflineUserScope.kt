package app.chatnovel.offline

import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.security.MessageDigest

/**
 * Resolves the current user scope used by offline storage: the SHA-256 hex
 * of the current user's id.
 */
object OfflineUserScope {
    /**
     * SHA-256 hex of the current user's id, as a [Result]; fails when the id is null
     * or the user can't be read.
     */
    suspend fun currentEncUserId(userManager: UserManager): Result<String> =
        withContext(Dispatchers.IO) {
            // A null id throws inside runCatching and becomes a failed Result rather than
            // escaping.
            runCatching { hashUserId(userManager.currentUser?.userId ?: error("encUserId is null")) }
        }

    /** The current user's id, or null when it can't be read. */
    suspend fun currentUserId(userManager: UserManager): String? = runCatching { userManager.currentUser?.userId }.getOrNull()

    /** Lowercase hex SHA-256 of [userId]. */
    fun hashUserId(userId: String): String {
        // Kotlin's toByteArray encodes as UTF-8, so the hash is stable across locales; the digest
        // is 32 bytes.
        val data = MessageDigest.getInstance("SHA-256").digest(userId.toByteArray())
        // Each byte becomes two lowercase hex digits, giving a 64-character string.
        return data.joinToString("") { "%02x".format(it) }
    }
}
