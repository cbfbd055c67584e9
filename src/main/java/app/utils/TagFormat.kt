package app.utils

/** A tag name as a share hashtag word: whitespace breaks a hashtag, so it is taken out. */
fun String?.formatTag(): String = orEmpty().filterNot { it.isWhitespace() }
