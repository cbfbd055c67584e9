package app.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * The reader's custom font: the font file the user imports (TrueType or OpenType) is copied into
 * the app's own folder, one at a time, and read from there by the reader, the font menu and the
 * setting views. The font's name is its file name; its version (the class suffix of the reader's
 * CSS) changes with each import, so a new font is never taken for the old one.
 */
object FontPathProvider {

    private const val FOLDER = "custom_font"
    private const val MAX_FONT_BYTES = 10L * 1024 * 1024
    private val FONT_EXTENSIONS = setOf("ttf", "otf")
    private val FONT_MIME_TYPES = setOf("font/ttf", "font/otf", "font/sfnt", "application/x-font-ttf", "application/x-font-otf")

    private fun folder(context: Context = DeviceId.getInstance().context): File = File(context.filesDir, FOLDER)

    /** The imported font file, or null when none was imported. */
    @JvmStatic
    fun getFontFile(): File? = folder().listFiles()?.firstOrNull { it.isFile }

    @JvmStatic
    fun getCustomFontFile(): File? = getFontFile()

    @JvmStatic
    fun getFontPath(): String? = getFontFile()?.absolutePath

    @JvmStatic
    fun getCustomFontPath(): String? = getFontPath()

    /** The version of the imported font ("" when none), for the reader's font class name. */
    @JvmStatic
    fun getFontName(): String = getFontFile()?.lastModified()?.toString().orEmpty()

    @JvmStatic
    fun getCustomFontSuffix(): String = getFontName()

    /** The file name the font was imported under. */
    @JvmStatic
    fun getCustomFontName(): String? = getFontFile()?.name

    /** Whether the picked file is a TrueType or OpenType font, by its type or its name. */
    @JvmStatic
    fun isSupportedFontFile(context: Context, uri: Uri): Boolean {
        val type = context.contentResolver.getType(uri)
        if (type != null && type in FONT_MIME_TYPES) return true
        return displayName(context, uri)?.substringAfterLast('.', "")?.lowercase() in FONT_EXTENSIONS
    }

    @JvmStatic
    fun isValidFontFormat(context: Context, uri: Uri): Boolean = isSupportedFontFile(context, uri)

    /**
     * Imports the picked font: true when it could be read, is no larger than the limit and now
     * stands as the custom font; an earlier custom font is replaced.
     */
    @JvmStatic
    fun isFontFileAccessible(context: Context, uri: Uri): Boolean = runCatching {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return false
        if (bytes.isEmpty() || bytes.size > MAX_FONT_BYTES) return false
        val name = displayName(context, uri)?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "custom_font.ttf"
        val dir = folder(context)
        dir.mkdirs()
        dir.listFiles()?.forEach { it.delete() }
        File(dir, name).writeBytes(bytes)
        true
    }.getOrDefault(false)

    @JvmStatic
    fun isValidFontSize(context: Context, uri: Uri): Boolean = isFontFileAccessible(context, uri)

    private fun displayName(context: Context, uri: Uri): String? = runCatching {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
        }
    }.getOrNull() ?: uri.lastPathSegment
}
