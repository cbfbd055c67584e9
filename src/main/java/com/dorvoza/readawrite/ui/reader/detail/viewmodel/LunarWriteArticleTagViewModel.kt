/*
 * Tag view model with an empty name, zero id and position and default tag data, shown through the
 * older article tag layout.
 */
package com.dorvoza.readawrite.ui.reader.detail.viewmodel

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

class LunarWriteArticleTagViewModel protected constructor() : TagViewModel("", 0, 0, null, TagData(), false) {
    override val layoutId get() = R.layout.layout_article_tag_item_old
}
