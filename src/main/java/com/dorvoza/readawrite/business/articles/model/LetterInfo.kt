/*
 * Groups letter styles into envelope cover options and paper options.
 */
package com.dorvoza.readawrite.business.articles.model

data class LetterInfo(
    val cover: List<LetterItem>,
    val letter: List<LetterItem>
)
