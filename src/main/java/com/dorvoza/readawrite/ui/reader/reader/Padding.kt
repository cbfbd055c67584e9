package com.dorvoza.readawrite.ui.reader.reader

/** An area of the reader's page, in pixels: where auto-scroll highlights the lines being read. */
data class Padding(
    val top: Float = 0f,
    val left: Float = 0f,
    val width: Float = 0f,
    val height: Float = 0f,
)
