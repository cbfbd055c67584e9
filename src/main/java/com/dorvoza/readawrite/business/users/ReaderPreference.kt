package com.dorvoza.readawrite.business.users

/**
 * How the user likes to read: [isCartoonLiteMode], cartoons as one scrolling strip (webtoon)
 * rather than page by page.
 */
data class ReaderPreference(val isCartoonLiteMode: Boolean)
