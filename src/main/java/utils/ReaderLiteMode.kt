package utils

/**
 * Whether a chapter of [wordCount] words is too long for the web view reader and has to open in
 * lite mode (ForceLiteModeReasonMapper's CONTENT_TOO_LONG). The app knows no such length, so no
 * chapter is forced: the reader's lite-mode setting and a render crash still choose lite mode.
 */
fun shouldUseLiteMode(wordCount: Int): Boolean = false
