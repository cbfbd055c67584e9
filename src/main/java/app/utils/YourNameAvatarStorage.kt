package app.utils

import android.net.Uri
import com.dorvoza.readawrite.utils.AppPreferences
import java.io.File

object YourNameAvatarStorage {

    // MD5 of "{identifier}|{yourname}", used as the key directory name.
    private fun hashKey(identifier: String?, yourname: String): String {
        // A null identifier hashes like an empty one, so null and "" share one avatar directory.
        return AppPreferences.md5Hex("${identifier ?: ""}|$yourname")
    }

    private fun getStorageDir(): File? {
        // Without a context nothing is stored or created.
        val ctx = AppContextHolder.get().context ?: return null
        val dir = File(ctx.filesDir, "yourname_avatar")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * Copies image from [srcUri] into internal storage under a key derived from [identifier] and [placeholderName].
     * Overwrites any existing avatar for the same (identifier, placeholderName) pair.
     * Returns the absolute file path, or null on failure.
     */
    fun saveAvatar(srcUri: Uri, identifier: String?, placeholderName: String): String? {
        val ctx = AppContextHolder.get().context ?: return null
        val baseDir = getStorageDir() ?: return null
        return try {
            val keyDir = File(baseDir, hashKey(identifier, placeholderName))
            if (!keyDir.exists()) {
                keyDir.mkdirs()
            }
            // A timestamped name gives each save a new path, so cached loads of the old path are
            // not reused.
            val destFile = File(keyDir, "${System.currentTimeMillis()}.png")
            ctx.contentResolver.openInputStream(srcUri)?.use { input ->
                destFile.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            // Clean up any existing file in this key directory
            // Keeps at most one file per key, so a save replaces the earlier avatar.
            keyDir.listFiles()?.forEach { if (it != destFile) it.delete() }
            destFile.absolutePath
        } catch (e: Exception) {
            Logger2.logDebug("YourNameAvatarStorage", "save failed: ${e.message}")
            // Any I/O error is logged and reported as null.
            null
        }
    }

    fun deleteAvatar(filePath: String?) {
        // Null or blank paths are ignored.
        if (filePath.isNullOrBlank()) return
        try {
            val file = File(filePath)
            val dir = file.parentFile
            if (file.exists()) file.delete()
            // Remove empty key directory to keep things tidy
            if (dir != null && dir.name != "yourname_avatar" && dir.listFiles()?.isEmpty() == true) {
                dir.delete()
            }
        } catch (e: Exception) {
            Logger2.logDebug("YourNameAvatarStorage", "delete failed: ${e.message}")
        }
    }
}
