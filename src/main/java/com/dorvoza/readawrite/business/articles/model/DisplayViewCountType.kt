/*
 * Tells whether a count is shown as views or as reads.
 */
package com.dorvoza.readawrite.business.articles.model

sealed class DisplayViewCountType {
    object View : DisplayViewCountType()

    object Read : DisplayViewCountType()
}
