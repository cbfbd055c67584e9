package app.storefront

import app.utils.UiHelper
import com.dorvoza.readawrite.R

/**
 * Type ids start at two; the label and id are private to the enum.
 */
enum class ContentType(private val label: String, private val typeId: Int) {
    COMIC("Comic", 2),
    WEB_NOVEL("Webnovel", 3),
    WEB_TOON("Webcomic", 4);

    companion object {
        /**
         * Read from resources on every access, so it follows the current locale.
         */
        val displayName: String
            get() = UiHelper.getString(R.string.content_type)
    }
}
