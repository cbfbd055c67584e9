/*
 * Reports whether any tag's name equals the given name, either exactly or after root-locale
 * lowercasing of both.
 */
package app.store.articlecard

import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategorySearchTagItemViewModel
import java.util.Locale

fun List<CategorySearchTagItemViewModel>.containsTagName(name: String): Boolean = this.any {
    it.name == name || it.name.lowercase(Locale.ROOT) == name.lowercase(Locale.ROOT)
}
