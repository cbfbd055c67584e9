/*
 * Lists why an article is hidden (by publisher, AI cover or tag), or NonBlock when it is shown.
 */
package com.dorvoza.readawrite.ui.store.viewmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BlockArticleType(private val blockable: Boolean) : Parcelable {
    @Parcelize
    object BlockPublisher : BlockArticleType(true)

    @Parcelize
    object BlockAiCover : BlockArticleType(true)

    @Parcelize
    object BlockTag : BlockArticleType(true)

    @Parcelize
    object NonBlock : BlockArticleType(false)
}
