/*
 * A list item model holding a header title, image data and guid, all settable only inside the
 * class, that reports a fixed layout resource.
 */
package app.chatnovel.create

import androidx.annotation.LayoutRes
import app.model3.ImageItem

class ArticleHeaderItem protected constructor() : DateItemViewModel(false, false, null, null) {
    var headerTitle: String? = null
        private set

    var extraData: ImageItem? = null
        private set
    var guid: String? = null
        private set

    @get:LayoutRes
    override val layoutId: Int
        get() = 2131559292
}
